/*
 * Builds the six option selectors for X01 matches and holds them in one shared list in this order:
 * match type, start score, sets, legs, tie break and score validation. Match types come from
 * X01MatchType display values, and numeric choices come from GameOptionFactory.createOptionList.
 * The two boolean selectors use fixed true/false pairs. Each entry is an OptionSelectorViewModel
 * given a data type, a localized title, its options, a default string and a key string of its own.
 */
package com.ralsara.double_top_darts_score_board.optionSelectors

import com.ralsara.double_top_darts_score_board.R
import com.ralsara.double_top_darts_score_board.constants.Values
import com.ralsara.double_top_darts_score_board.factory.GameOptionFactory
import com.ralsara.double_top_darts_score_board.models.record.Option
import com.ralsara.double_top_darts_score_board.system.DoubleTopApplication
import com.ralsara.double_top_darts_score_board.types.DataType
import com.ralsara.double_top_darts_score_board.types.X01MatchType
import com.ralsara.double_top_darts_score_board.viewModels.optionSelectorDialog.OptionSelectorViewModel

object X01GameOptions {
    /**
     * This is created on first access to the object, so each getter below runs once. Later
     * callers, including any that change this mutable list, all see the same instances.
     */
    val gameOptions: MutableList<OptionSelectorViewModel> = mutableListOf(
        getMatchTypeOptionViewModel(),
        getStartScoreOptionViewModel(),
        getSetsOptionViewModel(),
        getLegsOptionViewModel(),
        getTieBreakOptionViewModel(),
        getValidateScoreOptionViewModel()
    )

    private fun getLegsOptionViewModel(): OptionSelectorViewModel {
        val dataType = DataType.NUMBER
        val title = DoubleTopApplication.instance.getString(R.string.legs)
        val defaultOption = "3"
        // Legs and sets use identical factory arguments and the same default "3" but separate key
        // strings, so the two targets are chosen independently.
        val optionList = GameOptionFactory.createOptionList(1, 36, 1)
        val keyString = "com.ralsara.doubleTopDartsScoreBoard.prefs.X01_LEG_TARGET_KEY"

        return OptionSelectorViewModel(dataType, title, optionList, defaultOption, keyString)
    }

    private fun getMatchTypeOptionViewModel(): OptionSelectorViewModel {
        val dataType = DataType.ENUM
        val title = DoubleTopApplication.instance.getString(R.string.match_type)
        val defaultOption = Values.X01_DEFAULT_MATCH_TYPE
        val optionList = matchTypeOptions()
        val keyString = "com.ralsara.doubleTopDartsScoreBoard.prefs.X01_MATCH_TYPE_KEY"

        return OptionSelectorViewModel(dataType, title, optionList, defaultOption, keyString)
    }

    private fun matchTypeOptions(): List<Option> {
        // Each display value d becomes an option whose recordID is the toString() of the
        // X01MatchType found for d and whose value is d.
        return X01MatchType.allDisplayValues().map {
            Option(X01MatchType.typeFromDisplayValue(it).toString(), it)
        }
    }

    private fun getSetsOptionViewModel(): OptionSelectorViewModel {
        val dataType = DataType.NUMBER
        val title = DoubleTopApplication.instance.getString(R.string.sets)
        val defaultOption = "3"
        val optionList = GameOptionFactory.createOptionList(1, 36, 1)
        val keyString = "com.ralsara.doubleTopDartsScoreBoard.prefs.X01_SET_TARGET_KEY"

        return OptionSelectorViewModel(dataType, title, optionList, defaultOption, keyString)
    }

    private fun getStartScoreOptionViewModel(): OptionSelectorViewModel {
        val dataType = DataType.NUMBER
        val title = DoubleTopApplication.instance.getString(R.string.start_score)
        // 501 equals 101 plus four steps of 100, so the default falls on the step of 100 counted
        // from 101 in the factory arguments below.
        val defaultOption = "501"
        val optionList = GameOptionFactory.createOptionList(101, 2001, 100)
        val keyString = "com.ralsara.doubleTopDartsScoreBoard.prefs.X01_START_SCORE_KEY"

        return OptionSelectorViewModel(dataType, title, optionList, defaultOption, keyString)
    }

    private fun getTieBreakOptionViewModel(): OptionSelectorViewModel {
        val dataType = DataType.BOOLEAN
        val title = DoubleTopApplication.instance.getString(R.string.tie_break_)
        // Tie break defaults to off, while score validation below defaults to on.
        val defaultOption = "false"
        val optionList = getTieBreakScoreOptions()
        val keyString = "com.ralsara.doubleTopDartsScoreBoard.prefs.X01_MATCH_TIE_BREAK_KEY"

        return OptionSelectorViewModel(dataType, title, optionList, defaultOption, keyString)
    }

    private fun getValidateScoreOptionViewModel(): OptionSelectorViewModel {
        val dataType = DataType.BOOLEAN
        val title = DoubleTopApplication.instance.getString(R.string.validate_score_)
        val defaultOption = "true"
        val optionList = getValidateScoreOptions()
        val keyString = "com.ralsara.doubleTopDartsScoreBoard.prefs.X01_VALIDATE_SCORE_KEY"
        return OptionSelectorViewModel(dataType, title, optionList, defaultOption, keyString)
    }

    /**
     * The contents are the same as getValidateScoreOptions. Keeping a separate function that
     * returns a new list means the tie-break and validation selectors never hold the same list or
     * Option objects.
     */
    private fun getTieBreakScoreOptions(): ArrayList<Option> {
        return arrayListOf(
            Option(recordID = "true", value = "true", isSelected = false),

            Option(recordID = "false", value = "false", isSelected = false)
        )
    }

    /**
     * Returns a new list per call. Both entries use the same text for recordID and value and start
     * unselected.
     */
    private fun getValidateScoreOptions(): ArrayList<Option> {
        return arrayListOf(
            Option(recordID = "true", value = "true", isSelected = false),

            Option(recordID = "false", value = "false", isSelected = false)
        )
    }
}
