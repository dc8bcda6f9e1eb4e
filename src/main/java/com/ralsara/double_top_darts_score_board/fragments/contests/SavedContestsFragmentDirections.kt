/*
 * Gives one NavDirections factory for each destination reachable from the saved contests screen:
 * game, league, main menu, team and tournament. Each returns an ActionOnlyNavDirections holding
 * just the action id, with no arguments. The private constructor means the class is used only
 * through its companion functions.
 */
package com.ralsara.double_top_darts_score_board.fragments.contests

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.ralsara.double_top_darts_score_board.R

class SavedContestsFragmentDirections private constructor() {
  companion object {
    fun actionSavedContestsToGameFragment(): NavDirections = ActionOnlyNavDirections(R.id.action_savedContests_to_gameFragment)

    fun actionSavedContestsToLeagueFragment(): NavDirections = ActionOnlyNavDirections(R.id.action_savedContests_to_leagueFragment)

    fun actionSavedContestsToMainMenuFragment(): NavDirections = ActionOnlyNavDirections(R.id.action_savedContests_to_mainMenuFragment)

    fun actionSavedContestsToTeamFragment(): NavDirections = ActionOnlyNavDirections(R.id.action_savedContests_to_teamFragment)

    fun actionSavedContestsToTournamentFragment(): NavDirections = ActionOnlyNavDirections(R.id.action_savedContests_to_tournamentFragment)
  }
}
