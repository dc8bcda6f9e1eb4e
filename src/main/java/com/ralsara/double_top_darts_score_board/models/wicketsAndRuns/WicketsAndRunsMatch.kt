/*
 * Defines a Wickets and Runs match whose JSON form carries only its own settings, while the shared
 * match fields go to BaseMatch and stay out of JSON.
 */
package com.ralsara.double_top_darts_score_board.models.wicketsAndRuns

import com.fasterxml.jackson.annotation.JsonIgnore
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import com.ralsara.double_top_darts_score_board.managers.dataManager.SharedPreferencesManager
import com.ralsara.double_top_darts_score_board.models.BaseMatch
import com.ralsara.double_top_darts_score_board.types.ContestType
import com.ralsara.double_top_darts_score_board.types.GameType
import com.ralsara.double_top_darts_score_board.types.MatchStatusType

/**
 * Unknown JSON keys are skipped when reading, instead of raising an error.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class WicketsAndRunsMatch(
    @JsonIgnore override var id: Long,
    @JsonIgnore override var contestID: Long,
    @JsonIgnore override var gameType: GameType,
    @JsonIgnore override var contestType: ContestType,
    @JsonIgnore override var ordinal: Int,
    @JsonIgnore override var matchStatus: MatchStatusType,
    @JsonIgnore override var savedDate: String,
    @JsonIgnore override var startScore: Int) : BaseMatch(id, contestID, gameType, contestType, ordinal, matchStatus, savedDate, startScore) {

    /**
     * Each setting is filled from a stored preference when the object is built, with 3, 40 and 1
     * as the passed defaults. A value in the JSON, if present, then replaces it. These properties
     * sit outside the constructor, so they play no part in equals, hashCode or copy.
     */
    @JsonProperty var wickets = SharedPreferencesManager.getValue("com.ralsara.doubleTopDartsScoreBoard.prefs.WICKETS_AND_RUNS_WICKETS_KEY", 3)
    @JsonProperty var minimumScore = SharedPreferencesManager.getValue("com.ralsara.doubleTopDartsScoreBoard.prefs.WICKETS_AND_RUNS_MINIMUM_SCORE_KEY", 40)
    @JsonProperty var innings = SharedPreferencesManager.getValue("com.ralsara.doubleTopDartsScoreBoard.prefs.WICKETS_AND_RUNS_INNINGS_KEY", 1)
}
