/*
 * Defines the five option selectors for Halve It: one each for the single, double, treble and any
 * beds, plus a bull selector. All five are JSON_TARGETS selectors with the same JSON default and
 * the same preferences key. They therefore describe one shared list of targets, not five separate
 * settings. The bed-type selectors get their choices from GameOptionFactory, tagged with the
 * BedType name, while the bull choices are written out by hand. gameOptions is filled once, at
 * first access.
 */
package com.ralsara.double_top_darts_score_board.optionSelectors

import com.ralsara.double_top_darts_score_board.R
import com.ralsara.double_top_darts_score_board.factory.GameOptionFactory
import com.ralsara.double_top_darts_score_board.models.record.Option
import com.ralsara.double_top_darts_score_board.system.DoubleTopApplication
import com.ralsara.double_top_darts_score_board.types.BedType
import com.ralsara.double_top_darts_score_board.types.DataType
import com.ralsara.double_top_darts_score_board.viewModels.optionSelectorDialog.OptionSelectorViewModel

object HalveItGameOptions {
    /**
     * The default target list has six entries with ids 0 to 5. Their segments are 20, 19, 18, 17,
     * 16 and 25, and each has bedType ANY. It is the default for every selector below.
     */
    private const val HALVE_IT_DEFAULT_TARGETS =
        "[{\"bedType\":\"ANY\",\"segment\":20,\"id\":0},{\"bedType\":\"ANY\",\"segment\":19,\"id\":1},{\"bedType\":\"ANY\",\"segment\":18,\"id\":2},{\"bedType\":\"ANY\",\"segment\":17,\"id\":3},{\"bedType\":\"ANY\",\"segment\":16,\"id\":4},{\"bedType\":\"ANY\",\"segment\":25,\"id\":5}]"

    /**
     * The order here (single, double, treble, any, bull) differs from the declaration order below.
     * This works because the getter-only properties can be read before their declarations.
     */
    val gameOptions: List<OptionSelectorViewModel> = listOf(
        singleOptionViewModel,
        createDoubleOptionViewModel,
        createTrebleOptionViewModel,
        createAnyOptionViewModel,
        bullOptionViewModel
    )
    /**
     * Three hand-written choices that all share "Bull" as the first field and differ only in the
     * second: 25, 50 or Any.
     */
    private val bullOptionViewModel: OptionSelectorViewModel
        private get() = OptionSelectorViewModel(
            DataType.JSON_TARGETS,
            DoubleTopApplication.getInstance().getString(R.string.bull),
            listOf(
                Option("Bull", "25"),
                Option("Bull", "50"),
                Option("Bull", "Any")
            ),
            HALVE_IT_DEFAULT_TARGETS,
            "com.ralsara.doubleTopDartsScoreBoard.prefs.HALVE_IT_SELECTED_TARGETS_KEY"
        )
    private val createAnyOptionViewModel: OptionSelectorViewModel
        private get() = OptionSelectorViewModel(
            DataType.JSON_TARGETS,
            DoubleTopApplication.getInstance().getString(R.string.any_bed),
            GameOptionFactory.createOptionList(BedType.ANY.toString(), 20, 1, 1),
            HALVE_IT_DEFAULT_TARGETS,
            "com.ralsara.doubleTopDartsScoreBoard.prefs.HALVE_IT_SELECTED_TARGETS_KEY"
        )
    private val createDoubleOptionViewModel: OptionSelectorViewModel
        private get() = OptionSelectorViewModel(
            DataType.JSON_TARGETS,
            DoubleTopApplication.getInstance().getString(R.string._double),
            GameOptionFactory.createOptionList(BedType.DOUBLE.toString(), 20, 1, 1),
            HALVE_IT_DEFAULT_TARGETS,
            "com.ralsara.doubleTopDartsScoreBoard.prefs.HALVE_IT_SELECTED_TARGETS_KEY"
        )
    private val createTrebleOptionViewModel: OptionSelectorViewModel
        private get() = OptionSelectorViewModel(
            DataType.JSON_TARGETS,
            DoubleTopApplication.getInstance().getString(R.string.treble),
            GameOptionFactory.createOptionList(BedType.TREBLE.toString(), 20, 1, 1),
            HALVE_IT_DEFAULT_TARGETS,
            "com.ralsara.doubleTopDartsScoreBoard.prefs.HALVE_IT_SELECTED_TARGETS_KEY"
        )
    private val singleOptionViewModel: OptionSelectorViewModel
        private get() = OptionSelectorViewModel(
            DataType.JSON_TARGETS,
            DoubleTopApplication.getInstance().getString(R.string.single),
            GameOptionFactory.createOptionList(BedType.SINGLE.toString(), 20, 1, 1),
            HALVE_IT_DEFAULT_TARGETS,
            "com.ralsara.doubleTopDartsScoreBoard.prefs.HALVE_IT_SELECTED_TARGETS_KEY"
        )
}
