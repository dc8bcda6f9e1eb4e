/*
 * Callback that receives the option items picked in a selector dialog, together with the key
 * string passed with them.
 */
package com.ralsara.double_top_darts_score_board.interfaces

import com.ralsara.double_top_darts_score_board.viewModels.optionSelectorDialog.OptionSelectorItemViewModel

interface ISelectOptionConfirmation {
    fun onOptionsSelected(
        key: String,
        selectedOptions: List<OptionSelectorItemViewModel>,
    )
}
