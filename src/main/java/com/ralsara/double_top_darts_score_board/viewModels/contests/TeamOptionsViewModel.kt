/*
 * Drives the team set-up screen. It loads every player, then turns the comma-separated player IDs
 * stored in shared preferences into team selection rows, which the user assigns to team 1 or team
 * 2. Within each team, rows are numbered 0, 1, 2 and so on, and row i of team 1 is paired with row
 * i of team 2 to form match i. Confirming builds in-memory matches and rivals (optionally with
 * return matches) and fixture rows. Swap requests from FixtureViewModel reorder a match's
 * throwers, and a further confirm saves the contest, matches and rivals through the base class.
 */
package com.ralsara.double_top_darts_score_board.viewModels.contests

import android.view.View.GONE
import android.view.View.VISIBLE
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.ralsara.double_top_darts_score_board.R
import com.ralsara.double_top_darts_score_board.data.repository.PlayerRepository
import com.ralsara.double_top_darts_score_board.factory.MatchFactory
import com.ralsara.double_top_darts_score_board.factory.RivalFactory
import com.ralsara.double_top_darts_score_board.interfaces.IMatch
import com.ralsara.double_top_darts_score_board.interfaces.IRival
import com.ralsara.double_top_darts_score_board.managers.dataManager.SharedPreferencesManager
import com.ralsara.double_top_darts_score_board.managers.uiManagers.SnackBarManager
import com.ralsara.double_top_darts_score_board.models.person.Player
import com.ralsara.double_top_darts_score_board.models.team.TeamSelectionRival
import com.ralsara.double_top_darts_score_board.types.ContestType
import com.ralsara.double_top_darts_score_board.types.GameType
import com.ralsara.double_top_darts_score_board.types.MatchStatusType
import com.ralsara.double_top_darts_score_board.system.DoubleTopApplication
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

/**
 * lifecycleOwner is used to observe FixtureViewModel's shared swap request, and gameType is
 * stamped on every match and rival created here.
 */
class TeamOptionsViewModel(lifecycleOwner: LifecycleOwner, val gameType: GameType) : BaseContestViewModel(lifecycleOwner) {

    private var _teamSelectionRivals: MutableLiveData<MutableList<TeamSelectionRival>> = MutableLiveData()
    val teamSelectionRivals : LiveData<MutableList<TeamSelectionRival>> get() = _teamSelectionRivals
    private val _fixtureViewModels : MutableLiveData<MutableList<FixtureViewModel>> = MutableLiveData()
    val fixtureViewModels : LiveData<MutableList<FixtureViewModel>> get() = _fixtureViewModels

    /**
     * Set through updateIncludeReverseMatch and read by both createMatchesAndRivals and
     * confirmSelection, so it must be set before the first confirm.
     */
    private val includeReverseMatches = MutableLiveData(false)

    val fixtureViewsVisibility = MutableLiveData(GONE)
    val teamSelectionViewsVisibility = MutableLiveData(VISIBLE)
    /**
     * Switches confirmSelection from building fixtures to saving them; nothing here sets it back
     * to false.
     */
    val teamSelectionConfirmed = MutableLiveData(false)

    /**
     * Working matches use temporary IDs counting from 0 and contest ID 0; save rebuilds them with
     * persisted IDs.
     */
    private var iMatches: MutableList<IMatch> = mutableListOf()
    private var iRivals: MutableList<IRival> = mutableListOf()
    /**
     * Filled once by initialiseContest; every name lookup uses first, which throws if a player ID
     * is not in this list.
     */
    private var players = listOf<Player>()

    init {
        initialiseContest()
        observeData()
    }
    private fun createMatchesAndRivals() {
        iMatches.clear()
        iRivals.clear()

        var gameID = 0L
        var matchOrdinal = 0

        // Expects optionsAreValid to have passed. With 4 players, 2 per team, this gives 2 matches
        // with ordinals 0 and 1, and the lookups below throw if a team has no row for an ordinal.
        val numberOfMatches : Int = teamSelectionRivals.value!!.size / 2

        repeat (numberOfMatches){
            val match = MatchFactory.createMatch(
                gameType = gameType,
                matchID = gameID++,
                contestID = 0L,
                contestType = ContestType.TEAM,
                ordinal = matchOrdinal++,
                matchStatus = MatchStatusType.TEAM_SET_UP
            )

            iMatches.add(match)

            val team1Rival = teamSelectionRivals.value!!.first { it.matchOrdinal == match.ordinal && it.teamOrdinal == 1 }
            val team2Rival = teamSelectionRivals.value!!.first { it.matchOrdinal == match.ordinal && it.teamOrdinal == 2 }

            // A row's playerOrdinal becomes the rival's throwing position, which
            // loadFixtureViewModels and swapPlayers read back as ordinal; team 1 rows start at 0
            // and team 2 rows at 1.
            val team1iRival = RivalFactory.createRival(gameType, team1Rival.playerID, match.id, team1Rival.playerOrdinal, team1Rival.teamOrdinal)
            val team2iRival = RivalFactory.createRival(gameType, team2Rival.playerID, match.id, team2Rival.playerOrdinal, team2Rival.teamOrdinal)

            iRivals.addAll(listOf(team1iRival, team2iRival))
        }

        if(includeReverseMatches.value!!) {
            val existingMatchCount = iMatches.size
            // Return matches continue the ordinals after the last base match, so with matches 0
            // and 1 the copies get 2 and 3. Looping only to existingMatchCount stops the loop from
            // visiting the copies it adds.
            matchOrdinal = iMatches.maxBy { it.ordinal }.ordinal + 1

            for (x : Int in 0 until existingMatchCount){
                val reverseMatch = iMatches[x]
                val reverseMatchRivals = iRivals.filter { it.matchID == reverseMatch.id }

                val newMatch = MatchFactory.createMatch(
                    gameType = reverseMatch.gameType,
                    matchID = gameID++,
                    contestID = 0L,
                    contestType = ContestType.TEAM,
                    ordinal = matchOrdinal++,
                    matchStatus = MatchStatusType.TEAM_SET_UP
                )

                iMatches.add(newMatch)

                val rival1 = reverseMatchRivals.first{it.ordinal == 0}
                val rival2 = reverseMatchRivals.first{it.ordinal == 1}

                //Reverse match positions (swap ordinal and team ordinal)
                val newiRival1 = RivalFactory.createRival(newMatch.gameType, rival2.playerID, newMatch.id, rival1.ordinal, rival2.teamOrdinal)
                // Each player keeps their own team ordinal, so only the throwing order flips
                // between a match and its return match.
                val newiRival2 = RivalFactory.createRival(newMatch.gameType, rival1.playerID, newMatch.id, rival2.ordinal, rival1.teamOrdinal)

                iRivals.addAll(listOf(newiRival1, newiRival2))
            }
        }
    }
    private fun initialiseContest() {
        viewModelScope.launch {
            // coroutineScope waits for the child launch to finish, so players is filled before
            // loadTeamSelectionRivals looks names up.
            coroutineScope {
                launch { players = PlayerRepository.playerRepository.selectAllPlayers() }
            }

            loadTeamSelectionRivals()
        }
    }
    private fun swapPlayers(matchID : Long){
        val match = iMatches.first { it.id == matchID }
        val rivals = iRivals.filter { it.matchID == match.id }
        // This local list shadows the property and matches rows by matchOrdinal. For a return
        // match, whose ordinal is above every row's, nothing is found and only the rivals change.
        val teamSelectionRivals = teamSelectionRivals.value!!.filter { it.matchOrdinal == match.ordinal }

        teamSelectionRivals.forEach {
            it.playerOrdinal = if(it.playerOrdinal == 0) 1 else 0

        }
        // Toggling flips 0 and 1, and the rival now at ordinal 0 is flagged as throwing first and
        // at the oche.
        rivals.forEach {
            it.ordinal = if(it.ordinal == 0) 1 else 0
            it.isThrowingFirst.value = it.ordinal == 0
            it.isAtTheOche.value = it.ordinal == 0
        }
    }
    private fun loadFixtureViewModels() {
        val newFixtureViewModels : MutableList<FixtureViewModel> = mutableListOf()
        iMatches.forEach { match ->
            val rival1 : IRival = iRivals.first { it.matchID == match.id && it.ordinal == 0 }
            val rival2 : IRival = iRivals.first { it.matchID == match.id && it.ordinal == 1 }
            val rival1Name = players.first { it.id == rival1.playerID }.name
            val rival2Name = players.first { it.id == rival2.playerID }.name
            val newFixtureViewModel = FixtureViewModel(match.id, match.ordinal, match.matchStatus, "", rival1Name, rival2Name, 0, 0, rival1.teamOrdinal, rival2.teamOrdinal)

            newFixtureViewModels.add(newFixtureViewModel)
        }
        // Assigning a new list, rather than editing the old one, is what notifies observers.
        _fixtureViewModels.value = newFixtureViewModels
    }
    private fun loadTeamSelectionRivals() {
        // The stored value is split on commas and each trimmed entry is parsed with toLong, which
        // throws on any entry that is not a number; rows follow the stored order.
        val playerIDs : List<Long> = SharedPreferencesManager.getValue("com.ralsara.doubleTopDartsScoreBoard.prefs.SELECTED_PLAYER_IDS_KEY", "").split(",").map { it.trim().toLong() }

        val newTeamSelectionRivals : MutableList<TeamSelectionRival> = mutableListOf()
        // Rows get IDs 1, 2, 3 in that order; updateRivalOnTeamChange finds rows by this ID.
        var rivalID = 1
        playerIDs.forEach { playerID ->
            val player = players.first { it.id == playerID }
            newTeamSelectionRivals.add(TeamSelectionRival(rivalID, player.id, player.name, rivalID, 0, 0))
            rivalID++
        }

        _teamSelectionRivals.value = newTeamSelectionRivals
    }
    private fun observeData(){

        // swapPlayersMatchID is shared through FixtureViewModel's companion. Resetting it to null
        // after handling lets the same match be swapped again, and the null that follows is
        // ignored.
        FixtureViewModel.swapPlayersMatchID.observe(lifecycleOwner) { matchID ->
            if(matchID != null){
                swapPlayers(matchID)
                loadFixtureViewModels()
                FixtureViewModel.swapPlayersMatchID.value = null
            }
        }
    }
    /**
     * Runs in one coroutine, in order. The contest is saved first so its ID can go on each match,
     * and each saved match's ID replaces the temporary one on its rebuilt rivals. Matches are
     * stored as READY, and the contest ID is posted only after every match and rival.
     */
    private fun save(){
        viewModelScope.launch {
            val newContest = saveNewContest(gameType, ContestType.TEAM)

            iMatches.forEach {
                val saveNewMatch = saveNewMatch(gameType, ContestType.TEAM, newContest.id, it.ordinal, MatchStatusType.READY)
                val saveRivals = iRivals.filter { rival -> rival.matchID == it.id }.map{rival -> RivalFactory.createRival(gameType, rival.playerID, saveNewMatch.id, rival.ordinal, rival.teamOrdinal)}
                saveNewRivals(saveRivals)
            }
            BaseContestViewModel.newContestID.postValue(newContest.id)
        }
    }

    /**
     * The first call builds matches and fixtures and switches the views, while a later call saves.
     * When reverse matches are on, the recursive call sees the confirmed flag and saves at once,
     * so building and saving happen in one step.
     */
    fun confirmSelection(){
        if(!teamSelectionConfirmed.value!!) {
            createMatchesAndRivals()
            loadFixtureViewModels()
            setTeamSelectionAsConfirmed()
            if (includeReverseMatches.value!!)
                confirmSelection()
        }
        else
            save()
    }

    private fun setTeamSelectionAsConfirmed() {
        teamSelectionConfirmed.value = true
        teamSelectionViewsVisibility.value = GONE
        fixtureViewsVisibility.value = VISIBLE
    }

    /**
     * Checks that no row is unassigned and that both teams are the same size. The message is empty
     * when the options are valid, and it is passed to SnackBarManager in either case.
     */
    fun optionsAreValid(): Boolean {
        val teamNotAssignedRivals = teamSelectionRivals.value!!.filter { it.teamOrdinal == 0 }
        val team1Rivals = teamSelectionRivals.value!!.filter { it.teamOrdinal == 1 }
        val team2Rivals = teamSelectionRivals.value!!.filter { it.teamOrdinal == 2 }

        val message = if (teamNotAssignedRivals.isNotEmpty())
            getApplication<DoubleTopApplication>().getString(R.string.all_players_must_be_assigned_to_a_team)
        else if (team1Rivals.size != team2Rivals.size)
            getApplication<DoubleTopApplication>().getString(R.string.each_team_must_have_the_same_number_of_players)
        else
            ""

        SnackBarManager.display(message)

        return message.isBlank()
    }

    fun updateIncludeReverseMatch(value: Boolean) {
        includeReverseMatches.value = value
    }

    /**
     * The row joins the end of the chosen team: if team 1 already holds match ordinals 0 and 1,
     * the row gets 2. A team 1 row throws first with playerOrdinal 0, and any other choice gets 1.
     * sortRivals then closes the gap left in the old team.
     */
    fun updateRivalOnTeamChange(teamSelectionRival: TeamSelectionRival, selectedTeam: Int) {
        _teamSelectionRivals.value!!.first { it.id == teamSelectionRival.id }.let { rival ->
            val matchOrdinal = if(teamSelectionRivals.value!!.any { it.teamOrdinal == selectedTeam })
            { _teamSelectionRivals.value!!.filter { it.teamOrdinal == selectedTeam }.maxBy { it.matchOrdinal }.matchOrdinal + 1 }
                else 0
            rival.teamOrdinal = selectedTeam
            rival.matchOrdinal = matchOrdinal
            rival.playerOrdinal = if(rival.teamOrdinal == 1 ) 0 else 1
            rival
        }
        sortRivals()
    }

    /**
     * Rebuilds the list as unassigned rows, then team 1, then team 2. Team rows are renumbered
     * from 0 after sorting, so if team 1 held ordinals 1 and 2 after a row left, they become 0 and
     * 1. Unassigned rows are only sorted.
     */
    private fun sortRivals() {

        val notAssigned : MutableList<TeamSelectionRival> = _teamSelectionRivals.value!!.filter { it.teamOrdinal == 0 }.toMutableList()
        if(notAssigned.size > 1)notAssigned.sortBy { it.matchOrdinal }

        val team1 : MutableList<TeamSelectionRival> = _teamSelectionRivals.value!!.filter { it.teamOrdinal == 1 }.toMutableList()
        if(team1.size > 1){
            team1.sortBy { it.matchOrdinal }
        }
        team1.forEachIndexed { index, teamSelectionRival -> teamSelectionRival.matchOrdinal = index }

        val team2 : MutableList<TeamSelectionRival> = _teamSelectionRivals.value!!.filter { it.teamOrdinal == 2 }.toMutableList()
        if(team2.size > 1){
            team2.sortBy { it.matchOrdinal }
        }
        team2.forEachIndexed { index, teamSelectionRival -> teamSelectionRival.matchOrdinal = index }

        val newRivalList : MutableList<TeamSelectionRival> = mutableListOf()
        newRivalList.addAll(notAssigned)
        newRivalList.addAll(team1)
        newRivalList.addAll(team2)

        // A fresh list is published so observers see the change; the rows in it are the same
        // objects, edited in place.
        _teamSelectionRivals.value = newRivalList
    }
}
