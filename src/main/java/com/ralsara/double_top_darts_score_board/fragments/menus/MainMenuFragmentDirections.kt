/*
 * Builds navigation requests for the four actions leaving the main menu: game options, player and
 * droid management, saved games and settings. Each factory returns a new ActionOnlyNavDirections
 * holding only the action id.
 */
package com.ralsara.double_top_darts_score_board.fragments.menus

import androidx.compose.runtime.internal.StabilityInferred
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import com.ralsara.double_top_darts_score_board.R

@StabilityInferred(parameters = 0)
class MainMenuFragmentDirections private constructor() {
    public companion object {
        /**
         * Carries an empty argument bundle, so no game type reaches the options screen through
         * this path.
         */
        public fun actionMainMenuFragmentToGameOptionsFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_mainMenuFragment_to_gameOptionsFragment)

        public fun actionMainMenuFragmentToManagePlayerDroidsFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_mainMenuFragment_to_managePlayerDroidsFragment)

        public fun actionMainMenuFragmentToSavedGamesFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_mainMenuFragment_to_savedGamesFragment)

        public fun actionMainMenuFragmentToSettingsFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_mainMenuFragment_to_settingsFragment)
    }
}
