/*
 * Shows fixture view models as RecyclerView rows, each inflated from a data-bound layout tied to
 * the given LifecycleOwner so observable data in the view model can refresh the row. Rows come
 * from a private list set by addData rather than ListAdapter's own list, so getItem and
 * getItemCount both read that field. Binding a holder stores the view model, attaches it to the
 * layout and wires the swap button to it.
 */
package com.ralsara.double_top_darts_score_board.adapters

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.ralsara.double_top_darts_score_board.databinding.ItemContestFixtureBinding
import com.ralsara.double_top_darts_score_board.viewModels.contests.FixtureViewModel

class FixtureAdapter(val lifecycleOwner: LifecycleOwner) : ListAdapter<FixtureViewModel, FixtureAdapter.ViewHolder>(FixtureDiffCallBack()) {

    /**
     * Starts empty, so no rows show until addData is called.
     */
    private var data: List<FixtureViewModel> = ArrayList()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder.from(parent, lifecycleOwner)
    }

    public override fun getItem(position: Int): FixtureViewModel {
        return data[position]
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    override fun getItemCount(): Int {
        return data.size
    }

    /**
     * Replaces the whole list, which may be longer or shorter than the last, and redraws every row.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun addData(records: List<FixtureViewModel>) {
        data = records
        notifyDataSetChanged()
    }

    class ViewHolder private constructor(val binding: ItemContestFixtureBinding) : RecyclerView.ViewHolder(binding.root) {
        private lateinit var viewModel: FixtureViewModel

        companion object {
            /**
             * The row is inflated with attachToParent false because RecyclerView adds the view to
             * the parent itself.
             */
            fun from(parent: ViewGroup, lifecycleOwner: LifecycleOwner): ViewHolder {
                return ViewHolder(ItemContestFixtureBinding.inflate(LayoutInflater.from(parent.context), parent, false).apply {
                    this.lifecycleOwner = lifecycleOwner
                })
            }
        }

        private fun instantiateListeners() {
            binding.switchPlayersButton.setOnClickListener { viewModel.switchPlayers() }
        }

        fun bind(itemViewModel: FixtureViewModel) {
            viewModel = itemViewModel
            binding.viewModel = itemViewModel
            // The listener is set again on every bind, so a recycled holder's button calls the
            // view model it now shows.
            instantiateListeners()
            binding.executePendingBindings()
        }
    }
}
