/*
 * Lists the rival players for team setup in a RecyclerView, with one data-bound row per
 * TeamPlayerItemViewModel. setData copies the given records into the adapter's own mutable list,
 * which getItem and getItemCount read, and then redraws all rows. Holders are inflated with the
 * supplied lifecycle owner so their bindings follow it.
 */
package com.ralsara.double_top_darts_score_board.adapters

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.ralsara.double_top_darts_score_board.databinding.ItemTeamOptionsRivalBinding
import com.ralsara.double_top_darts_score_board.viewModels.contests.TeamPlayerItemViewModel

class TeamSetupRivalAdapter(val lifecycleOwner: LifecycleOwner) :
    ListAdapter<TeamPlayerItemViewModel, TeamSetupRivalAdapter.ViewHolder>(TeamSetupRivalsDiffCallBack()) {

    /**
     * setData clears and refills this list in place, so the caller can change its own list
     * afterwards without changing the rows.
     */
    private var data = mutableListOf<TeamPlayerItemViewModel>()

    override fun getItem(position: Int): TeamPlayerItemViewModel {
        return data[position]
    }

    override fun onBindViewHolder(
        holder: ViewHolder,
        position: Int
    ) {
        holder.bind(getItem(position))
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ViewHolder {
        return ViewHolder.from(parent, lifecycleOwner)
    }

    override fun getItemCount() = data.size

    @SuppressLint("NotifyDataSetChanged")
    fun setData(records: List<TeamPlayerItemViewModel>) {
        // Clearing first means that a shorter list leaves no stale rows, and an empty list shows
        // no rows at all.
        data.clear()
        data.addAll(records)
        notifyDataSetChanged()
    }

    class ViewHolder private constructor(val binding: ItemTeamOptionsRivalBinding) :
        RecyclerView.ViewHolder(binding.root) {

        private var viewModel: TeamPlayerItemViewModel? = null

        fun bind(itemViewModel: TeamPlayerItemViewModel) {
            this.viewModel = itemViewModel
            binding.viewModel = itemViewModel
            binding.executePendingBindings()
        }

        companion object {
            fun from(parent: ViewGroup, lifecycleOwner: LifecycleOwner): ViewHolder {
                // Passing false leaves attaching to the RecyclerView, which adds the row itself,
                // while the parent still supplies the layout params.
                val binding = ItemTeamOptionsRivalBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                binding.lifecycleOwner = lifecycleOwner
                return ViewHolder(binding)
            }
        }
    }
}
