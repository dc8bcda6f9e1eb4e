/*
 * Describes a fives match. The shared match fields are passed to BaseMatch and left out of JSON.
 * The target score and divisor are read from shared preferences once per instance and are
 * serialized.
 */
package com.ralsara.double_top_darts_score_board.models.fives

import com.fasterxml.jackson.annotation.JsonIgnore
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import com.ralsara.double_top_darts_score_board.managers.dataManager.SharedPreferencesManager
import com.ralsara.double_top_darts_score_board.models.BaseMatch
import com.ralsara.double_top_darts_score_board.types.ContestType
import com.ralsara.double_top_darts_score_board.types.GameType
import com.ralsara.double_top_darts_score_board.types.MatchStatusType

@JsonIgnoreProperties(ignoreUnknown = true)
data class FivesMatch(
    @JsonIgnore
    override var id: Long,

    @JsonIgnore
    override var contestID: Long,

    @JsonIgnore
    override var gameType: GameType,

    @JsonIgnore
    override var contestType: ContestType,

    @JsonIgnore
    override var ordinal: Int,

    @JsonIgnore
    override var matchStatus: MatchStatusType,

    @JsonIgnore
    override var savedDate: String,

    @JsonIgnore
    override var startScore: Int
): BaseMatch(id, contestID,gameType, contestType, ordinal, matchStatus, savedDate, startScore)
{
    /**
     * Defaults to 51 when unset. Because it is declared in the body, not the constructor, the data
     * class leaves it out of equals, hashCode, copy and toString.
     */
    @JsonProperty
    var targetScore = SharedPreferencesManager.getValue("com.ralsara.doubleTopDartsScoreBoard.prefs.FIVES_TARGET_SCORE_KEY",
        51
    )

    /**
     * Defaults to 5. Read at construction, so changing the setting later does not alter an
     * existing instance.
     */
    @JsonProperty
    var divisor = SharedPreferencesManager.getValue("com.ralsara.doubleTopDartsScoreBoard.prefs.FIVES_DIVISOR_KEY",
        5
    )
}
