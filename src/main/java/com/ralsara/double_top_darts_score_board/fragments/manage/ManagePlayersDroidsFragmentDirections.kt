/*
 * Supplies navigation requests for the three actions leaving the manage players and droids screen:
 * main menu, droid management and player management. Each factory wraps one action id in an
 * ActionOnlyNavDirections, which carries only that id and an empty argument bundle, for a caller
 * to pass to NavController.navigate.
 */
package com.ralsara.double_top_darts_score_board.fragments.manage

import androidx.compose.runtime.internal.StabilityInferred
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import com.ralsara.double_top_darts_score_board.R

@StabilityInferred(parameters = 0)
class ManagePlayersDroidsFragmentDirections private constructor() {
    public companion object {
        public fun actionManagePlayerDroidFragmentToMainMenuFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_managePlayerDroidFragment_to_mainMenuFragment)

        public fun actionManagePlayerDroidFragmentToManageDroidFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_managePlayerDroidFragment_to_manageDroidFragment)

        public fun actionManagePlayerDroidFragmentToManagePlayerFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_managePlayerDroidFragment_to_managePlayerFragment)
    }
}
