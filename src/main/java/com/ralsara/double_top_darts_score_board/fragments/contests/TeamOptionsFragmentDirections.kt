/*
 * The companion supplies argument-free NavDirections for the team options screen's two actions, to
 * the main menu and to the team fragment. The class itself cannot be instantiated.
 */
package com.ralsara.double_top_darts_score_board.fragments.contests

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.ralsara.double_top_darts_score_board.R

class TeamOptionsFragmentDirections private constructor() {
  companion object {
    fun actionSetUpTeamFragmentToMainMenuFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_setUpTeamFragment_to_mainMenuFragment)

    fun actionSetUpTeamFragmentToTeamFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_setUpTeamFragment_to_teamFragment)
  }
}
