/*
 * Suspends while the whole match is handed to the match repository for updating.
 */
package com.ralsara.double_top_darts_score_board.viewModels.game

import com.ralsara.double_top_darts_score_board.data.repository.MatchRepository
import com.ralsara.double_top_darts_score_board.interfaces.IMatch

internal suspend fun updateMatch(match: IMatch) {
    MatchRepository.matchRepository.updateMatch(match)
}
