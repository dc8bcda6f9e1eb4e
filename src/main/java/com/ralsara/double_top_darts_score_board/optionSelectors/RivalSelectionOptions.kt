/*
 * Wraps a caller-supplied list of choices, title and preferences key into a new APPEND_CSV_STRING
 * selector. The selector has an empty default and the last flag set to true. Nothing is cached;
 * each call builds its own view model.
 */
package com.ralsara.double_top_darts_score_board.optionSelectors

import com.ralsara.double_top_darts_score_board.models.record.Option
import com.ralsara.double_top_darts_score_board.types.DataType
import com.ralsara.double_top_darts_score_board.viewModels.optionSelectorDialog.OptionSelectorViewModel

object RivalSelectionOptions {
    fun createRivalSelectionOptionViewModel(
        prefsKey: String,
        availableOptions: List<Option>,
        title: String
    ): OptionSelectorViewModel {
        return OptionSelectorViewModel(
            DataType.APPEND_CSV_STRING,
            title,
            availableOptions,
            "",
            prefsKey,
            true
        )
    }
}
