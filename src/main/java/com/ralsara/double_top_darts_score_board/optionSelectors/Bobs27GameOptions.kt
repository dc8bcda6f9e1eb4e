/*
 * Supplies the three settings for a Bob's 27 game: a bed type and a match type chosen from
 * enum-backed lists, and a numeric start score. The enum choices are built by walking each type's
 * display values and pairing each one with the string form of the type it maps back to. As a
 * result, the stored value and the shown label can differ. gameOptions builds all three view
 * models once, on first access to the object, while the getters themselves create new instances on
 * every call.
 */
package com.ralsara.double_top_darts_score_board.optionSelectors

import com.ralsara.double_top_darts_score_board.R
import com.ralsara.double_top_darts_score_board.constants.Values
import com.ralsara.double_top_darts_score_board.factory.GameOptionFactory
import com.ralsara.double_top_darts_score_board.models.record.Option
import com.ralsara.double_top_darts_score_board.system.DoubleTopApplication
import com.ralsara.double_top_darts_score_board.types.BedType
import com.ralsara.double_top_darts_score_board.types.Bobs27MatchType
import com.ralsara.double_top_darts_score_board.types.DataType
import com.ralsara.double_top_darts_score_board.viewModels.optionSelectorDialog.OptionSelectorViewModel

object Bobs27GameOptions {

    /**
     * Keeps the order of BedType.allDisplayValues(). For each display value, typeFromDisplayValue
     * finds the matching type; its toString() becomes the option value and the display value
     * becomes the label.
     */
    private fun bedTypeOptions(): List<Option> {
        val options = mutableListOf<Option>()
        BedType.allDisplayValues().forEach { displayValue ->
            options.add(Option(BedType.typeFromDisplayValue(displayValue).toString(), displayValue))
        }
        return options
    }

    /**
     * Applies the same display-value-to-type conversion as bedTypeOptions, but over
     * Bobs27MatchType.
     */
    private fun matchTypeOptions(): List<Option> {
        val options = mutableListOf<Option>()
        Bobs27MatchType.allDisplayValues().forEach { displayValue ->
            options.add(Option(Bobs27MatchType.typeFromDisplayValue(displayValue).toString(), displayValue))
        }
        return options
    }

    val gameOptions: List<OptionSelectorViewModel> = listOf(
        this.bedTypeOptionViewModel,
        this.matchTypeOptionViewModel,
        this.startScoreOptionViewModel
    )

    private val bedTypeOptionViewModel: OptionSelectorViewModel get() {
        val type = DataType.ENUM
        val title = DoubleTopApplication.instance.getString(R.string.bed)
        val options = bedTypeOptions()
        // The defaults for the two enum settings come from Values constants rather than literals,
        // unlike the start score.
        val default = Values.BOBS_27_DEFAULT_BED_TYPE
        val preferenceKey = "com.ralsara.doubleTopDartsScoreBoard.prefs.BOBS_27_BED_TYPE_KEY"
        return OptionSelectorViewModel(type, title, options, default, preferenceKey)
    }
    private val matchTypeOptionViewModel: OptionSelectorViewModel get() {
        val type = DataType.ENUM
        val title = DoubleTopApplication.instance.getString(R.string.match_type)
        val options = matchTypeOptions()
        val default = Values.BOBS_27_DEFAULT_MATCH_TYPE
        val preferenceKey = "com.ralsara.doubleTopDartsScoreBoard.prefs.BOBS_27_MATCH_TYPE_KEY"
        return OptionSelectorViewModel(type, title, options, default, preferenceKey)
    }
    private val startScoreOptionViewModel: OptionSelectorViewModel get() {
        val type = DataType.NUMBER
        val title = DoubleTopApplication.instance.getString(R.string.start_score)
        // The start score choices come from GameOptionFactory with the arguments 1, 100 and 1, and
        // the default is the literal "27".
        val options = GameOptionFactory.createOptionList(1, 100, 1)
        val default = "27"
        val preferenceKey = "com.ralsara.doubleTopDartsScoreBoard.prefs.BOBS_27_START_SCORE_KEY"
        return OptionSelectorViewModel(type, title, options, default, preferenceKey)
    }
}
