/*
 * Tells DiffUtil that two player view models are the same item only when they are equal. Matched
 * items are always reported as changed, so they are rebound.
 */
package com.ralsara.double_top_darts_score_board.adapters

import androidx.recyclerview.widget.DiffUtil
import com.ralsara.double_top_darts_score_board.viewModels.manage.ManagePlayerDroidItemViewModel

class ManagePlayerDiffCallBack : DiffUtil.ItemCallback<ManagePlayerDroidItemViewModel>() {

    override fun areContentsTheSame(
        oldItem: ManagePlayerDroidItemViewModel,
        newItem: ManagePlayerDroidItemViewModel
    ): Boolean {
        return false
    }

    override fun areItemsTheSame(
        oldItem: ManagePlayerDroidItemViewModel,
        newItem: ManagePlayerDroidItemViewModel
    ): Boolean = oldItem == newItem
}
