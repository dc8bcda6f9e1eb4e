/*
 * Shows a list of options as radio buttons, in single-select or multi-select mode as set by
 * isMultiSelect. addData replaces the adapter's own data list. Each ViewHolder keeps a reference
 * to the adapter, so in single-select mode a tap clears every item's isSelected through
 * updateSelected before selecting the tapped one. Each holder observes the isSelected LiveData of
 * the item it shows and redraws the check mark and text colour whenever that value changes. This
 * means that clearing other items also updates their visible rows.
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

class OptionSelectorAdapter(
    val lifecycleOwner: LifecycleOwner,
    private val isMultiSelect: Boolean
) : ListAdapter<OptionSelectorItemViewModel, OptionSelectorAdapter.ViewHolder>(
    OptionsSelectorDiffCallBack(),
) {
    @SuppressLint("NotifyDataSetChanged")
    fun addData(viewModels: List<OptionSelectorItemViewModel>) {
        data.clear()
        data.addAll(viewModels)
        notifyDataSetChanged()
    }

    class ViewHolder private constructor(
        val lifecycleOwner: LifecycleOwner,
        val binding: ItemOptionSelectorBinding,
        val adapter: OptionSelectorAdapter,
        private val isMultiSelect: Boolean
    ): RecyclerView.ViewHolder(binding.root) {

        private lateinit var viewModel: OptionSelectorItemViewModel

        /**
         * Created once per holder, so bind can detach this exact instance from the item shown
         * before.
         */
        private val selectedObserver = Observer<Any?> { setRadioButtonTextColour() }

        companion object {
            fun from(
                parent: ViewGroup,
                lifecycleOwner: LifecycleOwner,
                adapter: OptionSelectorAdapter,
                isMultiSelect: Boolean
            ): ViewHolder {

                val binding = ItemOptionSelectorBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
                binding.lifecycleOwner = lifecycleOwner
                return ViewHolder(lifecycleOwner, binding, adapter, isMultiSelect)
            }
        }

        private fun instantiateListeners() {
            binding.optionRadioButton.setOnClickListener {
                if(isMultiSelect) {
                    viewModel.selectOption()
                } else {
                    // Single select: clear every option before selecting this one
                    val isOptionSelected = viewModel.isSelected.value!!
                    if(!isOptionSelected) {
                        // Example: with B selected, tapping A sets A, B and C to false, so B's row
                        // turns white and unchecked; selectOption then runs on A.
                        adapter.updateSelected()
                        viewModel.selectOption()
                    }
                }
            }
        }

        private fun observeData() {
            // The observer is tied to lifecycleOwner; bind takes it off the previously bound item,
            // so each holder observes only one item at a time.
            viewModel.isSelected.observe(lifecycleOwner, selectedObserver)
        }

        private fun setRadioButtonTextColour() {
            // Both the checked state and the colour come from isSelected: light blue when true,
            // white when false.
            binding.optionRadioButton.isChecked = viewModel.isSelected.value!!
            val selected = viewModel.isSelected.value!!
            when (selected) {
                true -> {
                    binding.optionRadioButton.setTextColor(
                        DoubleTopApplication.instance.getColor(R.color.light_blue)
                    )
                }
                false -> {
                    binding.optionRadioButton.setTextColor(
                        DoubleTopApplication.instance.getColor(R.color.white)
                    )
                }
            }
        }

        fun bind(itemViewModel: OptionSelectorItemViewModel) {
            // Skipped on a holder's first bind, when no item has been assigned yet.
            if (::viewModel.isInitialized)
                viewModel.isSelected.removeObserver(selectedObserver)
            viewModel = itemViewModel
            binding.viewModel = itemViewModel
            instantiateListeners()
            observeData()
            binding.executePendingBindings()
        }
    }

    private var data = mutableListOf<OptionSelectorItemViewModel>()

    override fun getItem(position: Int): OptionSelectorItemViewModel {
        return data[position]
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder.from(parent, lifecycleOwner, this, isMultiSelect)
    }

    override fun getItemCount(): Int {
        return data.size
    }

    /**
     * Sets isSelected to false on every item in data, including items not on screen. Visible rows
     * update through their observers.
     */
    fun updateSelected() {
        data.forEach {
            it.isSelected.value = false
        }
    }
}
