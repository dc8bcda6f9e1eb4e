/*
 * Room DAO for player rows: insert returns a nullable row id, deletes and updates return
 * affected-row counts, and selects return Flows.
 */
package com.ralsara.double_top_darts_score_board.data.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update

import com.ralsara.double_top_darts_score_board.data.entities.PlayerEntity

import kotlinx.coroutines.flow.Flow

@Dao
interface PlayerDAO {
    @Insert
    suspend fun insertPlayer(
        entity: PlayerEntity,
    )
            : Long?

    @Query("")
    fun selectAllPlayers(): Flow<List<PlayerEntity>>

    @Query("")
    suspend fun deletePlayer(id: Long): Int

    @Update
    suspend fun updatePlayer(entity: PlayerEntity): Int

    /**
     * Selects one player by a playerType string and may emit null.
     */
    @Query("")
    fun selectByePlayer(playerType: String): Flow<PlayerEntity?>
}
