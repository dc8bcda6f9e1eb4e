/*
 * Shows saved contest view models in RecyclerView rows bound through data binding, from a list the
 * adapter keeps itself. addData swaps in the caller's list and redraws everything. It then calls
 * addNoSavedGamesMessage, which acts only when the new list is empty.
 */
package com.ralsara.double_top_darts_score_board.adapters

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.ralsara.double_top_darts_score_board.databinding.ItemSavedContestBinding
import com.ralsara.double_top_darts_score_board.viewModels.savedContests.SavedContestsItemViewModel

class SavedContestsListAdapter(
    val lifecycleOwner: LifecycleOwner)
    : ListAdapter<SavedContestsItemViewModel, SavedContestsListAdapter.ViewHolder>(SavedGameDiffCallBack()){
    /**
     * Read by getItem and getItemCount; after addData it is the caller's own list, not a copy.
     */
    private var data = mutableListOf<SavedContestsItemViewModel>()

    public override fun getItem(position: Int): SavedContestsItemViewModel {
        return data[position]
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup,viewType: Int): ViewHolder {
        return ViewHolder.from(
            parent,
            lifecycleOwner)
    }

    /**
     * Returns at once when records exist; with an empty list it reports an insertion at position
     * 0.
     */
    private fun addNoSavedGamesMessage() {
        if (data.isNotEmpty())
            return

        // Add no data record
        notifyItemInserted(0)
    }

    class ViewHolder private constructor(
        val binding: ItemSavedContestBinding)
        : RecyclerView.ViewHolder(binding.root) {

        /**
         * Holds the bound item alongside binding.viewModel; each bind replaces it.
         */
        private lateinit var viewModel: SavedContestsItemViewModel

        fun bind(itemViewModel: SavedContestsItemViewModel) {
            viewModel = itemViewModel
            binding.viewModel = itemViewModel
            binding.executePendingBindings()
        }

        companion object {
            fun from(parent: ViewGroup, lifecycleOwner: LifecycleOwner): ViewHolder {

                val binding = ItemSavedContestBinding.inflate(
                    LayoutInflater.from(parent.context), parent,false)

                // Lets LiveData expressions in the row layout refresh themselves while the owner
                // is active.
                binding.lifecycleOwner = lifecycleOwner

                return ViewHolder(binding)
            }
        }
    }

    /**
     * clear() empties the list held before, and after the assignment the adapter shares the
     * caller's records. The redraw runs before the empty-list check in addNoSavedGamesMessage.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun addData(records: MutableList<SavedContestsItemViewModel> ) {
        data.clear()
        data = records
        notifyDataSetChanged()
        addNoSavedGamesMessage()
    }

    override fun getItemCount() = data.size
}
