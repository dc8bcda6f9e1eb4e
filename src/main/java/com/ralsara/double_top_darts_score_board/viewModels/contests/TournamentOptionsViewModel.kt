/*
 * Creates a tournament contest for the chosen game and its whole first round as soon as the view
 * model is built. Work runs in the view model's coroutine scope in a fixed order: bye player,
 * contest, then matches with their rivals. The new contest's id is posted last.
 */
package com.ralsara.double_top_darts_score_board.viewModels.contests

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.viewModelScope
import com.ralsara.double_top_darts_score_board.data.repository.PlayerRepository
import com.ralsara.double_top_darts_score_board.factory.RivalFactory
import com.ralsara.double_top_darts_score_board.interfaces.IRival
import com.ralsara.double_top_darts_score_board.managers.dataManager.SharedPreferencesManager
import com.ralsara.double_top_darts_score_board.services.tournamentService.TournamentService
import com.ralsara.double_top_darts_score_board.types.ContestType
import com.ralsara.double_top_darts_score_board.types.GameType
import com.ralsara.double_top_darts_score_board.types.MatchStatusType
import kotlinx.coroutines.launch

class TournamentOptionsViewModel(lifecycleOwner: LifecycleOwner, val gameType: GameType) : BaseContestViewModel(lifecycleOwner) {
    init { save() }

    private fun save() {
        viewModelScope.launch {
            // Saving starts with the view model, so the bye player that the byes take may not be
            // loaded yet.
            if (byePlayer == null) byePlayer = PlayerRepository.playerRepository.selectByePlayer()
            val newContest = saveNewContest(gameType, ContestType.TOURNAMENT)
            saveMatchesAndRivals(gameType, newContest.id)
            // Posted only after every match and rival is stored, so an observer of the id finds a
            // complete first round.
            newContestID.postValue(newContest.id)
        }
    }

    private suspend fun saveMatchesAndRivals(gameType: GameType, contestID: Long) {
        val readyStatusCode = MatchStatusType.READY
        val byeStatusCode = MatchStatusType.BYE
        val selectedPlayerIDs = SharedPreferencesManager.getValue("com.ralsara.doubleTopDartsScoreBoard.prefs.SELECTED_PLAYER_IDS_KEY", "").split(",")
        // toSet drops repeated IDs but keeps first-seen order, and that order decides which
        // players get byes.
        val distinctSelectedPlayerIDs = selectedPlayerIDs.map { it.trim() }.map { it.toLong() }.toSet().toMutableList()
        val numberOfTotalRounds = TournamentService.calculateNumberOfRounds(distinctSelectedPlayerIDs.size)
        val numberOfFirstRoundsMatches = TournamentService.calculateNumberOfFirstRoundMatches(numberOfTotalRounds)
        var numberOfFirstRoundByes = TournamentService.calculateNumberOfRoundByes(numberOfFirstRoundsMatches, distinctSelectedPlayerIDs.size)

        // Byes fill the earliest matches. For example, if the service returned 4 matches and 2
        // byes for 6 players, matches 0 and 1 are BYE games for the first two players against the
        // bye player, and matches 2 and 3 pair the other four.
        for (i in 0 until numberOfFirstRoundsMatches) {
            val status = if (numberOfFirstRoundByes == 0) readyStatusCode else byeStatusCode
            val newMatch = saveNewMatch(gameType, ContestType.TOURNAMENT, contestID, i, status)
            val p1 = distinctSelectedPlayerIDs.first()
            distinctSelectedPlayerIDs.removeAt(0)
            val p2 : Long
            if (numberOfFirstRoundByes == 0) {
                p2 = distinctSelectedPlayerIDs.first()
                distinctSelectedPlayerIDs.removeAt(0)
            } else {
                numberOfFirstRoundByes--
                p2 = byePlayer!!.id
            }
            val rival1 = RivalFactory.createRival(gameType, p1, newMatch.id, 0, -1)
            // The bye count was already lowered above, so this test can disagree with the earlier
            // one, yet both branches pass the same id, since p2 already holds the bye player's id
            // in a bye match.
            val rival2 : IRival = if (numberOfFirstRoundByes == 0) {
                RivalFactory.createRival(gameType, p2, newMatch.id, 1, -1)
            } else {
                RivalFactory.createRival(gameType, byePlayer!!.id, newMatch.id, 1, -1)
            }
            saveNewRivals(listOf(rival1, rival2))
        }
    }
}
