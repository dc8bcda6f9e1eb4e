/*
 * Supplies one numeric selector for the number of rounds in JDC Routines, exposed as a one-element
 * gameOptions list built at first access. Its default is "5" and its preferences key is
 * FIVES_ROUNDS_KEY.
 */
package com.ralsara.double_top_darts_score_board.optionSelectors

import com.ralsara.double_top_darts_score_board.R
import com.ralsara.double_top_darts_score_board.factory.GameOptionFactory
import com.ralsara.double_top_darts_score_board.system.DoubleTopApplication
import com.ralsara.double_top_darts_score_board.types.DataType
import com.ralsara.double_top_darts_score_board.viewModels.optionSelectorDialog.OptionSelectorViewModel

object JDCRoutinesGameOptions {
    val gameOptions: List<OptionSelectorViewModel> = listOf(
        roundsOptionViewModel
    )
    private val roundsOptionViewModel: OptionSelectorViewModel
        private get() = OptionSelectorViewModel(
            DataType.NUMBER,
            DoubleTopApplication.getInstance().getString(R.string.rounds),
            GameOptionFactory.createOptionList(1, 10, 1),
            "5",
            "com.ralsara.doubleTopDartsScoreBoard.prefs.FIVES_ROUNDS_KEY"
        )
}
