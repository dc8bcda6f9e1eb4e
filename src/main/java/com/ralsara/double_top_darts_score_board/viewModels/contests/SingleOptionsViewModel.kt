/*
 * Saves a new single-game contest as soon as the view model is constructed. One coroutine in
 * viewModelScope stores the contest, then a READY match under it, then one rival per selected
 * player ID from shared preferences, and finally posts the contest ID to newContestID. Each step
 * needs the ID returned by the step before it.
 */
package com.ralsara.double_top_darts_score_board.viewModels.contests

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.viewModelScope

import com.ralsara.double_top_darts_score_board.factory.RivalFactory
import com.ralsara.double_top_darts_score_board.interfaces.IRival
import com.ralsara.double_top_darts_score_board.managers.dataManager.SharedPreferencesManager
import com.ralsara.double_top_darts_score_board.types.ContestType
import com.ralsara.double_top_darts_score_board.types.GameType
import com.ralsara.double_top_darts_score_board.types.MatchStatusType

import kotlinx.coroutines.launch

class SingleOptionsViewModel(lifecycleOwner: LifecycleOwner, val gameType: GameType) : BaseContestViewModel(lifecycleOwner) {
    companion object {
        /**
         * Shared by all instances; holds -1 until the save coroutine stores the new match's ID.
         */
        var matchID: Long = -1
            private set
    }

    init {
        save()
    }

    private fun createRivals(matchID: Long): List<IRival> {
        val prefsIDs = SharedPreferencesManager.getValue("com.ralsara.doubleTopDartsScoreBoard.prefs.SELECTED_PLAYER_IDS_KEY", "")
        // Every comma-separated entry must parse as a Long, otherwise toLong throws.
        val ids = prefsIDs.split(",").map { it.trim().toLong() }
        val rivals: MutableList<IRival> = ArrayList()
        // The list position becomes the rival's index, and only the first ID gets true for both i
        // == 0 flags.
        ids.forEachIndexed { i, id ->
            rivals.add(RivalFactory.createDefaultRival(gameType, 0, id, "", matchID, i, -1, i == 0, i == 0, ""))
        }
        return rivals
    }

    private fun save() {
        viewModelScope.launch {
            val contest = saveNewContest(gameType, ContestType.SINGLE)
            val match = saveNewMatch(contest.gameType, ContestType.SINGLE, contest.id, 0, MatchStatusType.READY)
            matchID = match.id
            val rivals: List<IRival> = createRivals(match.id)
            saveNewRivals(rivals)
            newContestID.postValue(contest.id)
        }
    }

}
