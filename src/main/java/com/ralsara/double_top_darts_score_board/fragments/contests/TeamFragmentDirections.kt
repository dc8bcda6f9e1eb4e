/*
 * A private constructor plus companion functions give NavDirections for the two actions leaving
 * the team fragment. Each wraps only an action id and carries no arguments.
 */
package com.ralsara.double_top_darts_score_board.fragments.contests

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.ralsara.double_top_darts_score_board.R

class TeamFragmentDirections private constructor() {
  companion object {
    fun actionTeamFragmentToGameFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_teamFragment_to_gameFragment)

    fun actionTeamFragmentToMainMenuFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_teamFragment_to_mainMenuFragment)
  }
}
