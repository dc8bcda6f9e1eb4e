/*
 * Describes a baseball match. The shared match fields pass through the constructor to BaseMatch,
 * and the baseball rules live in body properties seeded from stored preferences when an instance
 * is built. Only those rule properties are written to JSON, because every constructor field is
 * marked ignored.
 */
package com.ralsara.double_top_darts_score_board.models.baseball

import com.fasterxml.jackson.annotation.JsonIgnore
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import com.ralsara.double_top_darts_score_board.managers.dataManager.SharedPreferencesManager
import com.ralsara.double_top_darts_score_board.models.BaseMatch
import com.ralsara.double_top_darts_score_board.types.ContestType
import com.ralsara.double_top_darts_score_board.types.GameType
import com.ralsara.double_top_darts_score_board.types.MatchStatusType

/**
 * As a data class, its equals, hashCode and copy cover only the constructor fields, so copy
 * rereads the preferences instead of carrying over the rule values.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class BaseballMatch(
    @JsonIgnore override var id: Long,
    @JsonIgnore override var contestID: Long,
    @JsonIgnore override var gameType: GameType,
    @JsonIgnore override var contestType: ContestType,
    @JsonIgnore override var ordinal: Int,
    @JsonIgnore override var matchStatus: MatchStatusType,
    @JsonIgnore override var savedDate: String,
    @JsonIgnore override var startScore: Int
) : BaseMatch(id, contestID, gameType, contestType, ordinal, matchStatus, savedDate, startScore) {
    @JsonProperty var catchRound: Int = SharedPreferencesManager.getValue("com.ralsara.doubleTopDartsScoreBoard.prefs.BASEBALL_CATCH_ROUND_KEY", 0)
    /**
     * With no stored preferences, a single scores 1 run, a double 2 and a treble 3, while both
     * bulls score 0.
     */
    @JsonProperty var runsPerSingle: Int = SharedPreferencesManager.getValue("com.ralsara.doubleTopDartsScoreBoard.prefs.BASEBALL_SINGLE_RUNS_KEY", 1)
    @JsonProperty var runsPerDouble: Int = SharedPreferencesManager.getValue("com.ralsara.doubleTopDartsScoreBoard.prefs.BASEBALL_DOUBLE_RUNS_KEY", 2)
    @JsonProperty var runsPerTreble: Int = SharedPreferencesManager.getValue("com.ralsara.doubleTopDartsScoreBoard.prefs.BASEBALL_TREBLE_RUNS_KEY", 3)
    @JsonProperty var runsPerB25: Int = SharedPreferencesManager.getValue("com.ralsara.doubleTopDartsScoreBoard.prefs.BASEBALL_B25_RUNS_KEY", 0)
    @JsonProperty var runsPerB50: Int = SharedPreferencesManager.getValue("com.ralsara.doubleTopDartsScoreBoard.prefs.BASEBALL_B50_RUNS_KEY", 0)
    /**
     * Each rule is read once at construction, so a later preference change does not alter an
     * existing instance.
     */
    @JsonProperty var suddenDeath: Boolean = SharedPreferencesManager.getValue("com.ralsara.doubleTopDartsScoreBoard.prefs.BASEBALL_SUDDEN_DEATH_KEY", false)
}
