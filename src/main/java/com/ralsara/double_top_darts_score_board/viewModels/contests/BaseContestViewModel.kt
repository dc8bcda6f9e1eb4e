/*
 * Builds and persists the fixtures of a darts contest for the view models that extend this class.
 * The save methods are suspend functions. Each creates a contest, match or rival through a factory
 * and waits inside coroutineScope until the repository insert finishes. Generated ids are written
 * back onto the objects so later steps can use them: a contest id feeds saveNewMatch, and a match
 * id feeds its rivals. createFixtureViewModel turns a stored match and its two rivals into a
 * display row, reading the score through getPlayerScore, while a bye player is loaded
 * asynchronously at construction.
 */
package com.ralsara.double_top_darts_score_board.viewModels.contests

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.ralsara.double_top_darts_score_board.data.repository.ContestRepository
import com.ralsara.double_top_darts_score_board.data.repository.MatchRepository
import com.ralsara.double_top_darts_score_board.data.repository.PlayerRepository
import com.ralsara.double_top_darts_score_board.data.repository.RivalRepository
import com.ralsara.double_top_darts_score_board.factory.ContestFactory
import com.ralsara.double_top_darts_score_board.factory.MatchFactory
import com.ralsara.double_top_darts_score_board.factory.RivalFactory
import com.ralsara.double_top_darts_score_board.interfaces.IMatch
import com.ralsara.double_top_darts_score_board.interfaces.IRival
import com.ralsara.double_top_darts_score_board.models.contest.Contest
import com.ralsara.double_top_darts_score_board.models.killer.KillerRival
import com.ralsara.double_top_darts_score_board.models.knockOut.KnockOutRival
import com.ralsara.double_top_darts_score_board.models.person.Player
import com.ralsara.double_top_darts_score_board.models.x01.X01Match
import com.ralsara.double_top_darts_score_board.models.x01.X01Rival
import com.ralsara.double_top_darts_score_board.system.DoubleTopApplication
import com.ralsara.double_top_darts_score_board.types.ContestType
import com.ralsara.double_top_darts_score_board.types.GameType
import com.ralsara.double_top_darts_score_board.types.MatchStatusType
import com.ralsara.double_top_darts_score_board.types.X01MatchType
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

open class BaseContestViewModel(var lifecycleOwner: LifecycleOwner): AndroidViewModel(DoubleTopApplication.getInstance()) {

    /**
     * These sit in the companion object, so one lazily created LiveData of each kind is shared by
     * every instance of this class and its subclasses for the life of the process.
     */
    companion object {

        val newContestID: MutableLiveData<Long> by lazy { MutableLiveData<Long>() }

        val updateContestID: MutableLiveData<Long> by lazy { MutableLiveData<Long>() }
    }

    /**
     * Stays null until the coroutine started by loadData has stored the repository result, so code
     * that reads it soon after construction can still see null.
     */
    var byePlayer: Player? = null


    init {
        loadData()
    }

    /**
     * Maps a match count to a round name: 0 or 1 gives Final, 2 gives Semi Final and 4 gives
     * Quarter Final. Any other count is spelled out, so 8 gives Last 8 and 3 gives Last 3.
     */
    private fun getTournamentRoundTitle(matchCount: Int): String =
        when(matchCount) {
            0, 1 -> "Final"
            2 -> "Semi Final"
            4 -> "Quarter Final"
            else -> "Last $matchCount"
        }

    private fun loadData() {
        viewModelScope.launch {
            // coroutineScope suspends until its launched child finishes, so the repository call is
            // complete when it returns.
            val byePlayerJob = coroutineScope {
                launch {
                    byePlayer = PlayerRepository.playerRepository.selectByePlayer()
                }
            }
            byePlayerJob.join()
        }
    }

    /**
     * Picks this match's rivals at ordinal 0 and 1; first throws NoSuchElementException if either
     * is missing from rivals.
     */
    fun createFixtureViewModel(contestType: ContestType, match: IMatch, rivals: List<IRival>): FixtureViewModel {

        val rival1 = rivals.first { it.matchID == match.id && it.ordinal == 0 }
        val rival2 = rivals.first { it.matchID == match.id && it.ordinal== 1 }

        val rival1Score = getPlayerScore(match, rival1)
        val rival2Score = getPlayerScore(match, rival2)

        // A finished tournament match with level scores, say 2 and 2, has its status rewritten to
        // FINISHED_DRAWN on the passed match object itself, and that rewritten status is what the
        // row receives.
        if (match.hasFinished() && contestType == ContestType.TOURNAMENT) {
            if (rival1Score == rival2Score) {
                match.matchStatus = MatchStatusType.FINISHED_DRAWN
            }
        }

        // The empty string fills the fourth slot, and the last argument is true only for BYE
        // matches.
        return FixtureViewModel(
            match.id,
            match.ordinal,
            match.matchStatus,
            "",
            rival1.name,
            rival2.name,
            rival1Score,
            rival2Score,
            rival1.teamOrdinal,
            rival2.teamOrdinal,
            match.matchStatus == MatchStatusType.BYE
        )
    }

    /**
     * Builds a header row rather than a playable match: id 0, ordinal -1, team ordinals -1 and
     * status UNPLAYABLE, with the title in the first rival's name slot. The argument is used as a
     * match count, so 4 gives Quarter Final.
     */
    fun createFixtureViewModelTitle(round: Int): FixtureViewModel{

        val title: String = getTournamentRoundTitle(round)

        // create new Fixture View Model
        return FixtureViewModel(
            0L,
            -1,
            MatchStatusType.UNPLAYABLE,
            "",
            title,
            "",
            0,
            0,
            -1,
            -1,
            true
        )
    }

    /**
     * Chooses which counter stands for the score by game type. Each cast throws ClassCastException
     * if the match or rival is not the matching subclass, and each !! throws if the LiveData holds
     * no value yet.
     */
    fun getPlayerScore(match: IMatch, rival: IRival): Int =
        when (match.gameType) {
            GameType.X01 -> {
                when ((match as X01Match).matchType) {
                    // FIRST_TO reports sets won and BEST_OF reports legs won.
                    X01MatchType.FIRST_TO -> {
                        (rival as X01Rival).sets.value!!
                    }
                    X01MatchType.BEST_OF -> {
                        (rival as X01Rival).legs.value!!
                    }
                }
            }
            GameType.KILLER -> {
                (rival as KillerRival).livesRemaining.value!!
            }
            GameType.KNOCK_OUT -> {
                (rival as KnockOutRival).livesRemaining.value!!
            }
            else -> {
                rival.currentScore.value!!
            }
        }

    /**
     * The insert returns the generated id, which is written onto the contest before it is
     * returned, so callers can pass it to saveNewMatch as contestID.
     */
    suspend fun saveNewContest(gameType: GameType, contestType: ContestType): Contest {

        val newContest = ContestFactory.createContest(gameType, contestType)
        val contestJob = coroutineScope {
            launch {
                coroutineScope {
                    launch {
                        newContest.id = ContestRepository.contestRepository.insertContest(newContest)
                    }
                }
            }
        }
        contestJob.join()

        return newContest

    }

    suspend fun saveNewMatch(gameType: GameType,
                             contestType: ContestType,
                             contestID: Long,
                             ordinal: Int,
                             matchStatus: MatchStatusType
    ): IMatch {

        // Created with id 0; the real id comes from the insert below and is set before the match
        // is returned.
        val newMatch = MatchFactory.createMatch(
            gameType,
            0L,
            contestID,
            contestType,
            ordinal,
            matchStatus
        )

        val saveMatchJob = coroutineScope {    // save new match to the database
            launch {
                newMatch.id = MatchRepository.matchRepository.insertMatch(newMatch)
            }
        }
        saveMatchJob.join()

        return newMatch
    }

    /**
     * Inserts the whole list in one repository call; the rival objects are not given ids here.
     */
    suspend fun saveNewRivals(rivals: List<IRival>) {

        // save rivals
        val newRivalsJob = coroutineScope {
            launch {
                launch {
                    RivalRepository.rivalRepository.insertRivals(rivals)
                }
            }
        }
        newRivalsJob.join()

    }

    /**
     * Adds a return fixture for each match with its two rivals swapped. Ordinals continue after
     * the highest existing one, so matches with ordinals 0, 1 and 2 get copies at 3, 4 and 5. An
     * empty list makes maxBy throw NoSuchElementException. Each match is inserted before its
     * rivals because they need the new match id.
     */
    suspend fun saveReverseMatches(matches: List<IMatch>, rivals: List<IRival>) {

        // get the highest ordinal
        var nextOrdinal = matches.maxBy { it.ordinal }.ordinal + 1

        // iterate matches
        matches.forEach { oldMatch ->

            // save new match
            val newMatch = saveNewMatch(
                gameType = oldMatch.gameType,
                contestType = oldMatch.contestType,
                contestID = oldMatch.contestID,
                ordinal = nextOrdinal++,
                matchStatus = oldMatch.matchStatus
            )

            // get the old rivals
            val oldRival1 = rivals.first { it.matchID == oldMatch.id && it.ordinal == 0 }
            // Both lookups throw if the old match lacks a rival at that ordinal. Below, the new
            // ordinal-0 slot gets the second player with that player's team ordinal, and the
            // ordinal-1 slot gets the first player.
            val oldRival2 = rivals.first { it.matchID == oldMatch.id && it.ordinal == 1 }

            // swap the rivals
            saveNewRivals(
                listOf(
                    RivalFactory.createRival(
                        gameType = newMatch.gameType,
                        playerID = oldRival2.playerID,
                        matchID = newMatch.id,
                        ordinal = oldRival1.ordinal,
                        teamOrdinal = oldRival2.teamOrdinal
                    ),
                    RivalFactory.createRival(
                        gameType = newMatch.gameType,
                        playerID = oldRival1.playerID,
                        matchID = newMatch.id,
                        ordinal = oldRival2.ordinal,
                        teamOrdinal = oldRival1.teamOrdinal
                    )
                )
            )

        }
    }

    /**
     * Not a suspend function: the update runs in viewModelScope, this method returns before it
     * completes, and the work is cancelled if the view model is cleared first.
     */
    fun updateContestHasFinished(contestID: Long) {
        viewModelScope.launch {
            val updateJob = coroutineScope {
                launch {
                    ContestRepository.contestRepository.updateContestHasFinished(contestID)
                }
            }
            updateJob.join()
        }
    }

    /**
     * Unlike updateContestHasFinished, this suspends the caller until the repository has written
     * the save date.
     */
    suspend fun updateContestSavedDate(contestID: Long) {

        val updateJob = coroutineScope {
            launch {
                coroutineScope {
                    launch {
                        ContestRepository.contestRepository.updateContestSaveDate(contestID)
                    }
                }
            }
        }
        updateJob.join()
    }
}
