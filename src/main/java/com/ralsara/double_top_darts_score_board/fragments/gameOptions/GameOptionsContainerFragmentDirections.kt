/*
 * Lists the actions out of the game options container screen to the league options, main menu,
 * team, tournament and game screens, each an argument-free ActionOnlyNavDirections built from an
 * R.id action id.
 */
package com.ralsara.double_top_darts_score_board.fragments.gameOptions

import androidx.compose.runtime.internal.StabilityInferred
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import com.ralsara.double_top_darts_score_board.R

@StabilityInferred(parameters = 0)
class GameOptionsContainerFragmentDirections private constructor() {

  companion object {

    fun actionGameOptionsFragmentToLeagueOptionsFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_gameOptionsFragment_to_leagueOptionsFragment)

    fun actionGameOptionsFragmentToMainMenuFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_gameOptionsFragment_to_mainMenuFragment)

    fun actionGameOptionsFragmentToTeamFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_gameOptionsFragment_to_teamFragment)

    fun actionGameOptionsFragmentToTournamentFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_gameOptionsFragment_to_tournamentFragment)

    /**
     * The resulting arguments bundle is empty, so no settings chosen on this screen travel to the
     * game screen through this action.
     */
    fun actionGameOptionsFragmentToGameFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_gameOptionsFragment_to_gameFragment)

  }

}
