/*
 * Supplies argument-free NavDirections for the two actions leaving the league screen, to the main
 * menu and to the game. The fragment itself navigates by the raw action IDs.
 */
package com.ralsara.double_top_darts_score_board.fragments.contests

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.ralsara.double_top_darts_score_board.R

class LeagueFragmentDirections private constructor() {
    companion object {
        fun actionLeagueFragmentToMainMenuFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_leagueFragment_to_mainMenuFragment)

        fun actionLeagueFragmentToGameFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_leagueFragment_to_gameFragment)
    }
}
