/*
 * Gives DiffUtil its comparisons for option selector item view models: two entries are the same
 * item only when they are equal, and areContentsTheSame always answers false, so every matched
 * pair counts as changed.
 */
package com.ralsara.double_top_darts_score_board.adapters

import androidx.recyclerview.widget.DiffUtil
import com.ralsara.double_top_darts_score_board.viewModels.optionSelectorDialog.OptionSelectorItemViewModel

class ResetPlayerStatsDiffCallBack
    : DiffUtil.ItemCallback<OptionSelectorItemViewModel>() {

    override fun areItemsTheSame(
        oldItem: OptionSelectorItemViewModel,
        newItem: OptionSelectorItemViewModel) =
        oldItem == newItem

    override fun areContentsTheSame(
        oldItem: OptionSelectorItemViewModel,
        newItem: OptionSelectorItemViewModel) =
        false
}
