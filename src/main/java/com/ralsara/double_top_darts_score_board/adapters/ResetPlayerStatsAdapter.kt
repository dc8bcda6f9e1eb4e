/*
 * Shows selectable options as radio-button rows in a RecyclerView, from the adapter's own copy of
 * the item view models rather than ListAdapter's list. addData replaces the whole list and redraws
 * it. Each row observes its item's isSelected LiveData to set the check state and text colour, and
 * a click goes back to the item through selectOption. updateSelected clears the selection on every
 * item, and the row observers then show that change.
 */
package com.ralsara.double_top_darts_score_board.adapters

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.ralsara.double_top_darts_score_board.R
import com.ralsara.double_top_darts_score_board.databinding.ItemOptionSelectorBinding
import com.ralsara.double_top_darts_score_board.system.DoubleTopApplication
import com.ralsara.double_top_darts_score_board.viewModels.optionSelectorDialog.OptionSelectorItemViewModel

class ResetPlayerStatsAdapter(val lifecycleOwner: LifecycleOwner)
    : ListAdapter<OptionSelectorItemViewModel, ResetPlayerStatsAdapter.ViewHolder>(ResetPlayerStatsDiffCallBack()) {

    /**
     * Backing list read by getItem and getItemCount; addData copies into it, so later changes to
     * the caller's list reach the adapter only when addData runs again.
     */
    private var data = mutableListOf<OptionSelectorItemViewModel>()

    public override fun getItem(position: Int): OptionSelectorItemViewModel {
        return data[position]
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder
            .from(
                parent,
                lifecycleOwner,
                this)
    }

    /**
     * The list is replaced wholesale and no diff is computed, so the whole RecyclerView is
     * redrawn.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun addData(viewModels: List<OptionSelectorItemViewModel>) {
        data.clear()
        data.addAll(viewModels)
        notifyDataSetChanged()
    }

    override fun getItemCount() = data.size

    /**
     * Sets isSelected to false on every item, and the rows observing those items uncheck and turn
     * white. With an empty list it does nothing.
     */
    fun updateSelected() {
        for (model in data)
            model.isSelected.value = false
    }

    class ViewHolder private constructor(
        val lifecycleOwner: LifecycleOwner,
        val binding: ItemOptionSelectorBinding,
        val adapter: ResetPlayerStatsAdapter)
        : RecyclerView.ViewHolder(binding.root) {

        /**
         * The item bound most recently. It stays uninitialised until the first bind, which is why
         * bind checks isInitialized before removing the old observer.
         */
        private lateinit var viewModel: OptionSelectorItemViewModel

        /**
         * One observer per holder, kept in a field so the same instance can later be removed from
         * the previous item. It ignores the emitted value and reads the state back from viewModel.
         */
        private val selectedObserver = Observer<Any?> { setRadioButtonTextColour() }

        private fun instantiateListeners() {
            // The listener reads the viewModel field at click time, so a click always goes to the
            // item bound most recently, even though the listener is set again on each bind.
            binding.optionRadioButton.setOnClickListener {
                viewModel.selectOption()
            }
        }

        fun bind(itemViewModel: OptionSelectorItemViewModel) {
            // Detaches from the previous item first; without this a recycled row would keep
            // reacting to the old item's isSelected and recolour itself for an item it no longer
            // shows.
            if (::viewModel.isInitialized)
                viewModel.isSelected.removeObserver(selectedObserver)
            viewModel = itemViewModel
            binding.viewModel = itemViewModel
            instantiateListeners()
            observeData()
            binding.executePendingBindings()
        }

        private fun observeData() {
            // Tied to lifecycleOwner, so delivery stops when the owner is destroyed; LiveData
            // hands over the current value on registration when one is set and the owner is
            // active, which gives the row its starting state.
            viewModel.isSelected.observe(lifecycleOwner, selectedObserver)
        }

        private fun setRadioButtonTextColour() {
            binding.apply {
                // The !! requires isSelected to hold a value whenever the observer fires; a null
                // throws here.
                optionRadioButton.isChecked = this@ViewHolder.viewModel.isSelected.value!!

                // Selected rows get light_blue text and unselected rows get white, both read
                // through the application instance.
                if (this@ViewHolder.viewModel.isSelected.value!!)
                    optionRadioButton.setTextColor(
                        DoubleTopApplication
                        .instance
                        .getColor(R.color.light_blue))
                else
                    optionRadioButton.setTextColor(
                        DoubleTopApplication
                        .instance.
                        getColor(R.color.white))
            }
        }

        companion object {
            fun from(
                parent: ViewGroup,
                lifecycleOwner: LifecycleOwner,
                adapter: ResetPlayerStatsAdapter): ViewHolder {

                val binding = ItemOptionSelectorBinding.inflate(
                    LayoutInflater.from(parent.context), parent,false)

                // Lets LiveData expressions in the row layout refresh themselves while the owner
                // is active.
                binding.lifecycleOwner = lifecycleOwner

                return ViewHolder(lifecycleOwner, binding, adapter)
            }
        }
    }
}
