/*
 * Gives NavDirections for the two actions that leave the league options screen, back to the main
 * menu or on to the league screen. Each wraps only an action id and carries no arguments.
 */
package com.ralsara.double_top_darts_score_board.fragments.contests

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.ralsara.double_top_darts_score_board.R

class LeagueOptionsFragmentDirections private constructor() {
  companion object {
    fun actionLeagueOptionsFragmentToLeagueFragment(): NavDirections = ActionOnlyNavDirections(R.id.action_leagueOptionsFragment_to_leagueFragment)

    fun actionLeagueOptionsFragmentToMainMenuFragment(): NavDirections = ActionOnlyNavDirections(R.id.action_leagueOptionsFragment_to_mainMenuFragment)
  }
}
