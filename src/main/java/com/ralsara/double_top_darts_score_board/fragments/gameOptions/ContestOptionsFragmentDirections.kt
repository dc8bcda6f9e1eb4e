/*
 * Supplies the navigation actions out of the contest type options screen, each one wrapping a
 * single R.id action id in an ActionOnlyNavDirections that carries no arguments. A caller passes
 * the returned NavDirections to a NavController, which looks up the id in the navigation graph.
 * That action must be defined from the current destination, or the navigate call fails.
 */
package com.ralsara.double_top_darts_score_board.fragments.gameOptions

import androidx.compose.runtime.internal.StabilityInferred
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import com.ralsara.double_top_darts_score_board.R

@StabilityInferred(parameters = 0)
class ContestOptionsFragmentDirections private constructor() {

  companion object {

    /**
     * Each call builds a fresh ActionOnlyNavDirections whose arguments bundle is empty, so the X01
     * options screen receives no values through this action.
     */
    fun actionContestTypeOptionsFragmentToX01OptionsFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_contestTypeOptionsFragment_to_x01OptionsFragment)

    fun actionContestTypeOptionsFragmentToCricketOptionsFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_contestTypeOptionsFragment_to_cricketOptionsFragment)

    fun actionContestTypeOptionsFragmentToHalveItOptionsFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_contestTypeOptionsFragment_to_halveItOptionsFragment)

    fun actionContestTypeOptionsFragmentToRoundTheBoardOptionsFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_contestTypeOptionsFragment_to_roundTheBoardOptionsFragment)

    fun actionContestTypeOptionsFragmentToKnockOutOptionsFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_contestTypeOptionsFragment_to_knockOutOptionsFragment)

    fun actionContestTypeOptionsFragmentToWicketsAndRunsOptionsFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_contestTypeOptionsFragment_to_wicketsAndRunsOptionsFragment)

    fun actionContestTypeOptionsFragmentToFivesOptionsFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_contestTypeOptionsFragment_to_fivesOptionsFragment)

    fun actionContestTypeOptionsFragmentToBobs27OptionsFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_contestTypeOptionsFragment_to_bobs27OptionsFragment)

    fun actionContestTypeOptionsFragmentToBaseballOptionsFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_contestTypeOptionsFragment_to_baseballOptionsFragment)

    fun actionContestTypeOptionsFragmentToGotchaOptionsFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_contestTypeOptionsFragment_to_gotchaOptionsFragment)

    /**
     * Unlike the game-specific actions above, this leads back to the game options screen, which
     * offers the reverse action to this screen.
     */
    fun actionContestTypeOptionsFragmentToGameOptionsFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_contestTypeOptionsFragment_to_gameOptionsFragment)

    fun actionContestTypeOptionsFragmentToRivalsOptionsFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_contestTypeOptionsFragment_to_rivalsOptionsFragment)

  }

}
