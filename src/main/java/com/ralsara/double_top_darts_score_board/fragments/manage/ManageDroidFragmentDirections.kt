/*
 * Builds an argument-free navigation action from the droid management screen to the player/droid
 * management screen. The class itself cannot be instantiated.
 */
package com.ralsara.double_top_darts_score_board.fragments.manage

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.ralsara.double_top_darts_score_board.R

class ManageDroidFragmentDirections private constructor() {
    companion object {
        fun actionManageDroidFragmentToManagePlayerDroidFragment(): NavDirections = ActionOnlyNavDirections(
            R.id.action_manageDroidFragment_to_managePlayerDroidFragment)
    }
}
