package com.ralsara.double_top_darts_score_board.viewModels.game

import com.ralsara.double_top_darts_score_board.data.repository.MatchLogsRepository
import com.ralsara.double_top_darts_score_board.interfaces.IMatch
import com.ralsara.double_top_darts_score_board.interfaces.IRival
import com.ralsara.double_top_darts_score_board.models.matchLog.MatchLogRecord
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

/**
 * Saves a match to all database tables in a single coroutine scope.
 *
 * Includes saving the match, the rivals and the match log records,
 * each in its own child coroutine; the old log records are deleted before the new ones are inserted.
 * */
suspend fun saveMatchToDatabaseJob(
    currentMatch: IMatch,
    currentRivals: List<IRival>,
    logRecords: List<MatchLogRecord>
) {
    // Suspends until all the writes have finished. If any write throws, the remaining writes are
    // cancelled and the exception is rethrown to the caller; writes that already completed are not
    // undone here.
    coroutineScope {
        launch {
            updateMatch(currentMatch)
        }
        launch {
            updateContestSaveDate(currentMatch)
        }
        launch {
            updateRivals(currentRivals)
        }
        launch {
            MatchLogsRepository.matchLogRepository.deleteMatchLogRecord(currentMatch.id)
            MatchLogsRepository.matchLogRepository.insertMatchLogRecords(logRecords)
        }
    }
}
