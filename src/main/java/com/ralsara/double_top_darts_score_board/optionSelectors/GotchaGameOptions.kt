/*
 * Builds the three option selectors for a Gotcha game: match type as an enum choice, target score
 * as a number and score validation as a boolean. Each selector pairs a title from string resources
 * with its choices, a default value and a preferences key. The public gameOptions list is filled
 * once, when the object is first accessed, from getter-only properties that build a new view model
 * on every read.
 */
package com.ralsara.double_top_darts_score_board.optionSelectors

import com.ralsara.double_top_darts_score_board.R
import com.ralsara.double_top_darts_score_board.constants.Values
import com.ralsara.double_top_darts_score_board.factory.GameOptionFactory
import com.ralsara.double_top_darts_score_board.models.record.Option
import com.ralsara.double_top_darts_score_board.system.DoubleTopApplication
import com.ralsara.double_top_darts_score_board.types.DataType
import com.ralsara.double_top_darts_score_board.types.GotchaMatchType
import com.ralsara.double_top_darts_score_board.viewModels.optionSelectorDialog.OptionSelectorViewModel

object GotchaGameOptions {
    /**
     * Getter-only properties have no initializer, so reading them here works even though they are
     * declared below. Object properties initialize in textual order, so turning one into a plain
     * stored val declared after this line would put null in the list.
     */
    val gameOptions: List<OptionSelectorViewModel> = listOf(
        matchTypeOptionViewModel,
        targetScoreOptionViewModel,
        validateScoreOptionViewModel
    )
    private val matchTypeOptionViewModel: OptionSelectorViewModel
        private get() = OptionSelectorViewModel(
            DataType.ENUM,
            DoubleTopApplication.getInstance().getString(R.string.match_type),
            matchTypeOptions(),
            Values.GOTCHA_DEFAULT_MATCH_TYPE,
            "com.ralsara.doubleTopDartsScoreBoard.prefs.GOTCHA_MATCH_TYPE_KEY"
        )
    private val targetScoreOptionViewModel: OptionSelectorViewModel
        private get() = OptionSelectorViewModel(
            DataType.NUMBER,
            DoubleTopApplication.getInstance().getString(R.string.target_score),
            GameOptionFactory.createOptionList(10, 1000, 1),
            "501",
            "com.ralsara.doubleTopDartsScoreBoard.prefs.GOTCHA_TARGET_SCORE_KEY"
        )
    private val validateScoreOptionViewModel: OptionSelectorViewModel
        private get() = OptionSelectorViewModel(
            DataType.BOOLEAN,
            DoubleTopApplication.getInstance().getString(R.string.validate_score_),
            validateScoreOptions,
            "true",
            "com.ralsara.doubleTopDartsScoreBoard.prefs.GOTCHA_VALIDATE_SCORE_KEY"
        )

    /**
     * Makes one Option per entry of GotchaMatchType.allDisplayValues(), in that order. Each Option
     * takes the enum's toString() first and the display text second.
     */
    private fun matchTypeOptions(): List<Option> {
        val matchTypeOptions = ArrayList<Option>()
        for (matchType in GotchaMatchType.allDisplayValues()) {
            matchTypeOptions.add(
                Option(
                    GotchaMatchType.typeFromDisplayValue(matchType).toString(),
                    matchType
                )
            )
        }
        return matchTypeOptions
    }

    /**
     * Returns a new list on every read, so no two selectors share an instance. The strings "true"
     * and "false" line up with the "true" default above.
     */
    private val validateScoreOptions: ArrayList<Option>
        private get() = arrayListOf(
            Option(true.toString(), true.toString(), false),
            Option(false.toString(), false.toString(), false)
        )
}
