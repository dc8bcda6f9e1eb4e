/*
 * Suspends while the full rival list is sent to the rival repository in a single update call.
 */
package com.ralsara.double_top_darts_score_board.viewModels.game

import com.ralsara.double_top_darts_score_board.data.repository.RivalRepository
import com.ralsara.double_top_darts_score_board.interfaces.IRival

internal suspend fun updateRivals(iRivals: List<IRival>) {
    RivalRepository.rivalRepository.updateRivals(iRivals)
}
