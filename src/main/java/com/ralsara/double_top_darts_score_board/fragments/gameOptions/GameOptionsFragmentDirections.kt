/*
 * Offers the two actions out of the game options screen, to contest type options and to rivals
 * options, each an ActionOnlyNavDirections with an empty arguments bundle built from its R.id
 * action id.
 */
package com.ralsara.double_top_darts_score_board.fragments.gameOptions

import androidx.compose.runtime.internal.StabilityInferred
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import com.ralsara.double_top_darts_score_board.R

@StabilityInferred(parameters = 0)
class GameOptionsFragmentDirections private constructor() {

	companion object {

		fun actionGameOptionsFragmentToContestTypeOptionsFragment(): NavDirections =
			ActionOnlyNavDirections(R.id.action_gameOptionsFragment_to_contestTypeOptionsFragment)

		fun actionGameOptionsFragmentToRivalsOptionsFragment(): NavDirections =
			ActionOnlyNavDirections(R.id.action_gameOptionsFragment_to_rivalsOptionsFragment)

	}

}
