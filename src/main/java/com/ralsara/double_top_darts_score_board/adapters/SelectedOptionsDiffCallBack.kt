/*
 * Tells DiffUtil how to compare dartboard targets: two targets match when equals holds, and a
 * matched pair counts as unchanged when both id fields are equal.
 */
package com.ralsara.double_top_darts_score_board.adapters

import androidx.recyclerview.widget.DiffUtil
import com.ralsara.double_top_darts_score_board.models.scoring.DartboardTarget

class SelectedOptionsDiffCallBack : DiffUtil.ItemCallback<DartboardTarget>() {
    override fun areItemsTheSame(
        oldItem: DartboardTarget,
        newItem: DartboardTarget
    ): Boolean {
        return oldItem.equals(newItem)
    }

    override fun areContentsTheSame(
        oldItem: DartboardTarget,
        newItem: DartboardTarget
    ): Boolean {
        return oldItem.id == newItem.id
    }
}
