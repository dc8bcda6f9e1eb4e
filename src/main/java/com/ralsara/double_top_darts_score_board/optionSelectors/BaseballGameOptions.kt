/*
 * Builds the option view models for a baseball darts game: numeric settings for the catch round
 * and for the runs scored by singles, doubles, trebles and each bull, plus a true/false
 * sudden-death toggle. Each private getter assembles a new OptionSelectorViewModel from a data
 * type, a localized title, a list of choices, a default string and a preference key. gameOptions
 * calls all seven getters once, when the object is first used, and keeps those instances. Titles
 * are read through DoubleTopApplication.instance, so that instance must exist before anything
 * touches this object.
 */
package com.ralsara.double_top_darts_score_board.optionSelectors

import com.ralsara.double_top_darts_score_board.R
import com.ralsara.double_top_darts_score_board.factory.GameOptionFactory
import com.ralsara.double_top_darts_score_board.models.record.Option
import com.ralsara.double_top_darts_score_board.system.DoubleTopApplication
import com.ralsara.double_top_darts_score_board.types.DataType
import com.ralsara.double_top_darts_score_board.viewModels.optionSelectorDialog.OptionSelectorViewModel

object BaseballGameOptions {

    /**
     * Returns a new list on every call, so each sudden-death view model gets its own list; each
     * option uses the same string for its value and its label.
     */
    private fun suddenDeathOptions(): ArrayList<Option> {
        return arrayListOf<Option>(
            Option("true", "true", false),
            Option("false", "false", false)
        )
    }

    /**
     * Initialized when the object is first accessed. The getters below have no backing fields, so
     * they can be referenced before their declarations, and each is evaluated exactly once here.
     * The list order is the order callers receive the options in, with sudden death last.
     */
    val gameOptions: List<OptionSelectorViewModel> = listOf<OptionSelectorViewModel>(
        this.catchRoundsOptionViewModel,
        this.runsPerSingleOptionViewModel,
        this.runsPerDoubleOptionViewModel,
        this.runsPerTrebleOptionViewModel,
        this.runsPerBull25OptionViewModel,
        this.runsPerBull50OptionViewModel,
        this.suddenDeathOptionViewModel
    )

    /**
     * Every call builds a new view model; only the instances captured in gameOptions are shared.
     */
    private val catchRoundsOptionViewModel: OptionSelectorViewModel get() {
        val dataType = DataType.NUMBER
        val title = DoubleTopApplication.instance.getString(R.string.catch_round)
        // The choices come from GameOptionFactory with the arguments 0, 9 and 1. The default "0"
        // is passed as a string, as every default in these files is, even for NUMBER data.
        val options = GameOptionFactory.createOptionList(0, 9, 1)
        return OptionSelectorViewModel(
            dataType,
            title,
            options,
            "0",
            "com.ralsara.doubleTopDartsScoreBoard.prefs.BASEBALL_CATCH_ROUND_KEY"
        )
    }
    private val runsPerSingleOptionViewModel: OptionSelectorViewModel get() {
        val dataType = DataType.NUMBER
        val title = DoubleTopApplication.instance.getString(R.string.runs_per_single)
        // All five runs getters pass the same arguments, -5, 10 and 1, so negative runs are on
        // offer. Only the title, default and key differ between them: single 1, double 2, treble
        // 3, and 0 for both bulls.
        val options = GameOptionFactory.createOptionList(-5, 10, 1)
        return OptionSelectorViewModel(
            dataType,
            title,
            options,
            "1",
            "com.ralsara.doubleTopDartsScoreBoard.prefs.BASEBALL_SINGLE_RUNS_KEY"
        )
    }
    private val runsPerDoubleOptionViewModel: OptionSelectorViewModel get() {
        val dataType = DataType.NUMBER
        val title = DoubleTopApplication.instance.getString(R.string.runs_per_double)
        val options = GameOptionFactory.createOptionList(-5, 10, 1)
        return OptionSelectorViewModel(
            dataType,
            title,
            options,
            "2",
            "com.ralsara.doubleTopDartsScoreBoard.prefs.BASEBALL_DOUBLE_RUNS_KEY"
        )
    }
    private val runsPerTrebleOptionViewModel: OptionSelectorViewModel get() {
        val type = DataType.NUMBER
        val title = DoubleTopApplication.instance.getString(R.string.runs_per_treble)
        val options = GameOptionFactory.createOptionList(-5, 10, 1)
        return OptionSelectorViewModel(
            type,
            title,
            options,
            "3",
            "com.ralsara.doubleTopDartsScoreBoard.prefs.BASEBALL_TREBLE_RUNS_KEY"
        )
    }
    private val runsPerBull25OptionViewModel: OptionSelectorViewModel get() {
        val type = DataType.NUMBER
        val title = DoubleTopApplication.instance.getString(R.string.runs_per_bull_25)
        val options = GameOptionFactory.createOptionList(-5, 10, 1)
        return OptionSelectorViewModel(
            type,
            title,
            options,
            "0",
            "com.ralsara.doubleTopDartsScoreBoard.prefs.BASEBALL_B25_RUNS_KEY"
        )
    }
    private val runsPerBull50OptionViewModel: OptionSelectorViewModel get() {
        val type = DataType.NUMBER
        val title = DoubleTopApplication.instance.getString(R.string.runs_per_bull_50)
        val options = GameOptionFactory.createOptionList(-5, 10, 1)
        return OptionSelectorViewModel(
            type,
            title,
            options,
            "0",
            "com.ralsara.doubleTopDartsScoreBoard.prefs.BASEBALL_B50_RUNS_KEY"
        )
    }
    private val suddenDeathOptionViewModel: OptionSelectorViewModel get() {
        // This is the only BOOLEAN setting in this object. Its default "false" matches the value
        // string of the second option.
        val dataType = DataType.BOOLEAN
        val title = DoubleTopApplication.instance.getString(R.string.sudden_death)
        val options = suddenDeathOptions()
        return OptionSelectorViewModel(
            dataType,
            title,
            options,
            "false",
            "com.ralsara.doubleTopDartsScoreBoard.prefs.BASEBALL_SUDDEN_DEATH_KEY"
        )
    }
}
