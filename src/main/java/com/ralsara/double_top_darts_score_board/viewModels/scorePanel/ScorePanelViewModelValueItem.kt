/*
 * One score panel text cell; colour defaults to the white resource colour, and width starts at 0
 * and stays mutable.
 */
package com.ralsara.double_top_darts_score_board.viewModels.scorePanel

import androidx.compose.ui.graphics.Color

import com.ralsara.double_top_darts_score_board.R
import com.ralsara.double_top_darts_score_board.system.DoubleTopApplication

data class ScorePanelViewModelValueItem (val text: String, val textColour: Color = Color(DoubleTopApplication.instance.getColor(R.color.white)), var width: Int = 0){
}
