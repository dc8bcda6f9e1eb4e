/*
 * Suspends while the contest repository updates the save date of the contest this match belongs
 * to.
 */
package com.ralsara.double_top_darts_score_board.viewModels.game

import com.ralsara.double_top_darts_score_board.data.repository.ContestRepository
import com.ralsara.double_top_darts_score_board.interfaces.IMatch

internal suspend fun updateContestSaveDate(match: IMatch) {
    ContestRepository.contestRepository.updateContestSaveDate(match.contestID)
}
