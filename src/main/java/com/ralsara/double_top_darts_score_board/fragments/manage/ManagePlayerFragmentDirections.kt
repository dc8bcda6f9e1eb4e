/*
 * Builds an argument-free navigation action from the player management screen to the player/droid
 * management screen. The class itself cannot be instantiated.
 */
package com.ralsara.double_top_darts_score_board.fragments.manage

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.ralsara.double_top_darts_score_board.R

class ManagePlayerFragmentDirections private constructor() {
    companion object {
        fun actionManagePlayerFragmentToManagePlayerDroidFragment(): NavDirections = ActionOnlyNavDirections(
            R.id.action_managePlayerFragment_to_managePlayerDroidFragment)
    }
}
