/*
 * Builds NavDirections for the three actions leaving the tournament screen, each carrying only its
 * action id and no arguments, unlike TournamentFragment, which navigates with an action id plus a
 * bundle.
 */
package com.ralsara.double_top_darts_score_board.fragments.contests

import androidx.navigation.NavDirections
import com.ralsara.double_top_darts_score_board.R

/**
 * The private constructor leaves the companion's factory methods as the only use.
 */
class TournamentFragmentDirections private constructor() {
  companion object {
    fun actionTournamentFragmentToGameFragment(): NavDirections =
        androidx.navigation.ActionOnlyNavDirections(R.id.action_tournamentFragment_to_gameFragment)

    fun actionTournamentFragmentToMainMenuFragment(): NavDirections =
        androidx.navigation.ActionOnlyNavDirections(R.id.action_tournamentFragment_to_mainMenuFragment)

    fun actionTournamentFragmentToGameOptionsFragment(): NavDirections =
        androidx.navigation.ActionOnlyNavDirections(R.id.action_tournamentFragment_to_gameOptionsFragment)
  }
}
