/*
 * Tells DiffUtil to match table rows by equals but to treat every matched pair as changed, because
 * areContentsTheSame always returns false, so each matched row is rebound.
 */
package com.ralsara.double_top_darts_score_board.adapters

import androidx.recyclerview.widget.DiffUtil
import com.ralsara.double_top_darts_score_board.viewModels.contests.TableItemViewModel

class TableDiffCallBack : DiffUtil.ItemCallback<TableItemViewModel>() {
    override fun areItemsTheSame(
        oldItem: TableItemViewModel,
        newItem: TableItemViewModel
    ): Boolean {
        return oldItem.equals(newItem)
    }

    override fun areContentsTheSame(
        oldItem: TableItemViewModel,
        newItem: TableItemViewModel
    ): Boolean {
        return false
    }
}
