/*
 * Shows contest table rows in a RecyclerView, each bound through data binding to a
 * TableItemViewModel. addData stores the given list as the adapter's own backing list, which
 * getItem and getItemCount read, and redraws every row. Each new holder inflates the row layout
 * with the given lifecycle owner so that bound LiveData stays live.
 */
package com.ralsara.double_top_darts_score_board.adapters

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.ralsara.double_top_darts_score_board.databinding.ItemContestTableBinding
import com.ralsara.double_top_darts_score_board.viewModels.contests.TableItemViewModel

class TableAdapter(val lifecycleOwner: LifecycleOwner) :
    ListAdapter<TableItemViewModel, TableAdapter.ViewHolder>(TableDiffCallBack()) {

    /**
     * addData keeps a reference to the caller's list, not a copy, so later changes to that list
     * appear on the next redraw.
     */
    private var data = listOf<TableItemViewModel>()

    override fun getItem(position: Int): TableItemViewModel {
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

    @SuppressLint("NotifyDataSetChanged")
    fun addData(records: List<TableItemViewModel>) {
        data = records
        // The new list may be longer or shorter than the last, so every row is redrawn.
        notifyDataSetChanged()
    }

    override fun getItemCount() = data.size

    class ViewHolder private constructor(val binding: ItemContestTableBinding) :
        RecyclerView.ViewHolder(binding.root) {


        fun bind(itemViewModel: TableItemViewModel) {
            binding.viewModel = itemViewModel
            // Applies the bindings at once so the row has its values before it is measured and
            // drawn, rather than on the next frame.
            binding.executePendingBindings()
        }

        companion object {
            fun from(parent: ViewGroup, lifecycleOwner: LifecycleOwner): ViewHolder {
                val binding = ItemContestTableBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                // Bound LiveData in the row updates only while this owner is at least started.
                binding.lifecycleOwner = lifecycleOwner
                return ViewHolder(binding)
            }
        }
    }
}
