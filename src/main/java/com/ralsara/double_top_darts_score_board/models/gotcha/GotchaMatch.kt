/*
 * Builds a Gotcha match by passing its constructor values to BaseMatch and adding two settings
 * read from shared preferences when the object is created. Jackson skips every constructor
 * property, so only the target score and match type go into JSON.
 */
package com.ralsara.double_top_darts_score_board.models.gotcha

import com.fasterxml.jackson.annotation.JsonIgnore
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import com.ralsara.double_top_darts_score_board.constants.Values
import com.ralsara.double_top_darts_score_board.managers.dataManager.SharedPreferencesManager
import com.ralsara.double_top_darts_score_board.models.BaseMatch
import com.ralsara.double_top_darts_score_board.types.ContestType
import com.ralsara.double_top_darts_score_board.types.GameType
import com.ralsara.double_top_darts_score_board.types.GotchaMatchType
import com.ralsara.double_top_darts_score_board.types.MatchStatusType

/**
 * Unknown JSON fields are skipped when reading, not rejected.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class GotchaMatch(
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
) : BaseMatch(id, contestID, gameType, contestType, ordinal, matchStatus, savedDate, startScore) {

    /**
     * Read once per construction with 501 as the supplied default; copy() runs the constructor
     * again, so a copy gets the current preference rather than this value, and the field is
     * outside data class equals.
     */
    @JsonProperty
    var targetScore: Int = SharedPreferencesManager.getValue("com.ralsara.doubleTopDartsScoreBoard.prefs.GOTCHA_TARGET_SCORE_KEY", 501)

    /**
     * The stored text must equal a GotchaMatchType constant name exactly, or valueOf throws
     * IllegalArgumentException while the match is being built.
     */
    @JsonProperty
    var matchType: GotchaMatchType = GotchaMatchType.valueOf(SharedPreferencesManager.getValue("com.ralsara.doubleTopDartsScoreBoard.prefs.GOTCHA_MATCH_TYPE_KEY", Values.GOTCHA_DEFAULT_MATCH_TYPE))
}
