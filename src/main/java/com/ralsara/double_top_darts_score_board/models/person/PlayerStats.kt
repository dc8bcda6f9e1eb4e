/*
 * Holds one player's won, lost and drawn match counts for a single game type, with a data string.
 */
package com.ralsara.double_top_darts_score_board.models.person

import com.ralsara.double_top_darts_score_board.types.GameType

/**
 * As a data class, equality, hashCode and copy cover all seven constructor properties.
 */
data class PlayerStats(
    var id : Long,
    var playerID: Long,
    var gameType: GameType,
    var matchesWon : Int,
    var matchesLost : Int,
    var matchesDrawn : Int,
    var data : String
)
