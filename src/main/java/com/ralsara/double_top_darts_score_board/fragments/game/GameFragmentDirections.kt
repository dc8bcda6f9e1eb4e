/*
 * Builds the navigation directions that leave the game screen for the league, main menu, team and
 * tournament screens. Each companion function wraps one action id in an ActionOnlyNavDirections,
 * which passes no arguments, for use with a NavController navigate call.
 */
package com.ralsara.double_top_darts_score_board.fragments.game

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.ralsara.double_top_darts_score_board.R

/**
 * The private constructor leaves the companion functions as the only way to get these directions.
 */
class GameFragmentDirections private constructor() {
    companion object {
        fun actionGameFragmentToLeagueFragment(): NavDirections {
            return ActionOnlyNavDirections(R.id.action_gameFragment_to_leagueFragment)
        }

        fun actionGameFragmentToMainMenuFragment(): NavDirections {
            return ActionOnlyNavDirections(R.id.action_gameFragment_to_mainMenuFragment)
        }

        fun actionGameFragmentToTeamFragment(): NavDirections {
            return ActionOnlyNavDirections(R.id.action_gameFragment_to_teamFragment)
        }

        fun actionGameFragmentToTournamentFragment(): NavDirections {
            return ActionOnlyNavDirections(R.id.action_gameFragment_to_tournamentFragment)
        }
    }
}
