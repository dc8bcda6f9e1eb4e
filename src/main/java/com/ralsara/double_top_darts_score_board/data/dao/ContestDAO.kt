/*
 * Room DAO for contest rows: insert returns the new row id, reads come back as Flows that re-emit,
 * and the suspend writes return affected-row counts.
 */
package com.ralsara.double_top_darts_score_board.data.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query

import com.ralsara.double_top_darts_score_board.data.entities.ContestEntity

import kotlinx.coroutines.flow.Flow

@Dao
interface ContestDAO {
    @Insert
    suspend fun insert(
        entity: ContestEntity
    ): Long

    @Query("")
    fun selectAll(): Flow<List<ContestEntity>>

    @Query("")
    fun select(id: Long): Flow<ContestEntity?>

    @Query("")
    suspend fun delete(playerID: Long): Int

    /**
     * Unlike the other writes, this returns a nullable Int, so callers must handle null.
     */
    @Query("")
    suspend fun updateSaveDate(contestID: Long, currentDate: String): Int?

    @Query("")
    suspend fun delete(contestIDs: List<Long>): Int

    @Query("")
    suspend fun updateHasFinished(contestID: Long, contestStatus: String, savedDate: String): Int
}
