/*
 * Reads the saved contests as a single snapshot from the DAO, and the companion exposes the
 * instance held by the application object.
 */
package com.ralsara.double_top_darts_score_board.data.repository

import com.ralsara.double_top_darts_score_board.data.dao.SavedContestsDAO
import com.ralsara.double_top_darts_score_board.models.contest.SavedContest
import com.ralsara.double_top_darts_score_board.system.DoubleTopApplication
import kotlinx.coroutines.flow.first

class SavedContestsRepository(private val dao: SavedContestsDAO) {
    /**
     * Returns the DAO's first emitted list directly, with no mapping step.
     */
    suspend fun selectSavedContests(): List<SavedContest> = dao.selectSavedContests().first()

    companion object {
        /** Shared instance held by [DoubleTopApplication]. */
        val savedContestsRepository: SavedContestsRepository =
            DoubleTopApplication.instance.savedContestsRepository
    }
}
