/*
 * Holds one rival's fixed identity plus mutable match, player and team ordinals.
 */
package com.ralsara.double_top_darts_score_board.models.team

data class TeamSelectionRival(
    val id: Int,
    val playerID: Long,
    val name: String,
    var matchOrdinal: Int,
    var playerOrdinal: Int,
    var teamOrdinal: Int
)
