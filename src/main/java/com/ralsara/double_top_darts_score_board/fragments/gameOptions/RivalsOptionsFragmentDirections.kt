/*
 * Supplies the navigation targets for leaving the rivals options screen. Each function wraps one
 * action ID from the navigation resources in an ActionOnlyNavDirections, which carries no
 * arguments and is ready to hand to a NavController's navigate call. The functions keep no state
 * and can be called in any order.
 */
package com.ralsara.double_top_darts_score_board.fragments.gameOptions

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.ralsara.double_top_darts_score_board.R

/**
 * The private constructor means the class is never instantiated; callers reach the functions only
 * through the companion object.
 */
class RivalsOptionsFragmentDirections private constructor() {
    companion object {
        /**
         * Each call returns a new directions object holding only the action ID, so the target
         * screen receives an empty argument bundle.
         */
        fun actionRivalsOptionsFragmentToBaseballOptionsFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_rivalsOptionsFragment_to_baseballOptionsFragment)

        fun actionRivalsOptionsFragmentToBobs27OptionsFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_rivalsOptionsFragment_to_bobs27OptionsFragment)

        fun actionRivalsOptionsFragmentToContestTypeOptionsFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_rivalsOptionsFragment_to_contestTypeOptionsFragment)

        fun actionRivalsOptionsFragmentToCricketOptionsFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_rivalsOptionsFragment_to_cricketOptionsFragment)

        fun actionRivalsOptionsFragmentToFivesOptionsFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_rivalsOptionsFragment_to_fivesOptionsFragment)

        /**
         * Like every function here, it relies on the action ID existing for the caller's current
         * destination in the navigation graph, or navigate fails at run time.
         */
        fun actionRivalsOptionsFragmentToGameOptionsFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_rivalsOptionsFragment_to_gameOptionsFragment)

        fun actionRivalsOptionsFragmentToGotchaOptionsFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_rivalsOptionsFragment_to_gotchaOptionsFragment)

        fun actionRivalsOptionsFragmentToHalveItOptionsFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_rivalsOptionsFragment_to_halveItOptionsFragment)

        fun actionRivalsOptionsFragmentToKnockOutOptionsFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_rivalsOptionsFragment_to_knockOutOptionsFragment)

        fun actionRivalsOptionsFragmentToRoundTheBoardOptionsFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_rivalsOptionsFragment_to_roundTheBoardOptionsFragment)

        fun actionRivalsOptionsFragmentToWicketsAndRunsOptionsFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_rivalsOptionsFragment_to_wicketsAndRunsOptionsFragment)

        fun actionRivalsOptionsFragmentToX01OptionsFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_rivalsOptionsFragment_to_x01OptionsFragment)
    }
}
