/*
 * Describes one Killer match for JSON storage. The shared match fields from BaseMatch are kept out
 * of JSON, so only the Killer settings are written and read. Those settings are filled from saved
 * preferences when the object is built, and fall back to 3 if no value is saved.
 */
package com.ralsara.double_top_darts_score_board.models.killer

import com.fasterxml.jackson.annotation.JsonIgnore
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import com.ralsara.double_top_darts_score_board.managers.dataManager.SharedPreferencesManager
import com.ralsara.double_top_darts_score_board.models.BaseMatch
import com.ralsara.double_top_darts_score_board.types.ContestType
import com.ralsara.double_top_darts_score_board.types.GameType
import com.ralsara.double_top_darts_score_board.types.MatchStatusType

/**
 * Unknown JSON properties are skipped on reading. Because this is a data class, equality, hashing
 * and copy cover only the constructor fields, so killerLevel and lives play no part in them.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class KillerMatch(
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
): BaseMatch(
    id,
    contestID,
    gameType,
    contestType,
    ordinal,
    matchStatus,
    savedDate,
    startScore
)
{
    @JsonProperty
    var killerLevel: Int = SharedPreferencesManager.getValue("com.ralsara.doubleTopDartsScoreBoard.prefs.KILLER_LEVEL_KEY", 3)
    @JsonProperty
    var lives: Int = SharedPreferencesManager.getValue("com.ralsara.doubleTopDartsScoreBoard.prefs.KILLER_LIVES_KEY", 3)
}
