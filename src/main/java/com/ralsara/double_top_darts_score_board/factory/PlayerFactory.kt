/*
 * Builds a Player from an id, a name and a player type, handing the type to the constructor as its
 * string form.
 */
package com.ralsara.double_top_darts_score_board.factory

import com.ralsara.double_top_darts_score_board.models.person.Player
import com.ralsara.double_top_darts_score_board.types.PlayerType

object PlayerFactory
{
        fun createPlayer(id:Long, name: String, playerType: PlayerType): Player
        {
            return Player(id, name, playerType.toString())
        }
}
