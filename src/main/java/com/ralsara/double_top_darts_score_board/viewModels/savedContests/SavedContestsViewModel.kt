/*
 * Backs a screen listing saved contests. At construction it loads the bye player and every saved
 * contest row from repositories, then builds one item view model per distinct contest ID that
 * passes three filters read from shared preferences. All rows live in savedContests, and every
 * change (applying a filter, flagging, undoing) reruns loadContests, which publishes the sorted
 * items and a "Displaying: shown/total" text through LiveData. Deleting takes two steps: flagged
 * contests leave only the in-memory list, and reach the contest repository on the next flag call
 * or on deleteContestFlaggedForDeletion, while undoDeleteContest puts them back. Choosing an item
 * publishes a bundle that starts that contest.
 */
package com.ralsara.double_top_darts_score_board.viewModels.savedContests

import android.os.Bundle
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.ralsara.double_top_darts_score_board.R
import com.ralsara.double_top_darts_score_board.constants.Values
import com.ralsara.double_top_darts_score_board.data.repository.ContestRepository
import com.ralsara.double_top_darts_score_board.data.repository.PlayerRepository
import com.ralsara.double_top_darts_score_board.data.repository.SavedContestsRepository
import com.ralsara.double_top_darts_score_board.factory.BundleFactory
import com.ralsara.double_top_darts_score_board.managers.dataManager.SharedPreferencesManager
import com.ralsara.double_top_darts_score_board.managers.uiManagers.SnackBarManager
import com.ralsara.double_top_darts_score_board.models.contest.SavedContest
import com.ralsara.double_top_darts_score_board.models.person.Player
import com.ralsara.double_top_darts_score_board.system.DoubleTopApplication
import com.ralsara.double_top_darts_score_board.types.ContestStatusType
import com.ralsara.double_top_darts_score_board.types.ContestType
import com.ralsara.double_top_darts_score_board.types.GameType
import com.ralsara.double_top_darts_score_board.utilities.getDateTimeFromString
import com.ralsara.double_top_darts_score_board.utilities.getFormattedDateFromDateTime
import com.ralsara.double_top_darts_score_board.utilities.getFormattedTimeFromDateTime
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

class SavedContestsViewModel : AndroidViewModel(DoubleTopApplication.instance) {
    //****************************************************************************************************************************************************
    //  Private Members
    //****************************************************************************************************************************************************
    private var _savedContestsItemViewModels = MutableLiveData<List<SavedContestsItemViewModel>>()
    /**
     * These three filters hold raw strings compared directly with each row's fields; a value of
     * "UNDEFINED" turns that filter off.
     */
    private var _contestTypeFilter = String()
    private var _gameTypeFilter = String()
    private var _contestStatusFilter = String()
    private val _contestFilterCount = MutableLiveData(String())
    /**
     * Holds rows hidden from the list but not yet deleted in the repository; each flag call
     * replaces it as a whole.
     */
    private var contestsFlaggedForDeletion = mutableListOf<SavedContest>()

    //****************************************************************************************************************************************************
    //  Internal Members
    //****************************************************************************************************************************************************
    internal var byePlayer: Player? = null

    //****************************************************************************************************************************************************
    //  Public Members
    //****************************************************************************************************************************************************
    var savedContests = mutableListOf<SavedContest>()

    val contestFilterCount: LiveData<String>
        get() = _contestFilterCount

    val savedContestsItemViewModels: LiveData<List<SavedContestsItemViewModel>>
        get() = _savedContestsItemViewModels

    /**
     * Created on first access; each loadContest call posts a new bundle to its observers.
     */
    val startContestBundle: MutableLiveData<Bundle> by lazy {
        MutableLiveData<Bundle>()
    }

    //****************************************************************************************************************************************************
    //  Initializer
    //****************************************************************************************************************************************************
    init {
        loadData()
    }

    //****************************************************************************************************************************************************
    //  Private Methods
    //****************************************************************************************************************************************************
    private fun loadData() {
        viewModelScope.launch {
            // coroutineScope suspends until the inner launch completes, so applyFilter below sees
            // both loaded values rather than an empty list.
            coroutineScope {
                launch {
                    byePlayer = PlayerRepository.playerRepository.selectByePlayer()
                    savedContests = SavedContestsRepository.savedContestsRepository.selectSavedContests().toMutableList()
                }
            }
            applyFilter()
        }
    }

    private fun loadContests() {
        // Works on a copy, so the filters below never change savedContests itself.
        var contestList: List<SavedContest> = savedContests.toList()
        // Filters combine with AND, so a row must match every filter that is not "UNDEFINED" to
        // stay in the list.
        if (_contestTypeFilter != "UNDEFINED") {
            contestList = contestList.filter { _contestTypeFilter == it.contestType }
        }
        if (_gameTypeFilter != "UNDEFINED") {
            contestList = contestList.filter { _gameTypeFilter == it.gameType }
        }
        if (_contestStatusFilter != "UNDEFINED") {
            contestList = contestList.filter { _contestStatusFilter == it.contestStatus }
        }

        // Several rows can share one ID, so IDs are deduplicated and the first matching row
        // supplies the contest-wide fields.
        val contestIDs = contestList.map { it.contestID }.distinct()
        val itemViewModels = mutableListOf<SavedContestsItemViewModel>()

        for (contestID in contestIDs) {
            val contest = contestList.first { it.contestID == contestID }
            val savedDate = getFormattedDateFromDateTime(contest.savedDate)
            val savedTime = getFormattedTimeFromDateTime(contest.savedDate)
            // Names come from all rows of this contest except the bye player's, deduplicated: rows
            // for Ann, Bob, Ann and the bye player give "Ann, Bob".
            val contestNames = savedContests.filter { it.contestID == contestID && it.playerID != byePlayer!!.id }
                .map { it.playerName }.distinct().joinToString(", ")

            // ContestType, GameType and ContestStatusType.valueOf require the stored strings to
            // match enum constant names exactly.
            itemViewModels.add(
                SavedContestsItemViewModel(
                    contestID = contestID,
                    matchID = contest.matchID,
                    contestType = ContestType.valueOf(contest.contestType),
                    gameType = GameType.valueOf(contest.gameType),
                    gameName = GameType.displayValueFromType(GameType.valueOf(contest.gameType)),
                    contestStatus = ContestStatusType.displayValueFromType(ContestStatusType.valueOf(contest.contestStatus)),
                    matchDate = savedDate,
                    matchTime = savedTime,
                    rivalNames = contestNames
                )
            )
        }

        // Sorts by game name ascending, then newest first within a game: two items with the same
        // game name, saved on the 3rd and the 5th, list the 5th first.
        _savedContestsItemViewModels.value = itemViewModels.sortedWith(compareBy<SavedContestsItemViewModel> { it.gameName }.thenByDescending {
            getDateTimeFromString(it.matchDate, it.matchTime)
        }).toMutableList()

        // The total counts distinct contest IDs still in savedContests, so flagged contests drop
        // out of both numbers.
        val displayedCount = _savedContestsItemViewModels.value!!.size
        val totalCount = savedContests.map { it.contestID }.distinct().size
        setFilterStatus(displayedCount, totalCount)
    }

    /**
     * The text is built from the two counts: 2 shown out of 5 gives "Displaying: 2/5".
     */
    private fun setFilterStatus(filteredContestCount: Int, contestCount: Int) {
        ArrayList<Any>()
        _contestFilterCount.value = "Displaying: $filteredContestCount/$contestCount"
    }

    private fun deleteContests(contests: List<SavedContest>) {
        viewModelScope.launch {
            // Only the IDs reach the repository; because several rows share one contest, the list
            // can repeat an ID.
            val contestIDs = contests.map { it.contestID }
            coroutineScope {
                launch {
                    ContestRepository.contestRepository.deleteContests(contestIDs)
                }
            }
        }
    }

    //****************************************************************************************************************************************************
    //  Public Methods
    //****************************************************************************************************************************************************
    fun applyFilter() {
        // Each filter is read again on every call; the matching constant from Values applies when
        // a key has no stored value.
        val sharedPreferences = SharedPreferencesManager
        _contestTypeFilter =
            sharedPreferences.getValue("com.ralsara.doubleTopDartsScoreBoard.prefs.SAVED_CONTESTS_CONTEST_KEY", Values.SAVED_CONTESTS_DEFAULT_CONTEST)
        _gameTypeFilter =
            sharedPreferences.getValue("com.ralsara.doubleTopDartsScoreBoard.prefs.SAVED_CONTESTS_GAME_KEY", Values.SAVED_CONTESTS_DEFAULT_GAME)
        _contestStatusFilter =
            sharedPreferences.getValue("com.ralsara.doubleTopDartsScoreBoard.prefs.SAVED_CONTESTS_STATUS_KEY", Values.SAVED_CONTESTS_DEFAULT_STATUS)

        loadContests()
    }

    fun deleteContestFlaggedForDeletion() {
        // Nothing is pending, so no repository call is made.
        if (contestsFlaggedForDeletion.isEmpty()) {
            return
        }

        // deleteContests runs in viewModelScope and does not wait, and the pending list is emptied
        // right away so undo can no longer restore these rows.
        deleteContests(contestsFlaggedForDeletion)
        contestsFlaggedForDeletion.clear()
    }

    fun flagContestsForDeletion(contestIDs: List<Long>) {
        // Commits any earlier pending batch first, so only the latest flagged batch can ever be
        // undone.
        deleteContestFlaggedForDeletion()

        // Takes every row whose contest ID is requested: flagging [7] picks all rows of contest 7,
        // whatever player they belong to.
        val flaggedContests = savedContests.filter { contest -> contestIDs.any { it == contest.contestID } }
        contestsFlaggedForDeletion = flaggedContests.toMutableList()

        // With no matching IDs the pending list stays empty and neither the list nor the counts
        // change.
        if (contestsFlaggedForDeletion.isNotEmpty()) {
            savedContests.removeAll(contestsFlaggedForDeletion.toSet())
            loadContests()
        }
    }

    fun loadContest(viewModel: SavedContestsItemViewModel) {
        // Builds the bundle from the item's game type, contest type, contest ID and match ID, in
        // that order.
        startContestBundle.value = BundleFactory.createStartContestBundle(
            viewModel.gameType,
            viewModel.contestType,
            viewModel.contestID,
            viewModel.matchID
        )
    }

    fun resetFilterToDefault() {
        val sharedPreferences = SharedPreferencesManager
        // Writes the default for each of the three filter keys, then applyFilter reads them back
        // and rebuilds the list.
        sharedPreferences.setValue("com.ralsara.doubleTopDartsScoreBoard.prefs.SAVED_CONTESTS_CONTEST_KEY", Values.SAVED_CONTESTS_DEFAULT_CONTEST)
        sharedPreferences.setValue("com.ralsara.doubleTopDartsScoreBoard.prefs.SAVED_CONTESTS_GAME_KEY", Values.SAVED_CONTESTS_DEFAULT_GAME)
        sharedPreferences.setValue("com.ralsara.doubleTopDartsScoreBoard.prefs.SAVED_CONTESTS_STATUS_KEY", Values.SAVED_CONTESTS_DEFAULT_STATUS)

        applyFilter()
    }

    fun undoDeleteContest() {
        if (contestsFlaggedForDeletion.isEmpty()) {
            return
        }

        // Confirms the restore to the user before the rows return to the list.
        SnackBarManager.display(DoubleTopApplication.instance.getString(R.string.contest_restored))
        // Restored rows are appended at the end, and their order does not matter because
        // loadContests sorts the items it builds.
        savedContests.addAll(contestsFlaggedForDeletion)
        contestsFlaggedForDeletion.clear()
        loadContests()
    }
}
