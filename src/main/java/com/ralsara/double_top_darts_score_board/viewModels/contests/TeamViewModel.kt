/*
 * Loads a team contest's players, the contest and its matches in parallel, then the rivals for
 * those matches, and publishes one FixtureViewModel per match. Loading starts as soon as the
 * object is built, and the private fields are filled in that order. Once every match has finished,
 * it counts fixture wins per team, publishes the result text, shows it and marks the contest
 * finished.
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

class TeamViewModel(lifecycleOwner: LifecycleOwner, val contestID: Long) : BaseContestViewModel(
    lifecycleOwner
) {
    /**
     * Set only inside loadData. Reading it before the first load block completes throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var contest: Contest
    private var players: List<Player> = emptyList()
    private var matches: List<IMatch> = emptyList()
    private var rivals: List<IRival> = emptyList()
    private val _fixtureViewModels = MutableLiveData<List<FixtureViewModel>>()
    /**
     * Starts empty and hidden (GONE), and stays that way unless every match has finished.
     */
    private val _winner = MutableLiveData("")
    private val _winnerVisibility = MutableLiveData(View.GONE)

    init {
        loadData()
    }

    private fun loadData() {
        viewModelScope.launch {
            // Players, contest and matches load in parallel; wait for the last launched job
            val job = coroutineScope {
                launch { players = PlayerRepository.playerRepository.selectAllPlayers() }
                launch { contest = ContestRepository.contestRepository.selectContest(contestID) }
                launch { matches = MatchRepository.matchRepository.selectContestMatches(contestID) }
            }
            job.join()

            // The rival query needs both the match ids and the contest's gameType, so it can only
            // run after the first block.
            val matchIDs = matches.map { match -> match.id }
            coroutineScope {
                launch { rivals = RivalRepository.rivalRepository.selectRivals(matchIDs, contest.gameType) }
            }.join()
            loadFixtureViewModels()

            // Any unfinished match ends loading here, so no winner is shown and the contest is not
            // marked finished. With no matches at all, setWinner still runs and yields "Draw".
            for (match in matches)
                if (!match.hasFinished()) return@launch
            setWinner()
            updateContestHasFinished(contest.id)
        }
    }

    private fun loadFixtureViewModels() {
        val fixtureViewModels = mutableListOf<FixtureViewModel>()
        for (match in matches)
            fixtureViewModels.add(createFixtureViewModel(contest.contestType, match, rivals))
        // Runs inside viewModelScope, whose main dispatcher allows assigning value directly.
        _fixtureViewModels.value = fixtureViewModels
    }

    private fun setWinner() {
        // Relies on loadFixtureViewModels having set the value first. A fixture counts for the
        // team of its winner, whichever side throws first; tied fixtures count for neither team.
        val winnerTeams = fixtureViewModels.value!!.map {
            if (it.rival1Score > it.rival2Score) it.rival1Team else if (it.rival1Score < it.rival2Score) it.rival2Team else 0
        }
        // For example, winners [1, 2, 1, 0] give team1Points 2 and team2Points 1, so the result is
        // "Winner: Team 1".
        val team1Points = winnerTeams.count { it == 1 }
        val team2Points = winnerTeams.count { it == 2 }

        _winner.value = when {
            team1Points > team2Points -> "Winner: Team 1"
            team1Points < team2Points -> "Winner: Team 2"
            else -> "Draw"
        }
        _winnerVisibility.value = View.VISIBLE
    }

    /**
     * These are read-only views over the private mutable holders, which only this class updates.
     */
    val fixtureViewModels: LiveData<List<FixtureViewModel>> get() = _fixtureViewModels
    val winner: LiveData<String> get() = _winner
    val winnerVisibility: LiveData<Int> get() = _winnerVisibility
}
