/*
 * Wraps ContestDAO so callers can work with Contest models. Writes convert a Contest to its
 * entity. Reads take the first value from the DAO's flow and convert it back. The status and date
 * updates stamp the current formatted time.
 */
package com.ralsara.double_top_darts_score_board.data.repository

import com.ralsara.double_top_darts_score_board.data.dao.ContestDAO
import com.ralsara.double_top_darts_score_board.mappers.toContest
import com.ralsara.double_top_darts_score_board.mappers.toContestEntity
import com.ralsara.double_top_darts_score_board.models.contest.Contest
import com.ralsara.double_top_darts_score_board.system.DoubleTopApplication
import com.ralsara.double_top_darts_score_board.types.ContestStatusType
import com.ralsara.double_top_darts_score_board.utilities.getFormattedCurrentDateTime
import kotlinx.coroutines.flow.first

class ContestRepository(private val dao: ContestDAO){

    // --------- ACTIONS / METHODS ---------
    suspend fun deleteContest(playerID: Long): Int
            = dao.delete(playerID = playerID)

    suspend fun deleteContests(contestIDs: List<Long>): Int
            = dao.delete(contestIDs = contestIDs)

    suspend fun insertContest(contest: Contest): Long
            = dao.insert(entity = contest.toContestEntity())



    /**
     * Waits for the first value the DAO flow emits; if that value is null, !! throws
     * NullPointerException instead of returning.
     */
    suspend fun selectContest(id: Long): Contest =
        dao.select(id).first()!!.toContest()

    /**
     * Stores the status as the text of FINISHED's toString, together with the current formatted
     * time as the saved date.
     */
    suspend fun updateContestHasFinished(contestID: Long): Int
        = dao.updateHasFinished(
            contestID = contestID,
            contestStatus = ContestStatusType.FINISHED.toString(),
        savedDate = getFormattedCurrentDateTime()
        )

    /**
     * A null result from the DAO is returned as 0.
     */
    suspend fun updateContestSaveDate(contestID: Long): Int
        = dao.updateSaveDate(
            contestID = contestID,
            currentDate = getFormattedCurrentDateTime()
        ) ?: 0

    // -------- COMPANION OBJECT --------
    companion object{
        val contestRepository: ContestRepository =
            DoubleTopApplication.instance.contestRepository
    }
}
