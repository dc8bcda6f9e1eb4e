/*
 * Tells DiffUtil how to compare rival view models: rows match when the view models are equal, and
 * their contents count as unchanged when both have the same playerID.
 */
package com.ralsara.double_top_darts_score_board.adapters

import androidx.recyclerview.widget.DiffUtil
import com.ralsara.double_top_darts_score_board.viewModels.rivals.RivalViewModel

class RivalSelectionDiffCallBack
    : DiffUtil.ItemCallback<RivalViewModel>() {

    override fun areItemsTheSame(
        oldItem: RivalViewModel,
        newItem: RivalViewModel) =
        oldItem == newItem

    override fun areContentsTheSame(
        oldItem: RivalViewModel,
        newItem: RivalViewModel) =
        oldItem.playerID == newItem.playerID
}
