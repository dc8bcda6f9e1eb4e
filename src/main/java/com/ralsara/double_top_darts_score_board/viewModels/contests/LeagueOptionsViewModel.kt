/*
 * Creates a league contest from the player IDs stored in shared preferences and schedules it as a
 * round robin. In each round the first ID stays fixed while the rest rotate one place, and players
 * are paired from the outside in. Each pairing is saved as a READY match with two rivals. An odd
 * player count gets the bye player added at the front. When reverse matches are enabled, the
 * collected matches and rivals go to saveReverseMatches, and then the contest ID is posted to the
 * shared newContestID.
 */
package com.ralsara.double_top_darts_score_board.viewModels.contests

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.ralsara.double_top_darts_score_board.factory.RivalFactory
import com.ralsara.double_top_darts_score_board.interfaces.IMatch
import com.ralsara.double_top_darts_score_board.interfaces.IRival
import com.ralsara.double_top_darts_score_board.managers.dataManager.SharedPreferencesManager
import com.ralsara.double_top_darts_score_board.models.contest.Contest
import com.ralsara.double_top_darts_score_board.types.ContestType
import com.ralsara.double_top_darts_score_board.types.GameType
import com.ralsara.double_top_darts_score_board.types.MatchStatusType
import kotlinx.coroutines.launch

class LeagueOptionsViewModel(
    lifecycleOwner: LifecycleOwner,
    val gameType: GameType
) : BaseContestViewModel(lifecycleOwner) {
    val contestID: MutableLiveData<String?> = MutableLiveData(null)
    /**
     * Starts false and is read with !! during saving. It chooses whether reverse matches are saved
     * and whether scoreboard positions are shuffled.
     */
    val includeReverseMatch = MutableLiveData(false)


    private suspend fun saveMatchesAndRivals(contest: Contest) {
        val selectedRivalIDString = SharedPreferencesManager.getValue("com.ralsara.doubleTopDartsScoreBoard.prefs.SELECTED_PLAYER_IDS_KEY", "")
        // Counts distinct trimmed IDs to choose the path, so "3, 5,7" counts as 3 and takes the
        // odd path.
        val rivalCount = selectedRivalIDString
            .split(",")
            .map { it.trim() }
            .toSet()
            .size
        val isEvenPlayerCount = rivalCount % 2 == 0
        if (isEvenPlayerCount) {
            saveMatchesAndRivalsForEvenRivalCount(contest)
        } else {
            saveMatchesRivalsForOddRivalCount(contest)
        }
    }

    private suspend fun saveMatchesAndRivalsForEvenRivalCount(contest: Contest) {
        val selectedRivalIDString = SharedPreferencesManager.getValue("com.ralsara.doubleTopDartsScoreBoard.prefs.SELECTED_PLAYER_IDS_KEY", "")
        val rivalIDs = selectedRivalIDString
            .split(",")
            .map { it.trim().toLong() }
            .toMutableList()

        val allMatches = mutableListOf<IMatch>()
        val allRivals = mutableListOf<IRival>()
        // Runs n-1 rounds of n/2 matches each, so 4 players give 3 rounds of 2, which is 6
        // matches.
        for (iteration in 0 until rivalIDs.size - 1) {
            for (playerIndex in 0 until (rivalIDs.size / 2)) {
                val match = saveNewMatch(
                    gameType,
                    ContestType.LEAGUE,
                    contest.id,
                    playerIndex,
                    MatchStatusType.READY
                )

                allMatches.add(match)

                // Save the rivals.
                val rival1ID = rivalIDs[playerIndex]
                // Pairs each index with its mirror from the end, so [1,2,3,4] first pairs 1–4 and
                // 2–3.
                val rival2ID = rivalIDs[rivalIDs.size - 1 - playerIndex]
                allRivals.addAll(saveRivals(match.id, rival1ID, rival2ID))
            }

            // shift the rivalIDs to the right.  The rightmost element becomes the second element.
            val last = rivalIDs.last()
            rivalIDs.removeAt(rivalIDs.size - 1)
            // Moves the last ID to index 1 while index 0 stays put, so [1,2,3,4] becomes
            // [1,4,2,3]. Over n-1 rounds every pair meets once.
            rivalIDs.add(1, last)
        }

        if (includeReverseMatch.value!!) {
            saveReverseMatches(allMatches, allRivals)
        }

        // Posted only after every match and rival has been saved, so observers get the ID once the
        // schedule exists.
        BaseContestViewModel.newContestID.postValue(contest.id)
    }

    private suspend fun saveMatchesRivalsForOddRivalCount(contest: Contest) {
        val selectedRivalIDString = SharedPreferencesManager.getValue("com.ralsara.doubleTopDartsScoreBoard.prefs.SELECTED_PLAYER_IDS_KEY", "")
        val rivalIDs = selectedRivalIDString
            .split(",")
            .map { it.trim().toLong() }
            .toMutableList()

        // Add the BYE player in front so the rival count becomes even.
        val byePlayer = this.byePlayer!!
        // Index 0 now holds the bye player, so three players become [B,1,2,3] and play 3 rounds.
        rivalIDs.add(0, byePlayer.id)

        val allMatches = mutableListOf<IMatch>()
        val allRivals = mutableListOf<IRival>()

        for (iteration in 0 until rivalIDs.size - 1) {
            // The BYE player at index 0 and its opponent get no match.
            for (playerIndex in 0 until (rivalIDs.size / 2 - 1)) {
                val match = saveNewMatch(
                    gameType,
                    ContestType.LEAGUE,
                    contest.id,
                    playerIndex,
                    MatchStatusType.READY
                )

                allMatches.add(match)

                // Save the rivals.
                val rival1ID = rivalIDs[playerIndex + 1]
                // The offsets skip index 0 and the last index. In [B,1,2,3] this pairs 1–2 while 3
                // sits out; after rotation [B,3,1,2] pairs 3–1 and 2 sits out.
                val rival2ID = rivalIDs[rivalIDs.size - 1 - playerIndex - 1]
                allRivals.addAll(saveRivals(match.id, rival1ID, rival2ID))
            }

            // shift the rivalIDs to the right.  The rightmost element becomes the second element.
            val last = rivalIDs.last()
            rivalIDs.removeAt(rivalIDs.size - 1)
            rivalIDs.add(1, last)
        }

        if (includeReverseMatch.value!!) {
            saveReverseMatches(allMatches, allRivals)
        }

        BaseContestViewModel.newContestID.postValue(contest.id)
    }

    private suspend fun saveRivals(
        matchID: Long,
        player1ID: Long,
        player2ID: Long
    ): List<IRival> {
        // The order decides which rival takes scoreboard position 0. Shuffling picks either order
        // at random for each match.
        val scoreboardPositions = if (includeReverseMatch.value!!) {
            // With a reverse match, keep the positions in order.
            listOf(0, 1)
        } else {
            // Without a reverse match, randomize the positions.
            listOf(0, 1).shuffled()
        }

        val rival1 = RivalFactory.createRival(
            gameType,
            player1ID,
            matchID,
            scoreboardPositions.first(),
            -1
        )
        val rival2 = RivalFactory.createRival(
            gameType,
            player2ID,
            matchID,
            scoreboardPositions.last(),
            -1
        )
        // The same rival objects are returned, so the caller can collect them for the
        // reverse-match step.
        saveNewRivals(listOf(rival1, rival2))
        return listOf(rival1, rival2)
    }

    fun save() {
        viewModelScope.launch {
            // The contest is saved first because every match is created with its id.
            val newContest = saveNewContest(gameType, ContestType.LEAGUE)
            saveMatchesAndRivals(newContest)
        }
    }

    fun updateIncludeReverseMatch(value: Boolean) {
        includeReverseMatch.value = value
    }
}
