/*
 * Builds the five option selectors for the wickets and runs game and holds them in one shared list
 * in this order: throwing first, minimum score, wickets, innings and score validation. The numeric
 * selectors take their choices from GameOptionFactory.createOptionList. The throwing-first choices
 * come from WicketsAndRunsRivalType display values, and validation is a fixed true/false pair.
 * Every selector is an OptionSelectorViewModel built from a data type, a localized title, an
 * option list, a default string and a key string unique within this object.
 */
package com.ralsara.double_top_darts_score_board.optionSelectors

import com.ralsara.double_top_darts_score_board.R
import com.ralsara.double_top_darts_score_board.constants.Values
import com.ralsara.double_top_darts_score_board.factory.GameOptionFactory
import com.ralsara.double_top_darts_score_board.models.record.Option
import com.ralsara.double_top_darts_score_board.system.DoubleTopApplication
import com.ralsara.double_top_darts_score_board.types.DataType
import com.ralsara.double_top_darts_score_board.types.WicketsAndRunsRivalType
import com.ralsara.double_top_darts_score_board.viewModels.optionSelectorDialog.OptionSelectorViewModel

object WicketsAndGameOptions {
    /**
     * This is filled on first access to the object. After that, the list and its view models are
     * shared by every reader, and titles are not re-read from resources.
     */
    val gameOptions: MutableList<OptionSelectorViewModel> = mutableListOf(
        getThrowingFirstOptionViewModel(),
        getMinimumScoreOptionViewModel(),
        getWicketsOptionViewModel(),
        getInningsOptionViewModel(),
        getValidateScoreOptionViewModel()
    )

    private fun getInningsOptionViewModel(): OptionSelectorViewModel {
        val dataType = DataType.NUMBER
        val title = DoubleTopApplication.instance.getString(R.string.innings)
        // Defaults are strings even for NUMBER selectors, so "1" here and "40" and "3" below are
        // passed as text alongside the options the factory builds.
        val defaultOption = "1"
        val optionList  = GameOptionFactory.createOptionList(1, 10, 1)
        val keyString = "com.ralsara.doubleTopDartsScoreBoard.prefs.WICKETS_AND_RUNS_INNINGS_KEY"

        return OptionSelectorViewModel(dataType, title, optionList, defaultOption, keyString)
    }

    private fun getMinimumScoreOptionViewModel(): OptionSelectorViewModel {
        val dataType = DataType.NUMBER
        val title = DoubleTopApplication.instance.getString(R.string.minimum_score)
        val defaultOption = "40"
        val optionList = GameOptionFactory.createOptionList(1, 100, 1)
        val keyString = "com.ralsara.doubleTopDartsScoreBoard.prefs.WICKETS_AND_RUNS_MINIMUM_SCORE_KEY"

        return OptionSelectorViewModel(dataType, title, optionList, defaultOption, keyString)
    }

    private fun getThrowingFirstOptionViewModel(): OptionSelectorViewModel {
        val dataType = DataType.ENUM
        val title = DoubleTopApplication.instance.getString(R.string.throwing_first)
        val defaultOption = Values.WICKETS_AND_RUNS_DEFAULT_FIRST_RIVAL_TYPE
        val optionList = wicketsAndRunsThrowingFirstOptions()
        val keyString = "com.ralsara.doubleTopDartsScoreBoard.prefs.WICKETS_AND_RUNS_FIRST_RIVAL_TYPE_KEY"

        return OptionSelectorViewModel(dataType, title, optionList, defaultOption, keyString)
    }

    private fun wicketsAndRunsThrowingFirstOptions(): List<Option> {
        // Each display value d becomes an option with recordID equal to the toString() of the
        // rival type found for d and value equal to d.
        return WicketsAndRunsRivalType.allDisplayValues().map {
            Option(WicketsAndRunsRivalType.typeFromDisplayValue(it).toString(), it)
        }
    }

    private fun getValidateScoreOptionViewModel(): OptionSelectorViewModel {
        val dataType = DataType.BOOLEAN
        val title = DoubleTopApplication.instance.getString(R.string.validate_score_)
        // The BOOLEAN default is the text "true", which matches the recordID and value strings
        // produced by getValidateScoreOptions.
        val defaultOption = "true"
        val optionList = getValidateScoreOptions()
        // This key differs from the X01 validate-score key, so the two games' validation selectors
        // never share a key even though they use the same title resource.
        val keyString = "com.ralsara.doubleTopDartsScoreBoard.prefs.WICKETS_AND_RUNS_VALIDATE_SCORE_KEY"
        return OptionSelectorViewModel(dataType, title, optionList, defaultOption, keyString)
    }

    private fun getWicketsOptionViewModel(): OptionSelectorViewModel {
        val dataType = DataType.NUMBER
        val title = DoubleTopApplication.instance.getString(R.string.wickets)
        val defaultOption = "3"
        val optionList = GameOptionFactory.createOptionList(1, 12, 1)
        val keyString = "com.ralsara.doubleTopDartsScoreBoard.prefs.WICKETS_AND_RUNS_WICKETS_KEY"

        return OptionSelectorViewModel(dataType, title, optionList, defaultOption, keyString)
    }

    /**
     * Returns a new list on each call, so this selector holds Option objects no other selector
     * has. Both options start unselected.
     */
    private fun getValidateScoreOptions(): ArrayList<Option> {
        return arrayListOf(
            Option(recordID = "true", value = "true", isSelected = false),

            Option(recordID = "false", value = "false", isSelected = false)
        )
    }
}
