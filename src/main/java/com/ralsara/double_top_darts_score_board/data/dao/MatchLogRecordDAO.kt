/*
 * Room DAO for match log records, which are inserted in batches and then read or deleted by match
 * id.
 */
package com.ralsara.double_top_darts_score_board.data.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query

import com.ralsara.double_top_darts_score_board.data.entities.MatchLogRecordEntity

import kotlinx.coroutines.flow.Flow

@Dao
interface MatchLogRecordDAO {
    /**
     * Returns one row id per entity, in the order of the input list.
     */
    @Insert
    suspend fun insertMatchLogRecords(
        entities: List<MatchLogRecordEntity>
    )
            : Array<Long>

    @Query("")
    fun selectMatchLogRecords(matchID: Long): Flow<List<MatchLogRecordEntity>?>

    @Query("")
    suspend fun deleteMatchLogRecord(matchID: Long): Int
}
