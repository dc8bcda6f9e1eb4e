/*
 * Provides two selectors for Knock Out: lives as a number defaulting to "3", and score validation
 * as a boolean defaulting to "true". They follow the same pattern as the lives and validation
 * selectors of Killer and Gotcha but use their own KNOCK_OUT keys. gameOptions is built once at
 * first access from getter-only properties.
 */
package com.ralsara.double_top_darts_score_board.optionSelectors

import com.ralsara.double_top_darts_score_board.R
import com.ralsara.double_top_darts_score_board.factory.GameOptionFactory
import com.ralsara.double_top_darts_score_board.models.record.Option
import com.ralsara.double_top_darts_score_board.system.DoubleTopApplication
import com.ralsara.double_top_darts_score_board.types.DataType
import com.ralsara.double_top_darts_score_board.viewModels.optionSelectorDialog.OptionSelectorViewModel

object KnockOutGameOptions {
    val gameOptions: List<OptionSelectorViewModel> = listOf(
        livesOptionViewModel,
        validateScoreOptionViewModel
    )
    private val livesOptionViewModel: OptionSelectorViewModel
        private get() = OptionSelectorViewModel(
            DataType.NUMBER,
            DoubleTopApplication.getInstance().getString(R.string.lives),
            GameOptionFactory.createOptionList(1, 10, 1),
            "3",
            "com.ralsara.doubleTopDartsScoreBoard.prefs.KNOCK_OUT_LIVES_KEY"
        )
    private val validateScoreOptionViewModel: OptionSelectorViewModel
        private get() = OptionSelectorViewModel(
            DataType.BOOLEAN,
            DoubleTopApplication.getInstance().getString(R.string.validate_score_),
            validateScoreOptions,
            "true",
            "com.ralsara.doubleTopDartsScoreBoard.prefs.KNOCK_OUT_VALIDATE_SCORE_KEY"
        )

    /**
     * Builds a new list on each read. Its "true" and "false" strings match the "true" default
     * given above.
     */
    private val validateScoreOptions: ArrayList<Option>
        private get() = arrayListOf(
            Option(true.toString(), true.toString(), false),
            Option(false.toString(), false.toString(), false)
        )
}
