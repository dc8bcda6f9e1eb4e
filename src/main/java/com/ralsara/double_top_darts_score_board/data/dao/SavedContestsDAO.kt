/*
 * Read-only Room DAO that emits SavedContest models, not entities, as a Flow.
 */
package com.ralsara.double_top_darts_score_board.data.dao

import androidx.room.Dao
import androidx.room.Query

import com.ralsara.double_top_darts_score_board.models.contest.SavedContest

import kotlinx.coroutines.flow.Flow

@Dao
interface SavedContestsDAO {
    @Query("")
    fun selectSavedContests(): Flow<List<SavedContest>>
}
