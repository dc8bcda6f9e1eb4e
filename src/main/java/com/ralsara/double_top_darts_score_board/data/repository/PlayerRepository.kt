/*
 * Converts between Player models and stored player entities around each DAO call, so callers never
 * handle entities directly. Each read takes only the first value emitted by the DAO flow, which
 * gives a one-time snapshot instead of a live stream.
 */
package com.ralsara.double_top_darts_score_board.data.repository

import com.ralsara.double_top_darts_score_board.data.dao.PlayerDAO
import com.ralsara.double_top_darts_score_board.mappers.mapPlayerEntitiesToPlayers
import com.ralsara.double_top_darts_score_board.mappers.toPlayer
import com.ralsara.double_top_darts_score_board.mappers.toPlayerEntity
import com.ralsara.double_top_darts_score_board.models.person.Player
import com.ralsara.double_top_darts_score_board.system.DoubleTopApplication
import com.ralsara.double_top_darts_score_board.types.PlayerType
import kotlinx.coroutines.flow.first

class PlayerRepository(private val dao: PlayerDAO) {
    suspend fun deletePlayer(id: Long) = dao.deletePlayer(id)

    suspend fun insertPlayer(player: Player) = dao.insertPlayer(player.toPlayerEntity())

    /**
     * Sorts on the lowercased name before mapping, so "alice" lands ahead of "Bob" where a plain
     * sort would put uppercase first.
     */
    suspend fun selectAllPlayers() =
        dao.selectAllPlayers()
            .first()
            .toList()
            .sortedBy { it.name.lowercase() }
            .let(::mapPlayerEntitiesToPlayers)

    /**
     * Looks up the player whose stored type string matches BYE; the non-null assertion throws if
     * the first emission is null.
     */
    suspend fun selectByePlayer() = dao.selectByePlayer(
        PlayerType.BYE.toString()
    ).first()!!
        .toPlayer()

    suspend fun updatePlayer(player: Player) =  dao.updatePlayer(player.toPlayerEntity())

    companion object {
        /** Shared instance held by [DoubleTopApplication]. */
        val playerRepository: PlayerRepository =
            DoubleTopApplication.instance.playerRepository
    }
}
