/*
 * Matches option view models by equality. Because areContentsTheSame always returns false,
 * DiffUtil treats every matched pair as changed and rebinds it.
 */
package com.ralsara.double_top_darts_score_board.adapters

import androidx.recyclerview.widget.DiffUtil
import com.ralsara.double_top_darts_score_board.viewModels.optionSelectorDialog.OptionSelectorViewModel

class OptionDiffCallBack : DiffUtil.ItemCallback<OptionSelectorViewModel>() {

    override fun areContentsTheSame(
        oldItem: OptionSelectorViewModel,
        newItem: OptionSelectorViewModel
    ): Boolean = false

    override fun areItemsTheSame(
        oldItem: OptionSelectorViewModel,
        newItem: OptionSelectorViewModel
    ): Boolean = (oldItem == newItem)
}
