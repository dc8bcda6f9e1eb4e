/*
 * Drives a knockout contest screen: it loads the contest, its players, matches and rivals, then
 * either builds the next round or publishes the fixture list and, once the last match is won, the
 * winner. loadData is the entry point. When every match is won or a bye and more rounds remain,
 * setUpNextRound saves the new matches and rivals and posts the contest ID on updateContestID,
 * whose observer calls loadData again. The contest, matches and rivals fields are shared by all
 * methods and are replaced on each load. resetDrawnMatch lets a drawn match be replayed and
 * signals completion through resetMatchID.
 */
package com.ralsara.double_top_darts_score_board.viewModels.contests

import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.ralsara.double_top_darts_score_board.data.repository.ContestRepository
import com.ralsara.double_top_darts_score_board.data.repository.MatchLogsRepository
import com.ralsara.double_top_darts_score_board.data.repository.MatchRepository
import com.ralsara.double_top_darts_score_board.data.repository.PlayerRepository
import com.ralsara.double_top_darts_score_board.data.repository.RivalRepository
import com.ralsara.double_top_darts_score_board.factory.RivalFactory
import com.ralsara.double_top_darts_score_board.interfaces.IMatch
import com.ralsara.double_top_darts_score_board.interfaces.IRival
import com.ralsara.double_top_darts_score_board.models.contest.Contest
import com.ralsara.double_top_darts_score_board.models.person.Player
import com.ralsara.double_top_darts_score_board.services.tournamentService.TournamentService
import com.ralsara.double_top_darts_score_board.types.ContestType
import com.ralsara.double_top_darts_score_board.types.MatchStatusType
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

class TournamentViewModel(
    lifecycleOwner: LifecycleOwner,
    val contestID: Long
) : BaseContestViewModel(lifecycleOwner) {
    /**
     * lateinit, so reading it before loadData assigns it throws.
     */
    private lateinit var contest: Contest
    private var players: List<Player> = listOf()
    private var matches: List<IMatch> = listOf()
    private var rivals: List<IRival> = listOf()


    private val _fixtureViewModels: MutableLiveData<List<FixtureViewModel>> =
        MutableLiveData<List<FixtureViewModel>>()
    private val _winner: MutableLiveData<String> = MutableLiveData<String>("")
    private val _winnerVisibility: MutableLiveData<Int> = MutableLiveData<Int>(View.GONE)
    /**
     * Index of the last round title in the fixture list, so the view can scroll to the latest
     * round.
     */
    private val _scrollToFixtureIndex: MutableLiveData<Int> by lazy { MutableLiveData<Int>() }
    /**
     * Set to a match ID once resetDrawnMatch has written that match's reset.
     */
    val resetMatchID: MutableLiveData<Long> by lazy { MutableLiveData<Long>() }

    init {
        loadData()
    }

    /**
     * Returns one winning player ID per given match, in match order, and that order decides the
     * pairings built by setUpNextRound. Throws unless a match has exactly two rivals.
     */
    private fun getMatchWinnersPlayerIDs(lastRoundMatches: List<IMatch>): List<Long> {
        val matchWinnerIDs = lastRoundMatches.map { match: IMatch ->
            val matchRivals = rivals.filter { rival -> rival.matchID == match.id }

            if (matchRivals.size != RIVALS_SIZE) throw Exception("Match should have $RIVALS_SIZE rivals")

            // A rival drawn against the bye player advances without a score comparison
            val rivalWinnerId: Long =
                if (matchRivals.any { rival -> rival.playerID == byePlayer!!.id }) {
                    matchRivals.first { rival -> rival.playerID != byePlayer!!.id }.playerID
                } else {
                    // maxBy returns the first rival with the highest score, so equal scores pick
                    // the rival listed first.
                    matchRivals.maxBy { rival -> getPlayerScore(match, rival) }.playerID
                }

            return@map rivalWinnerId
        }

        return matchWinnerIDs
    }

    /**
     * Bye matches have no play, so they count as finished. A drawn match is still to be replayed.
     */
    private fun hasRoundFinished(): Boolean {
        val unFinishedMatches =
            matches.filterNot { match -> match.matchStatus == MatchStatusType.FINISHED_WON || match.matchStatus == MatchStatusType.BYE }

        return unFinishedMatches.isEmpty()
    }

    private fun loadData() {
        viewModelScope.launch {
            // coroutineScope suspends until all three launches finish, so matches and contest are
            // set before the rival query below needs their IDs and game type.
            val job = coroutineScope {
                launch { players = PlayerRepository.playerRepository.selectAllPlayers() }
                launch { contest = ContestRepository.contestRepository.selectContest(contestID) }
                launch { matches = MatchRepository.matchRepository.selectContestMatches(contestID) }
            }
            job.join()

            val matchIDs = matches.map { match -> match.id }

            coroutineScope {
                launch { rivals = RivalRepository.rivalRepository.selectRivals(matchIDs, contest.gameType) }
            }.join()

            // Zero means no further round follows, so a finished contest gets a winner rather than
            // new matches.
            val tournamentMatchesCount = TournamentService.getMatchCountForNextRound(matches.size)
            if (hasRoundFinished() && tournamentMatchesCount > 0) {
                setUpNextRound()
            } else {
                loadFixtureViewModels()

                if (tournamentMatchesCount == 0 && hasRoundFinished()) {
                    setWinner()
                    updateContestHasFinished(contest.id)
                }
            }
        }
    }

    private fun loadFixtureViewModels() {
        // Keeps only the rivals whose match was loaded.
        rivals = rivals.filter { rival -> matches.any { match -> match.id == rival.matchID } }.toMutableList()
        var fixtureViewModels: MutableList<FixtureViewModel> = mutableListOf()
        // Rounds are laid out in match order, halving each time. With 4 first-round matches the
        // list becomes a title at 0, matches 1-4, a title at 5, matches 6-7, a title at 8 and
        // match 9. A title is inserted whenever the list length reaches currentIndex, which then
        // jumps past that round's matches.
        var fixtureModelsCount = TournamentService.getFirstRoundMatchCount(matches.size)
        var scrollToFixtureModelIndex = 0
        var currentIndex = 0
        matches.forEach { match ->
            if (fixtureViewModels.size == currentIndex) {
                // Ends as the index of the last title added, which is the latest round shown.
                scrollToFixtureModelIndex = currentIndex
                fixtureViewModels.add(createFixtureViewModelTitle(fixtureModelsCount))
                currentIndex += (fixtureModelsCount + 1) //Add 1 to account for title ViewModel
                fixtureModelsCount /= 2
            }
            fixtureViewModels.add(createFixtureViewModel(contest.contestType, match, rivals))
        }
        _fixtureViewModels.value = fixtureViewModels
        _scrollToFixtureIndex.value = scrollToFixtureModelIndex
    }


    private fun setUpNextRound() {
        // The observer is registered before the save below posts the contest ID, so the reload
        // happens once the new round is stored. Clearing the value notifies again with null, which
        // the null check ignores. The observers are then removed so later posts do not trigger
        // another reload.
        updateContestID.observe(lifecycleOwner) { contestId ->
            if (contestId != null) {
                loadData()
                updateContestID.value = null
                updateContestID.removeObservers(lifecycleOwner)
            }
        }

        val currentRoundMatchCount = TournamentService.getMatchCountForCurrentRound(matches.size)
        val nextRoundMatchCount = TournamentService.getMatchCountForNextRound(matches.size)
        // Matches are ordered by round, so the current round is the tail of the list.
        val currentRoundMatches = matches.takeLast(currentRoundMatchCount)

        val matchWinnersPlayerIDs = getMatchWinnersPlayerIDs(currentRoundMatches).distinct()
        // Winners are paired in order: with winners a, b, c, d and two next-round matches, the
        // pairs are (a, b) and (c, d). first() throws if fewer than twice the next-round count
        // remain.
        val winnersIDs = matchWinnersPlayerIDs.distinct().toMutableList()
        // New matches get ordinals continuing after the highest ordinal in the current round.
        var matchOrdinal = currentRoundMatches.maxOf { match -> match.ordinal } + BASE_ORDINAL

        viewModelScope.launch {
            val newRivals = mutableListOf<IRival>()
            repeat(nextRoundMatchCount) {
                val newMatch = saveNewMatch(
                    gameType = contest.gameType,
                    contestType = ContestType.TOURNAMENT,
                    contestID = contestID,
                    ordinal = matchOrdinal,
                    matchStatus = MatchStatusType.READY
                )
                matchOrdinal++

                newRivals.add(
                    RivalFactory.createRival(
                        gameType = contest.gameType,
                        playerID = winnersIDs.first(),
                        matchID = newMatch.id,
                        ordinal = RIVAL1_POSITION,
                        teamOrdinal = -1
                    ))

                winnersIDs.removeAt(0)

                newRivals.add(
                    RivalFactory.createRival(
                        gameType = contest.gameType,
                        playerID = winnersIDs.first(),
                        matchID = newMatch.id,
                        ordinal = RIVAL2_POSITION,
                        teamOrdinal = -1
                    )
                )

                winnersIDs.removeAt(0)
            }

            // Rivals are saved after all new matches exist, and the contest ID is posted last, so
            // loadData reloads only after everything is stored.
            updateContestSavedDate(contestID)
            saveNewRivals(newRivals)
            updateContestID.postValue(contest.id)
        }
    }

    val fixtureViewModels: LiveData<List<FixtureViewModel>> get() = _fixtureViewModels
    val scrollToFixtureIndex: LiveData<Int> get() = _scrollToFixtureIndex
    val winner: LiveData<String> get() = _winner
    val winnerVisibility: LiveData<Int> get() = _winnerVisibility

    /**
     * Throws if the fixture list is unset or holds no fixture with that match ID.
     */
    fun isFixtureToBeReplayed(matchID: Long): Boolean {
        val fixture = fixtureViewModels.value!!.first { fixture -> fixture.matchID == matchID }
        return fixture.matchStatus == MatchStatusType.FINISHED_DRAWN
    }

    private fun setWinner() {
        // The last match is the final. A strictly higher score for the first rival names that
        // rival; any other result names the second rival.
        val winnerMatch = matches.last()
        val winnerMatchRivals = rivals.filter { rival -> rival.matchID == winnerMatch.id }
        val rival1Score = getPlayerScore(winnerMatch, winnerMatchRivals[0])
        val rival2Score = getPlayerScore(winnerMatch, winnerMatchRivals[1])
        val winner =
            if (rival1Score > rival2Score) "Winner: ${winnerMatchRivals[0].name}"
            else "Winner: ${winnerMatchRivals[1].name}"
        _winner.value = winner
        _winnerVisibility.value = View.VISIBLE
    }

    fun resetDrawnMatch(matchID: Long) {
        val match = matches.first { match -> match.id == matchID }
        match.matchStatus = MatchStatusType.READY
        // Each rival of the match is replaced by one rebuilt through RivalFactory from it, and the
        // whole list is then written back.
        val tempRivals = rivals.toMutableList()
        for (index in tempRivals.indices) {
            val rival = tempRivals[index]
            if (rival.matchID == matchID) {
                tempRivals[index] = RivalFactory.createRival(rival, contest.gameType)
            }
        }
        rivals = tempRivals

        // resetMatchID is set only after the match, the rivals and the match log deletion are all
        // done. viewModelScope runs on the main thread, so setting value directly is allowed.
        viewModelScope.launch {
            val job = coroutineScope {
                launch { MatchRepository.matchRepository.updateMatch(match) }
                launch { RivalRepository.rivalRepository.updateRivals(tempRivals) }
                launch { MatchLogsRepository.matchLogRepository.deleteMatchLogRecord(matchID) }
            }
            job.join()

            resetMatchID.value = matchID

        }
    }

    companion object {
        /**
         * Each match must have exactly this many rivals, ordered by positions 0 and 1.
         */
        private const val RIVALS_SIZE: Int = 2
        private const val RIVAL1_POSITION: Int = 0
        private const val RIVAL2_POSITION: Int = 1
        private const val BASE_ORDINAL: Int = 1
    }

}
