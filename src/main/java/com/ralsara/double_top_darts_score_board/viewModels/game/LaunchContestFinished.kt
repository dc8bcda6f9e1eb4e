/*
 * Marks the current match's contest as finished through the contest repository, on a new coroutine
 * in the calling scope.
 */
package com.ralsara.double_top_darts_score_board.viewModels.game

import com.ralsara.double_top_darts_score_board.data.repository.ContestRepository
import com.ralsara.double_top_darts_score_board.interfaces.IMatch
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Returns the Job at once without waiting; join it to be sure the update has completed.
 */
fun CoroutineScope.launchContestFinished(currentMatch: IMatch) = this.launch {
    ContestRepository.contestRepository.updateContestHasFinished(currentMatch.contestID)
}
