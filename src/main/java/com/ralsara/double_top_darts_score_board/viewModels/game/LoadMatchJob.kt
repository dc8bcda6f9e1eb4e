/*
 * Starts four concurrent coroutines in the receiver scope that fill the view model's players and
 * three caller-owned Ref holders from the repositories. The caller reads its results through these
 * holders after the loads finish, and each holder is written by one coroutine only.
 */
package com.ralsara.double_top_darts_score_board.viewModels.game

import com.ralsara.double_top_darts_score_board.data.repository.MatchLogsRepository
import com.ralsara.double_top_darts_score_board.data.repository.MatchRepository
import com.ralsara.double_top_darts_score_board.data.repository.PlayerRepository
import com.ralsara.double_top_darts_score_board.data.repository.RivalRepository
import com.ralsara.double_top_darts_score_board.interfaces.IMatch
import com.ralsara.double_top_darts_score_board.interfaces.IMatchLogRecord
import com.ralsara.double_top_darts_score_board.interfaces.IRival

import kotlin.jvm.internal.Ref

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

// Loads players, the match, its rivals and its log records in parallel; returns the log records job.
internal fun CoroutineScope.loadMatchJob(
    model: BaseGameViewModel,
    selectedMatch: Ref.ObjectRef<IMatch?>,
    rivals: Ref.ObjectRef<List<IRival?>?>,
    logRecords: Ref.ObjectRef<List<IMatchLogRecord?>?>
): Job {
    // Writes straight into the view model rather than into a Ref, and nothing in this function
    // waits for it to finish.
    launch {
        model.players = PlayerRepository.playerRepository.selectAllPlayers()
    }
    launch {
        selectedMatch.element = MatchRepository.matchRepository.selectMatch(
            model.gameType,
            model.matchID
        )
    }
    launch {
        rivals.element =
            RivalRepository.rivalRepository.selectRivals(listOf(model.matchID), model.gameType)
    }
    // Only this job is returned, so joining it waits for the log records alone, not for the other
    // three loads.
    return launch {
        logRecords.element =
            MatchLogsRepository.matchLogRepository.selectMatchLogRecords(
                model.gameType,
                model.matchID
            )
    }
}
