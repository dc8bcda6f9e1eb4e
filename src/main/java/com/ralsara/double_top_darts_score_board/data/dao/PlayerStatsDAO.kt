/*
 * Room DAO for per-player statistics rows, which are inserted and updated as lists and read as
 * Flows either per player or all together.
 */
package com.ralsara.double_top_darts_score_board.data.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update

import com.ralsara.double_top_darts_score_board.data.entities.PlayerStatsEntity

import kotlinx.coroutines.flow.Flow

@Dao
interface PlayerStatsDAO {
    @Insert
    suspend fun insertPlayerStats(
        entities: List<PlayerStatsEntity>,
    )
            : Array<Long>

    @Query("")
    fun selectPlayerStats(playerID: Long): Flow<List<PlayerStatsEntity>?>

    /**
     * Deletion is keyed on both playerID and gameType and returns how many rows were removed.
     */
    @Query("")
    suspend fun deletePlayerStats(playerID: Long, gameType: String): Int

    @Update
    suspend fun updatePlayerStats(entities: List<PlayerStatsEntity>): Int

    @Query("")
    fun selectAllPlayerStats(): Flow<List<PlayerStatsEntity>>
}
