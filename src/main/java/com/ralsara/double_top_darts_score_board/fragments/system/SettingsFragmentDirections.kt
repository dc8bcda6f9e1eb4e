/*
 * Builds the single navigation request leaving settings: an ActionOnlyNavDirections for the action
 * back to the main menu, holding only that id and no arguments.
 */
package com.ralsara.double_top_darts_score_board.fragments.system

import androidx.compose.runtime.internal.StabilityInferred
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import com.ralsara.double_top_darts_score_board.R

@StabilityInferred(parameters = 0)
class SettingsFragmentDirections private constructor() {
    public companion object {
        public fun actionSettingsFragmentToMainMenuFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_settingsFragment_to_mainMenuFragment)
    }
}
