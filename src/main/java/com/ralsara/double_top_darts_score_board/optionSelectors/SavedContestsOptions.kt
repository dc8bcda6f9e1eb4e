/*
 * Supplies the three filter selectors for the saved contests list: contest type, game type and
 * status. Unlike the game option objects, nothing here is cached. Each create function builds a
 * new OptionSelectorViewModel on every call, reading its title from resources and rebuilding its
 * options from the matching enum's display values at that time. Every option pairs the enum's
 * toString() as recordID with the display string as value.
 */
package com.ralsara.double_top_darts_score_board.optionSelectors

import com.ralsara.double_top_darts_score_board.R
import com.ralsara.double_top_darts_score_board.constants.Values
import com.ralsara.double_top_darts_score_board.models.record.Option
import com.ralsara.double_top_darts_score_board.system.DoubleTopApplication
import com.ralsara.double_top_darts_score_board.types.ContestStatusType
import com.ralsara.double_top_darts_score_board.types.ContestType
import com.ralsara.double_top_darts_score_board.types.DataType
import com.ralsara.double_top_darts_score_board.types.GameType
import com.ralsara.double_top_darts_score_board.viewModels.optionSelectorDialog.OptionSelectorViewModel

object SavedContestsOptions {
    private fun contestTypeOptions(): List<Option> {
        // The same pair of true arguments is passed to allDisplayValues in all three filters, so
        // the contest, game and status lists are built the same way.
        return ContestType.allDisplayValues(true, true).map {
                Option(ContestType.typeFromDisplayValue(it).toString(), it)
        }
    }

    private fun gameTypeOptions(): List<Option> {
        return GameType.allDisplayValues(true, true).map {
            Option(GameType.typeFromDisplayValue(it).toString(), it)
        }
    }

    private fun statusOptions(): List<Option> {
        return ContestStatusType.allDisplayValues(true, true).map {
            Option(ContestStatusType.typeFromDisplayValue(it).toString(), it)
        }
    }

    /**
     * Each call returns a new instance, so any state held by one returned view model is not shared
     * with another.
     */
    fun createContestOptionViewModel(): OptionSelectorViewModel {
        val dataType = DataType.ENUM
        val title = DoubleTopApplication.instance.getString(R.string.contest_filter)
        val defaultOption = Values.SAVED_CONTESTS_DEFAULT_CONTEST
        val optionList: List<Option> = contestTypeOptions()
        // Each of the three filters has its own key string, so the contest, game and status
        // selectors never share a key.
        val keyString = "com.ralsara.doubleTopDartsScoreBoard.prefs.SAVED_CONTESTS_CONTEST_KEY"

        return OptionSelectorViewModel(dataType, title, optionList, defaultOption, keyString)

    }

    fun createGameOptionViewModel(): OptionSelectorViewModel {
        val dataType = DataType.ENUM
        val title = DoubleTopApplication.instance.getString(R.string.game_filter)
        val defaultOption = Values.SAVED_CONTESTS_DEFAULT_GAME
        val optionList: List<Option> = gameTypeOptions()
        val keyString = "com.ralsara.doubleTopDartsScoreBoard.prefs.SAVED_CONTESTS_GAME_KEY"

        return OptionSelectorViewModel(dataType, title, optionList, defaultOption, keyString)
    }
    fun createStatusOptionViewModel(): OptionSelectorViewModel {
        val dataType = DataType.ENUM
        val title = DoubleTopApplication.instance.getString(R.string.status_filter)
        val defaultOption = Values.SAVED_CONTESTS_DEFAULT_STATUS
        val optionList: List<Option> = statusOptions()
        val keyString = "com.ralsara.doubleTopDartsScoreBoard.prefs.SAVED_CONTESTS_STATUS_KEY"

        return OptionSelectorViewModel(dataType, title, optionList, defaultOption, keyString)
    }
}
