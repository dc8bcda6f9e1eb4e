/*
 * Answers droid questions about a list of players by comparing each player's playerType string
 * with the string form of PlayerType.DROID. The three functions are independent and share no
 * state.
 */
package com.ralsara.double_top_darts_score_board.services.playerServices

import com.ralsara.double_top_darts_score_board.models.person.Player
import com.ralsara.double_top_darts_score_board.types.PlayerType

/**
 * Gives true only when the player with this id is also a droid. A missing id, or a matching player
 * who is not a droid, gives false.
 */
fun playerIsADroid(playerID: Long, players: List<Player>): Boolean {
    for (player in players) {
        if (player.id == playerID && player.playerType == PlayerType.DROID.toString()) {
            return true
        }
    }

    return false
}

/**
 * An empty list gives false.
 */
fun anyPlayerIsADroid(players: List<Player>): Boolean {
    for (player in players) {
        if (player.playerType == PlayerType.DROID.toString()) {
            return true
        }
    }
    return false
}

/**
 * An empty list gives true, because no player fails the check.
 */
fun allPlayersAreDroids(players: List<Player>): Boolean {
    for (player in players) {
        if (player.playerType != PlayerType.DROID.toString()) {
            return false
        }
    }
    return true
}
