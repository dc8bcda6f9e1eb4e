package com.ralsara.double_top_darts_score_board.viewModels.game

import com.ralsara.double_top_darts_score_board.data.repository.ContestRepository
import com.ralsara.double_top_darts_score_board.data.repository.MatchRepository
import com.ralsara.double_top_darts_score_board.interfaces.IMatch
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Launches the contest save date update and the match status update side by side;
 * returns the job of the match status update.
 * */
fun CoroutineScope.launchMatchStatusUpdates(currentMatch: IMatch): Job {
    // This job is not returned, so joining the result waits only for the status update, not this
    // save date update.
    this.launch {
        ContestRepository.contestRepository.updateContestSaveDate(currentMatch.contestID)
    }
    return this.launch {
        MatchRepository.matchRepository.updateMatchStatus(currentMatch.id, currentMatch.matchStatus)
    }
}
