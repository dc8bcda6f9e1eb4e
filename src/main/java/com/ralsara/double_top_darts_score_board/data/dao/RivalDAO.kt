/*
 * Room DAO for rival rows, which are inserted and updated as lists and read as Flows.
 */
package com.ralsara.double_top_darts_score_board.data.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update

import com.ralsara.double_top_darts_score_board.data.entities.RivalEntity

import kotlinx.coroutines.flow.Flow

@Dao
interface RivalDAO {
    @Insert
    suspend fun insertRivals(
        entities: List<RivalEntity>
    )
            : Array<Long>

    @Update
    suspend fun updateRivals(entities: List<RivalEntity>): Int

    /**
     * Takes Long match ids, whereas deleteContestRivals takes them as Strings, so callers must
     * turn ids into text before deleting.
     */
    @Query("")
    fun selectRivals(matchIDs: List<Long>): Flow<List<RivalEntity>?>

    @Query("")
    suspend fun deleteContestRivals(matchIds: List<String>): Int

    @Query("")
    fun selectAllRivals(): Flow<List<RivalEntity>>
}
