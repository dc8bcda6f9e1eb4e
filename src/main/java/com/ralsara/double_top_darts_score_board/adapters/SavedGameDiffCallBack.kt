/*
 * Tells DiffUtil how to compare saved contest view models: entries match when they are equal, and
 * their contents count as unchanged when their matchID values are the same.
 */
package com.ralsara.double_top_darts_score_board.adapters

import androidx.recyclerview.widget.DiffUtil
import com.ralsara.double_top_darts_score_board.viewModels.savedContests.SavedContestsItemViewModel

class SavedGameDiffCallBack
    : DiffUtil.ItemCallback<SavedContestsItemViewModel>() {

    override fun areItemsTheSame(
        oldItem: SavedContestsItemViewModel,
        newItem: SavedContestsItemViewModel) =
        oldItem == newItem

    override fun areContentsTheSame(
        oldItem: SavedContestsItemViewModel,
        newItem: SavedContestsItemViewModel) =
        oldItem.matchID == newItem.matchID
}
