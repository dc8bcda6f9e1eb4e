package com.ralsara.double_top_darts_score_board.viewModels.game

import com.ralsara.double_top_darts_score_board.data.repository.PlayerStatsRepository
import com.ralsara.double_top_darts_score_board.interfaces.IRival

/**
 * Loads all player stats via [PlayerStatsRepository.selectAllPlayerStats] and passes them to [savePlayerStatsOnMatchEnd] for the current match.
 */
internal suspend fun BaseGameViewModel.runPlayerStatsUpdate(
    winnerIDs: List<Long>,
    rivals: List<IRival>
) {
    // Fetches stats for every stored player, not only these rivals, so the full list is passed
    // along.
    val playerStats = PlayerStatsRepository.playerStatsRepository.selectAllPlayerStats()
    // Runs only after the select has returned, since the save works from the stats just loaded.
    savePlayerStatsOnMatchEnd(playerStats, winnerIDs, rivals)
}
