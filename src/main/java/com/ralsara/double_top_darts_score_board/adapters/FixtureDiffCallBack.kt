/*
 * Tells DiffUtil two fixture view models are one item only when equal, and always reports their
 * contents changed, so matched rows are rebound on each diff.
 */
package com.ralsara.double_top_darts_score_board.adapters

import androidx.recyclerview.widget.DiffUtil
import com.ralsara.double_top_darts_score_board.viewModels.contests.FixtureViewModel

class FixtureDiffCallBack : DiffUtil.ItemCallback<FixtureViewModel>() {
    override fun areItemsTheSame(oldItem: FixtureViewModel, newItem: FixtureViewModel): Boolean {
        return oldItem == newItem
    }

    override fun areContentsTheSame(oldItem: FixtureViewModel, newItem: FixtureViewModel): Boolean {
        return false
    }
}
