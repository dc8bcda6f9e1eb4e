/*
 * Builds the screen state for one league contest. Loading starts from the constructor: it fetches
 * players, the contest and its matches, then the rivals for those matches, and from them publishes
 * one fixture view model per match and a sorted league table. The steps run in a fixed order
 * because rivals need the match IDs and the contest's game type, and the table needs both matches
 * and rivals. When every loaded match has finished, it reads the published table to name the
 * leader and marks the contest finished.
 */
package com.ralsara.double_top_darts_score_board.viewModels.contests

import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.ralsara.double_top_darts_score_board.data.repository.ContestRepository
import com.ralsara.double_top_darts_score_board.data.repository.MatchRepository
import com.ralsara.double_top_darts_score_board.data.repository.PlayerRepository
import com.ralsara.double_top_darts_score_board.data.repository.RivalRepository
import com.ralsara.double_top_darts_score_board.interfaces.IMatch
import com.ralsara.double_top_darts_score_board.interfaces.IRival
import com.ralsara.double_top_darts_score_board.models.contest.Contest
import com.ralsara.double_top_darts_score_board.models.person.Player
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlin.math.abs

class LeagueViewModel(lifecycleOwner: LifecycleOwner, val contestID: Long): BaseContestViewModel(lifecycleOwner) {

    // fields
    lateinit var contest: Contest
    /**
     * These lists are empty until loadData's coroutine replaces them.
     */
    var players = listOf<Player>()
    var matches = listOf<IMatch>()
    var rivals = listOf<IRival>()

    private val _fixtureViewModels = MutableLiveData<List<FixtureViewModel>>()
    val fixtureViewModels: LiveData<List<FixtureViewModel>> get() = _fixtureViewModels

    private val _tableItemViewModels = MutableLiveData<List<TableItemViewModel>>()
    val tableItemViewModels: LiveData<List<TableItemViewModel>> get() = _tableItemViewModels

    private val _winner = MutableLiveData("")
    val winner: LiveData<String> get() = _winner

    private val _winnerVisibility = MutableLiveData(View.GONE)
    val winnerVisibility: LiveData<Int> get() = _winnerVisibility

    init {

        // Load game data
        loadData()
    }

    /**
     * Each win is worth two points and each draw one. For example, 3 won, 1 drawn and 2 lost gives
     * played 6 and points 7.
     */
    private fun createTableViewModel(rival: IRival, won: Int, drawn: Int, lost: Int, scoreDifference: Int): TableItemViewModel {
        return TableItemViewModel(
            playerName = rival.name,
            played = won + drawn + lost,
            won = won,
            drawn = drawn,
            lost = lost,
            points = ((won * 2) + drawn),
            scoreDifference = scoreDifference,
        )
    }
    private fun loadData() {

        viewModelScope.launch {
            // The three loads run concurrently. coroutineScope returns only after all of its
            // children complete, so contest and matches are set before the rival query reads them.
            coroutineScope {

                // load players
                launch {
                    players = PlayerRepository.playerRepository.selectAllPlayers()
                }

                // load contest
                launch {
                    contest = ContestRepository.contestRepository.selectContest(contestID)
                }

                // load matches
                launch {
                    matches = MatchRepository.matchRepository.selectContestMatches(contestID)
                }

            }.join()

            // Load rivals
            val matchIDs = matches.map {
                it.id
            }
            coroutineScope {

                launch {
                    // contest.gameType is passed along, so this query depends on the contest load
                    // above having finished.
                    rivals = RivalRepository.rivalRepository.selectRivals(matchIDs, contest.gameType)
                }

            }

            // Load view models
            loadFixtureViewModels()
            // This must run before setWinner, which reads the table LiveData value set here.
            loadTableViewModels()

            // Check if all matches have finished
            if (matches.all { it.hasFinished() })
            {
                setWinner()
                updateContestHasFinished(contest.id)
            }
        }
    }

    private fun loadFixtureViewModels() {

        val fixtureViewModels = mutableListOf<FixtureViewModel>()
        for (match in matches) {
            fixtureViewModels.add(createFixtureViewModel(contest.contestType, match, rivals))
        }
        _fixtureViewModels.value = fixtureViewModels
    }

    private fun loadTableViewModels() {

        val tableItemViewModels = mutableListOf<TableItemViewModel>()
        // There is one table row per distinct player among the rivals. The first rival record for
        // that player supplies the displayed name.
        val playerIDs = rivals.map { it.playerID }.distinct()

        for (playerID in playerIDs) {

            val playerRivals = rivals.filter { it.playerID == playerID }
            val rival = rivals.first { it.playerID == playerID }

            var won = 0
            var drawn = 0
            var lost = 0
            var scoreDifference = 0

            for (playerRival in playerRivals) {

                val match = matches.first { it.id == playerRival.matchID }
                // Unfinished matches add nothing to played, won, drawn, lost or score difference.
                if (!match.hasFinished()) {
                    continue
                }

                val servingRival = rivals.first { it.playerID == playerID && it.matchID == match.id }
                // The opponent is the first rival in the same match whose player differs from the
                // current one.
                val receivingRival = rivals.first { it.playerID != playerID && it.matchID == match.id }

                val playerScore = getPlayerScore(match, servingRival)
                val opponentScore = getPlayerScore(match, receivingRival)

                if (playerScore > opponentScore) {
                    won++
                }
                else if (playerScore < opponentScore) {
                    lost++
                }
                else {
                    drawn++
                }

                // This is a signed margin. With a player score of 2 and an opponent score of 5 it
                // gives -3, and with 5 against 2 it gives +3.
                var currScore = abs(playerScore - opponentScore)
                if (playerScore < opponentScore) {
                    currScore *= -1
                }
                scoreDifference += currScore

            }

            val tableViewModel = createTableViewModel(rival, won, drawn, lost, scoreDifference)
            tableItemViewModels.add(tableViewModel)
        }

        // Sort ascending by points, then score difference, and reverse so the leader comes first
        _tableItemViewModels.value = tableItemViewModels
            .sortedWith(compareBy<TableItemViewModel>(
                { it.points },
                { it.scoreDifference }))
            .reversed()
    }

    private fun setWinner() {
        // After the descending sort, the first row holds the most points, with score difference
        // breaking ties.
        val value = tableItemViewModels.value!!
        _winner.value = "Winner: ${value.first().playerName}"
        _winnerVisibility.value = View.VISIBLE
    }
}
