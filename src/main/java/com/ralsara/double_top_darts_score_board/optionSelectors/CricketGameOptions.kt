/*
 * Defines the cricket game settings: a numeric wickets count and a comma-separated choice of
 * target segments. The target list starts with the bull, stored as "25" and labelled "Bull",
 * followed by 20 down to 1. gameOptions builds both view models once, wickets first, when the
 * object is first used.
 */
package com.ralsara.double_top_darts_score_board.optionSelectors

import com.ralsara.double_top_darts_score_board.R
import com.ralsara.double_top_darts_score_board.factory.GameOptionFactory
import com.ralsara.double_top_darts_score_board.models.record.Option
import com.ralsara.double_top_darts_score_board.system.DoubleTopApplication
import com.ralsara.double_top_darts_score_board.types.DataType
import com.ralsara.double_top_darts_score_board.viewModels.optionSelectorDialog.OptionSelectorViewModel

object CricketGameOptions {

    private fun targetScoreOptions(): List<Option> {
        // The numbers 20 to 1 are written out in descending order, so the options appear in that
        // order after the bull.
        val targetScores = listOf<String>("20", "19", "18", "17", "16", "15", "14", "13", "12", "11", "10", "9", "8", "7", "6", "5", "4", "3", "2", "1")
        val targetScoreOptions = mutableListOf<Option>()
        // Added before the loop so that the bull heads the list. This is the only entry whose
        // label differs from its value.
        targetScoreOptions.add(Option("25", "Bull"))
        targetScores.forEach {
            targetScoreOptions.add(Option(it, it))
        }
        return targetScoreOptions
    }

    val gameOptions: List<OptionSelectorViewModel> = listOf(
        this.wicketsOptionViewModel,
        this.targetScoreOptionViewModel
    )


    private val targetScoreOptionViewModel: OptionSelectorViewModel get() {
        val dataType = DataType.CSV_STRING
        val title = DoubleTopApplication.instance.getString(R.string.targets)
        val options = targetScoreOptions()
        // The default "25,20,19,18,17,16,15" is written in option values rather than labels, so
        // the bull appears as 25. This is the only view model in these files that passes a sixth
        // constructor argument.
        return OptionSelectorViewModel(
            dataType,
            title,
            options,
            "25,20,19,18,17,16,15",
            "com.ralsara.doubleTopDartsScoreBoard.prefs.CRICKET_SEGMENTS_IN_PLAY_KEY",
            true
        )
    }
    private val wicketsOptionViewModel: OptionSelectorViewModel get() {
        val dataType = DataType.NUMBER
        val title = DoubleTopApplication.instance.getString(R.string.wickets)
        // The wickets choices come from GameOptionFactory with the arguments 1, 10 and 1, and the
        // default is "3".
        val options = GameOptionFactory.createOptionList(1, 10, 1)
        return OptionSelectorViewModel(
            dataType,
            title,
            options,
            "3",
            "com.ralsara.doubleTopDartsScoreBoard.prefs.CRICKET_WICKETS_KEY"
        )
    }

}
