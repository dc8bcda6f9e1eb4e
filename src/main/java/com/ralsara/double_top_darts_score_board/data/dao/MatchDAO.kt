/*
 * Room DAO for match rows: inserts give back the new row id, updates and status changes return
 * affected-row counts, and selects return Flows for callers to collect.
 */
package com.ralsara.double_top_darts_score_board.data.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update

import com.ralsara.double_top_darts_score_board.data.entities.MatchEntity

import kotlinx.coroutines.flow.Flow

@Dao
interface MatchDAO {
    @Insert
    suspend fun insertMatch(
        entity: MatchEntity,
    )
            : Long

    @Update
    suspend fun updateMatch(entity: MatchEntity): Int

    @Query("")
    fun selectMatch(id: Long): Flow<MatchEntity?>

    @Query("")
    suspend fun updateMatchStatus(matchID: Long, matchStatus: String): Int

    @Query("")
    suspend fun deleteMatches(ids: List<String>): Int

    /**
     * Both list selects emit a nullable list, so collectors must handle null as well as an empty
     * list.
     */
    @Query("")
    fun selectContestMatches(contestID: Long): Flow<List<MatchEntity>?>

    @Query("")
    fun selectAllMatches(): Flow<List<MatchEntity>?>
}
