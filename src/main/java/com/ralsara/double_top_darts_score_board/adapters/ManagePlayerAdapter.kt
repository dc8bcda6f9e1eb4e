/*
 * Lists player view models in a RecyclerView, one inflated ItemManagePlayerDroidBinding row per
 * record. Callers pass the whole list to addData, which replaces the adapter's own data list and
 * redraws every row. getItem and getItemCount read that list rather than the ListAdapter's
 * submitted list. Rows only display their view model and set no listeners.
 */
package com.ralsara.double_top_darts_score_board.adapters

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.ralsara.double_top_darts_score_board.databinding.ItemManagePlayerDroidBinding
import com.ralsara.double_top_darts_score_board.viewModels.manage.ManagePlayerDroidItemViewModel

class ManagePlayerAdapter(
    val lifecycleOwner: LifecycleOwner
) : ListAdapter<ManagePlayerDroidItemViewModel, ManagePlayerAdapter.ViewHolder>(
    ManagePlayerDiffCallBack()
) {

    class ViewHolder private constructor(
        val binding: ItemManagePlayerDroidBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        private lateinit var viewModel: ManagePlayerDroidItemViewModel

        companion object {
            fun from(
                parent: ViewGroup,
                lifecycleOwner: LifecycleOwner,
            ): ViewHolder {
                val binding = ItemManagePlayerDroidBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
                // Lets the row's bound LiveData refresh on its own while the owner is active.
                binding.lifecycleOwner = lifecycleOwner
                return ViewHolder(binding)
            }
        }

        fun bind(itemViewModel: ManagePlayerDroidItemViewModel) {
            viewModel = itemViewModel
            binding.viewModel = itemViewModel
            binding.executePendingBindings()
        }
    }

    /**
     * Holds the elements from the last addData call. An empty records list leaves zero rows.
     */
    private var data = mutableListOf<ManagePlayerDroidItemViewModel>()

    override fun getItem(position: Int): ManagePlayerDroidItemViewModel {
        return data[position]
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder.from(parent, lifecycleOwner)
    }

    @SuppressLint("NotifyDataSetChanged")
    fun addData(records: List<ManagePlayerDroidItemViewModel>) {
        data.clear()
        data.addAll(records)
        // Redraws every row, since the old and new lists are not compared.
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return data.size
    }
}
