/*
 * Holds one X01 match. The shared match fields are passed straight to BaseMatch, while the X01
 * rules (match type, leg and set targets, tie-break) are copied from shared preferences once, when
 * the object is built. Preference changes made later do not reach an existing match. The rules are
 * vars, so callers can overwrite them after construction. Only these rule properties are annotated
 * for JSON output, while the constructor fields carry JsonIgnore.
 */
package com.ralsara.double_top_darts_score_board.models.x01

import com.fasterxml.jackson.annotation.JsonIgnore
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import com.ralsara.double_top_darts_score_board.constants.Values
import com.ralsara.double_top_darts_score_board.managers.dataManager.SharedPreferencesManager
import com.ralsara.double_top_darts_score_board.models.BaseMatch
import com.ralsara.double_top_darts_score_board.types.ContestType
import com.ralsara.double_top_darts_score_board.types.GameType
import com.ralsara.double_top_darts_score_board.types.MatchStatusType
import com.ralsara.double_top_darts_score_board.types.X01MatchType

/**
 * Data model for X01Match entity
 */
@JsonIgnoreProperties(ignoreUnknown = true)
class X01Match(
    @field:JsonIgnore override var id             :   Long,
    @field:JsonIgnore override var contestID      :   Long,
    @field:JsonIgnore override var gameType       :   GameType,
    @field:JsonIgnore override var contestType    :   ContestType,
    @field:JsonIgnore override var ordinal        :   Int,
    @field:JsonIgnore override var matchStatus    :   MatchStatusType,
    @field:JsonIgnore override var savedDate      :   String,
    @field:JsonIgnore override var startScore     :   Int
) : BaseMatch (
    id              =   id,
    contestID       =   contestID,
    gameType        =   gameType,
    contestType     =   contestType,
    ordinal         =   ordinal,
    matchStatus     =   matchStatus,
    savedDate       =   savedDate,
    startScore      =   startScore
) {

    /**
     * Declared without an initializer. Like the other three rule properties, it gets its value in
     * the init block, which Kotlin requires to assign it before construction ends.
     */
    @JsonProperty
    var matchType                           :   X01MatchType

    @JsonProperty
    var legTarget                           :   Int

    @JsonProperty
    var setTarget                           :   Int

    @JsonProperty
    var tieBreak                            :   Boolean

    init {
        // valueOf throws IllegalArgumentException if the stored string is not the name of an
        // X01MatchType constant. That aborts construction of the match.
        this.matchType                  =
            X01MatchType.valueOf(
                SharedPreferencesManager.getValue(
                    "com.ralsara.doubleTopDartsScoreBoard.prefs.X01_MATCH_TYPE_KEY",
                    Values.X01_DEFAULT_MATCH_TYPE
                )
            )
        // The leg and set targets both fall back to 3 when their keys are absent. Each is read
        // again on every construction, so matches created at different times can carry different
        // targets.
        this.legTarget                  = SharedPreferencesManager.getValue("com.ralsara.doubleTopDartsScoreBoard.prefs.X01_LEG_TARGET_KEY", 3)
        this.setTarget                  = SharedPreferencesManager.getValue("com.ralsara.doubleTopDartsScoreBoard.prefs.X01_SET_TARGET_KEY", 3)
        // Tie-break is off unless a true value has been stored under this key.
        this.tieBreak                   = SharedPreferencesManager.getValue("com.ralsara.doubleTopDartsScoreBoard.prefs.X01_MATCH_TIE_BREAK_KEY", false)

    }

}
