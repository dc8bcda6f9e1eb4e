/*
 * Tells DiffUtil how to compare main menu item view models: two items match when equals holds, and
 * a matched pair counts as unchanged only when its buttonText is equal.
 */
package com.ralsara.double_top_darts_score_board.adapters

import androidx.recyclerview.widget.DiffUtil
import com.ralsara.double_top_darts_score_board.viewModels.menus.MainMenuItemViewModel

class SelectedMainMenuItemsDiffCallBack : DiffUtil.ItemCallback<MainMenuItemViewModel>() {
    override fun areItemsTheSame(
        oldItem: MainMenuItemViewModel,
        newItem: MainMenuItemViewModel
    ): Boolean {
        return oldItem.equals(newItem)
    }

    override fun areContentsTheSame(
        oldItem: MainMenuItemViewModel,
        newItem: MainMenuItemViewModel
    ): Boolean {
        // Only the label is compared, so a change in any other field of a matched item does not
        // cause a rebind.
        return oldItem.buttonText == newItem.buttonText
    }
}
