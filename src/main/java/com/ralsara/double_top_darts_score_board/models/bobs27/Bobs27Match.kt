/*
 * Holds the settings for one Bob's 27 game on top of the shared match fields, and takes its bed
 * type and match type from stored preferences when it is constructed. The base match fields are
 * marked as ignored for Jackson, so this class's JSON form carries only the bed type and the match
 * type. The other values reach the object through the constructor.
 */
package com.ralsara.double_top_darts_score_board.models.bobs27

import com.fasterxml.jackson.annotation.JsonIgnore
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import com.ralsara.double_top_darts_score_board.constants.Values
import com.ralsara.double_top_darts_score_board.managers.dataManager.SharedPreferencesManager
import com.ralsara.double_top_darts_score_board.models.BaseMatch
import com.ralsara.double_top_darts_score_board.types.BedType
import com.ralsara.double_top_darts_score_board.types.Bobs27MatchType
import com.ralsara.double_top_darts_score_board.types.ContestType
import com.ralsara.double_top_darts_score_board.types.GameType
import com.ralsara.double_top_darts_score_board.types.MatchStatusType

/**
 * Unknown JSON properties are skipped instead of making the read fail.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class Bobs27Match(
        @JsonIgnore override var id: Long,
        @JsonIgnore override var contestID: Long,
        @JsonIgnore override var gameType: GameType,
        @JsonIgnore override var contestType: ContestType,
        @JsonIgnore override var ordinal: Int,
        @JsonIgnore override var matchStatus: MatchStatusType,
        @JsonIgnore override var savedDate: String,
        @JsonIgnore override var startScore: Int
) : BaseMatch(id, contestID, gameType, contestType, ordinal, matchStatus, savedDate, startScore) {

    /**
     * This is declared in the body rather than the constructor, so the data class's generated
     * equals, hashCode, copy and toString leave out both bedType and matchType.
     */
    @JsonProperty
    var bedType: BedType

    @JsonProperty
    var matchType: Bobs27MatchType

    init {
        // valueOf needs the stored string to match a BedType constant name exactly, and any other
        // text throws IllegalArgumentException. Values.BOBS_27_DEFAULT_BED_TYPE is passed as the
        // fallback.
        bedType = BedType.valueOf(
                SharedPreferencesManager.getValue(
                        "com.ralsara.doubleTopDartsScoreBoard.prefs.BOBS_27_BED_TYPE_KEY",
                        Values.BOBS_27_DEFAULT_BED_TYPE
                )
        )

        // This uses the same lookup as the bed type, but with its own preference key, and a stored
        // name that is not a Bobs27MatchType constant also throws.
        matchType = Bobs27MatchType.valueOf(
                SharedPreferencesManager.getValue(
                        "com.ralsara.doubleTopDartsScoreBoard.prefs.BOBS_27_MATCH_TYPE_KEY",
                        Values.BOBS_27_DEFAULT_MATCH_TYPE
                )
        )
    }
}
