/*
 * Shows one main-menu entry for each game type in a RecyclerView and reports which game the user
 * picks. setData builds one MainMenuItemViewModel for each value of GameType.allTypes() into the
 * adapter's own data list. getItem and getItemCount read that list rather than the ListAdapter's
 * submitted list. onCreateViewHolder inflates a row through ViewHolder.from, and onBindViewHolder
 * hands the row its view model. A tap on the row's game button passes that item's gameType to the
 * confirmation callback.
 */
package com.ralsara.double_top_darts_score_board.adapters

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.ralsara.double_top_darts_score_board.databinding.ItemMainMenuBinding
import com.ralsara.double_top_darts_score_board.interfaces.ISelectMainMenuItemConfirmation
import com.ralsara.double_top_darts_score_board.types.GameType
import com.ralsara.double_top_darts_score_board.viewModels.menus.MainMenuItemViewModel

class MainMenuItemAdapter(
    val lifecycleOwner: LifecycleOwner,
    val selectMainMenuItemConfirmation: ISelectMainMenuItemConfirmation
) : ListAdapter<MainMenuItemViewModel, MainMenuItemAdapter.ViewHolder>(
    SelectedMainMenuItemsDiffCallBack()
) {

    class ViewHolder private constructor(
        val binding: ItemMainMenuBinding,
        val selectMainMenuItemConfirmation: ISelectMainMenuItemConfirmation
    ): RecyclerView.ViewHolder(binding.root) {

        /**
         * Set on each bind. The click listener reads this field at click time, so a recycled row
         * reports the game of the item it now shows.
         */
        private lateinit var viewModel: MainMenuItemViewModel

        companion object {
            fun from(
                parent: ViewGroup,
                lifecycleOwner: LifecycleOwner,
                selectMainMenuItemConfirmation: ISelectMainMenuItemConfirmation
            ): ViewHolder {
                val binding = ItemMainMenuBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
                // Lets LiveData expressions in the row layout update while the owner is active.
                binding.lifecycleOwner = lifecycleOwner
                return ViewHolder(binding, selectMainMenuItemConfirmation)
            }
        }

        private fun instantiateListeners() {
            binding.gameButton.setOnClickListener {
                selectMainMenuItemConfirmation.onMainMenuItemSelected(viewModel.gameType)
            }
        }

        fun bind(itemViewModel: MainMenuItemViewModel) {
            viewModel = itemViewModel
            binding.viewModel = itemViewModel
            // Applies the new view model at once, so a recycled row does not briefly show its
            // previous item.
            binding.executePendingBindings()
            instantiateListeners()
        }

    }

    /**
     * Stays empty until setData runs, so the list shows no rows before then.
     */
    private var data = mutableListOf<MainMenuItemViewModel>()

    override fun getItem(position: Int): MainMenuItemViewModel {
        return data[position]
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder.from(parent, lifecycleOwner, selectMainMenuItemConfirmation)
    }

    override fun getItemCount(): Int {
        return data.size
    }

    fun loadMainMenuOptionItems(): MutableList<MainMenuItemViewModel> {
        return GameType.allTypes().mapTo(mutableListOf()) {
            MainMenuItemViewModel(it)
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setData() {
        data.clear()
        data = loadMainMenuOptionItems()
        notifyDataSetChanged()
    }
}
