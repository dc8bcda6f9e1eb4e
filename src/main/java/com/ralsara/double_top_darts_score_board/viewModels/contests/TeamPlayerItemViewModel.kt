/*
 * Wraps a team selection rival for a list item and exposes its name, which is read once at
 * construction.
 */
package com.ralsara.double_top_darts_score_board.viewModels.contests

import com.ralsara.double_top_darts_score_board.models.team.TeamSelectionRival

class TeamPlayerItemViewModel(val rival: TeamSelectionRival) {

    val playerName: String

    init {
        playerName = rival.name
    }

}
