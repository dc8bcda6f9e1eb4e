/*
 * Tells DiffUtil how to compare team player rows: a pair matches when equals holds, and a matched
 * pair counts as unchanged when playerName is equal, so changes to other fields do not force a
 * rebind.
 */
package com.ralsara.double_top_darts_score_board.adapters

import androidx.recyclerview.widget.DiffUtil
import com.ralsara.double_top_darts_score_board.viewModels.contests.TeamPlayerItemViewModel

class TeamSetupRivalsDiffCallBack : DiffUtil.ItemCallback<TeamPlayerItemViewModel>() {
    override fun areItemsTheSame(
        oldItem: TeamPlayerItemViewModel,
        newItem: TeamPlayerItemViewModel
    ): Boolean {
        return oldItem.equals(newItem)
    }

    override fun areContentsTheSame(
        oldItem: TeamPlayerItemViewModel,
        newItem: TeamPlayerItemViewModel
    ): Boolean {
        return oldItem.playerName == newItem.playerName
    }
}
