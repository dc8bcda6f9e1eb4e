/*
 * Immutable per-player score panel data; the icon defaults to a transparent drawable resource.
 */
package com.ralsara.double_top_darts_score_board.viewModels.scorePanel

import com.ralsara.double_top_darts_score_board.R

data class ScorePanelViewModel (val playerName: String, val values: List<ScorePanelViewModelValueItem>, val isThrowingFirst: Boolean, val isAtTheOche: Boolean, val playerIcon: Int = R.drawable.transparent) {
}
