package com.ralsara.double_top_darts_score_board.fragments.manage

import androidx.compose.runtime.Composable
import com.ralsara.double_top_darts_score_board.composableViews.PlayerWonLostDrawnComposableView

/** Composable content that applies the won/lost/drawn view's height. */
internal val setHeightContent: @Composable () -> Unit = {
    PlayerWonLostDrawnComposableView.SetHeight()
}
