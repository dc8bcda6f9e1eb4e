/*
 * Builds the two option selectors for the round-the-board game, segment type then finish target,
 * and keeps them in one shared list. Each selector is an OptionSelectorViewModel given a data
 * type, a localized title, its option list, a default and a key string. The segment choices come
 * from BedType display values, while the finish choices are a fixed pair.
 */
package com.ralsara.double_top_darts_score_board.optionSelectors

import com.ralsara.double_top_darts_score_board.R
import com.ralsara.double_top_darts_score_board.constants.Values
import com.ralsara.double_top_darts_score_board.models.record.Option
import com.ralsara.double_top_darts_score_board.system.DoubleTopApplication
import com.ralsara.double_top_darts_score_board.types.BedType
import com.ralsara.double_top_darts_score_board.types.DataType
import com.ralsara.double_top_darts_score_board.viewModels.optionSelectorDialog.OptionSelectorViewModel

object RoundTheBoardGameOptions {
    /**
     * This is evaluated once, on first access to the object. The titles are read from resources at
     * that moment, and every reader of this list gets the same view model instances.
     */
    val gameOptions: MutableList<OptionSelectorViewModel> = mutableListOf(
        getSegmentTypeOptionViewModel(),
        getFinishOnOptionViewModel()
    )

    private fun getFinishOnOptionViewModel(): OptionSelectorViewModel {
        val dataType = DataType.STRING
        val title = DoubleTopApplication.instance.getString(R.string.finish_on)
        // This matches the value of the Bull option below, not its recordID "25".
        val defaultOption = "Bull"
        val optionList = finishOnOptions
        val keyString = "com.ralsara.doubleTopDartsScoreBoard.prefs.ROUND_THE_BOARD_LAST_TARGET_KEY"
        return OptionSelectorViewModel(dataType, title, optionList, defaultOption, keyString)
    }

    /**
     * This is a getter with no backing field, so each read yields a fresh list. It also works
     * while gameOptions above is being initialised; a stored initializer here would not yet have
     * run at that point.
     */
    private val finishOnOptions: ArrayList<Option>
        get() = arrayListOf(
            Option("20", "20"),
            Option(recordID = "25", value = "Bull")
        )

    private fun getSegmentTypeOptionViewModel(): OptionSelectorViewModel {
        val dataType = DataType.ENUM
        val title = DoubleTopApplication.instance.getString(R.string.segment)
        val defaultOption = Values.ROUND_THE_BOARD_DEFAULT_SEGMENT_TYPE
        val optionList: List<Option> = segmentTypeOptions()
        val keyString = "com.ralsara.doubleTopDartsScoreBoard.prefs.ROUND_THE_BOARD_BED_TYPE_KEY"
        return OptionSelectorViewModel(dataType, title, optionList, defaultOption, keyString)
    }

    private fun segmentTypeOptions(): List<Option> {
            // Each display value d becomes an option whose recordID is the toString() of the
            // BedType found for d and whose value is d itself.
            return BedType.allDisplayValues().map {
                Option(BedType.typeFromDisplayValue(it).toString(), it)
            }
    }
}
