/*
 * Two numeric selectors for Killer, level and lives, are built once when the object is first
 * accessed. Both take their choices from GameOptionFactory.createOptionList(1, 10, 1) and default
 * to "3", so they differ only in title and preferences key.
 */
package com.ralsara.double_top_darts_score_board.optionSelectors

import com.ralsara.double_top_darts_score_board.R
import com.ralsara.double_top_darts_score_board.factory.GameOptionFactory
import com.ralsara.double_top_darts_score_board.system.DoubleTopApplication
import com.ralsara.double_top_darts_score_board.types.DataType
import com.ralsara.double_top_darts_score_board.viewModels.optionSelectorDialog.OptionSelectorViewModel

object KillerGameOptions {
    val gameOptions: List<OptionSelectorViewModel> = listOf(
        levelOptionViewModel,
        livesOptionViewModel
    )
    /**
     * The level selector uses KILLER_LEVEL_KEY, which is distinct from the lives key below. The
     * two settings keep separate keys even though they share the same range and default.
     */
    private val levelOptionViewModel: OptionSelectorViewModel
        private get() = OptionSelectorViewModel(
            DataType.NUMBER,
            DoubleTopApplication.getInstance().getString(R.string.killer_level),
            GameOptionFactory.createOptionList(1, 10, 1),
            "3",
            "com.ralsara.doubleTopDartsScoreBoard.prefs.KILLER_LEVEL_KEY"
        )
    private val livesOptionViewModel: OptionSelectorViewModel
        private get() = OptionSelectorViewModel(
            DataType.NUMBER,
            DoubleTopApplication.getInstance().getString(R.string.lives),
            GameOptionFactory.createOptionList(1, 10, 1),
            "3",
            "com.ralsara.doubleTopDartsScoreBoard.prefs.KILLER_LIVES_KEY"
        )
}
