/*
 * Maps lists of PlayerStats to entities and back around batched DAO calls, and every read takes
 * only the first flow emission as a snapshot. Deletion is keyed by both player ID and game type,
 * so it removes only the records for that one game type.
 */
package com.ralsara.double_top_darts_score_board.data.repository

import com.ralsara.double_top_darts_score_board.data.dao.PlayerStatsDAO
import com.ralsara.double_top_darts_score_board.mappers.mapPlayerStatsEntitiesToPlayerStats
import com.ralsara.double_top_darts_score_board.mappers.mapPlayerStatsToPlayerStatsEntities
import com.ralsara.double_top_darts_score_board.models.person.PlayerStats
import com.ralsara.double_top_darts_score_board.system.DoubleTopApplication
import kotlinx.coroutines.flow.first

class PlayerStatsRepository(private val dao: PlayerStatsDAO) {
    suspend fun deletePlayerStats(playerID: Long, gameType: String) =
        dao.deletePlayerStats(playerID, gameType)

    /**
     * The whole list is converted and passed in one DAO call, and the returned array comes
     * straight from the DAO.
     */
    suspend fun insertPlayerStats(records: List<PlayerStats>): Array<Long> =
        dao.insertPlayerStats(mapPlayerStatsToPlayerStatsEntities(records))

    suspend fun selectAllPlayerStats(): List<PlayerStats> =
        dao.selectAllPlayerStats().first().let(::mapPlayerStatsEntitiesToPlayerStats)

    /**
     * Returns every stats record for one player; the non-null assertion throws if the DAO's first
     * emission is null.
     */
    suspend fun selectPlayerStats(playerID: Long): List<PlayerStats> =
        dao.selectPlayerStats(playerID)
            .first()!!
            .let(::mapPlayerStatsEntitiesToPlayerStats)

    suspend fun updatePlayerStats(records: List<PlayerStats>) =
        dao.updatePlayerStats(mapPlayerStatsToPlayerStatsEntities(records))

    companion object {
        /** Shared instance held by [DoubleTopApplication]. */
        val playerStatsRepository: PlayerStatsRepository =
            DoubleTopApplication.instance.playerStatsRepository
    }
}
