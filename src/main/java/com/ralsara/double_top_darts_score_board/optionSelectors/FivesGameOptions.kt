/*
 * Builds the settings for a fives game: a numeric target score, a numeric divisor and a true/false
 * flag for score validation. Each private getter creates a view model from its data type,
 * localized title, choices, string default and preference key. gameOptions calls the getters once,
 * on first access, in the order target score, divisor, validate; this differs from the order in
 * which the getters are declared below.
 */
package com.ralsara.double_top_darts_score_board.optionSelectors

import com.ralsara.double_top_darts_score_board.R
import com.ralsara.double_top_darts_score_board.factory.GameOptionFactory
import com.ralsara.double_top_darts_score_board.models.record.Option
import com.ralsara.double_top_darts_score_board.system.DoubleTopApplication
import com.ralsara.double_top_darts_score_board.types.DataType
import com.ralsara.double_top_darts_score_board.viewModels.optionSelectorDialog.OptionSelectorViewModel

object FivesGameOptions {

    /**
     * Returns a new true/false list on every call; its contents match the boolean lists in the
     * other option objects.
     */
    private fun validateScoreOptions(): ArrayList<Option> {
        return arrayListOf<Option>(
            Option("true", "true", false),
            Option("false", "false", false)
        )
    }

    /**
     * Getters declared later can be referenced here because they compute their value when called
     * rather than reading a field set during initialization.
     */
    val gameOptions: List<OptionSelectorViewModel> = listOf(
        this.targetScoreOptionViewModel,
        this.divisorOptionViewModel,
        this.validateScoreOptionViewModel
    )


    private val divisorOptionViewModel: OptionSelectorViewModel get() {
        val type = DataType.NUMBER
        val title = DoubleTopApplication.instance.getString(R.string.divisor)
        // The divisor choices come from GameOptionFactory with the arguments 1, 20 and 1, and the
        // default is "5".
        val options = GameOptionFactory.createOptionList(1, 20, 1)
        val default = "5"
        val preferenceKey = "com.ralsara.doubleTopDartsScoreBoard.prefs.FIVES_DIVISOR_KEY"
        return OptionSelectorViewModel(type, title, options, default, preferenceKey)
    }
    private val targetScoreOptionViewModel: OptionSelectorViewModel get() {
        val type = DataType.NUMBER
        val title = DoubleTopApplication.instance.getString(R.string.target_score)
        // The target score has the widest numeric spread in these files, built with the arguments
        // 1, 200 and 1, and its default is "51".
        val options = GameOptionFactory.createOptionList(1, 200, 1)
        val default = "51"
        val preferenceKey = "com.ralsara.doubleTopDartsScoreBoard.prefs.FIVES_TARGET_SCORE_KEY"
        return OptionSelectorViewModel(type, title, options, default, preferenceKey)
    }
    private val validateScoreOptionViewModel: OptionSelectorViewModel get() {
        val type = DataType.BOOLEAN
        val title = DoubleTopApplication.instance.getString(R.string.validate_score_)
        val options = validateScoreOptions()
        // Unlike every other boolean option in these files, validation defaults to "true", which
        // matches the value string of the first option.
        val default = "true"
        val preferenceKey = "com.ralsara.doubleTopDartsScoreBoard.prefs.FIVES_VALIDATE_SCORE_KEY"
        return OptionSelectorViewModel(type, title, options, default, preferenceKey)
    }
}
