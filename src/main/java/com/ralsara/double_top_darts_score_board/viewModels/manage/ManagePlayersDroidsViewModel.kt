package com.ralsara.double_top_darts_score_board.viewModels.manage

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.ralsara.double_top_darts_score_board.R
import com.ralsara.double_top_darts_score_board.data.repository.ContestRepository
import com.ralsara.double_top_darts_score_board.data.repository.PlayerRepository
import com.ralsara.double_top_darts_score_board.managers.uiManagers.SnackBarManager
import com.ralsara.double_top_darts_score_board.models.person.Player
import com.ralsara.double_top_darts_score_board.system.DoubleTopApplication
import com.ralsara.double_top_darts_score_board.types.PlayerType
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

/**
 * Keeps every player in memory but shows only those whose type matches currentPlayerType, sorted
 * by name ignoring case. Deleting takes two steps so it can be undone.
 */
class ManagePlayersDroidsViewModel(
    val lifecycleOwner: LifecycleOwner,
    var currentPlayerType: MutableLiveData<PlayerType>
): AndroidViewModel(DoubleTopApplication.instance) {

    // members
    var players: MutableList<Player> = mutableListOf()
    /**
     * Held out of players but still in storage until deletePlayerFlaggedForDeletion runs;
     * undoDeletePlayer puts it back.
     */
    private var playerFlaggedForDeletion: Player? = null

    // livedata
    private val _managePlayerDroidItemViewModels = MutableLiveData<MutableList<ManagePlayerDroidItemViewModel>>()
    val managePlayerDroidItemViewModels: LiveData<MutableList<ManagePlayerDroidItemViewModel>>
        get() = _managePlayerDroidItemViewModels

    // region initialization
    init {
        observeData()

        // load the data
        loadData()
    }

    private fun observeData() {
        currentPlayerType.observe(lifecycleOwner) { playerType ->
            // reload the viewmodels once a player type is set
            if (playerType != null) {
                loadItemViewModels()
            }
        }
    }

    private fun loadData() {
        viewModelScope.launch {
            // load all players, then
            // trigger reload of viewmodels
            coroutineScope {
                // coroutineScope waits for this load, so loadItemViewModels below sees the filled
                // list.
                launch {
                    players.addAll(PlayerRepository.playerRepository.selectAllPlayers())
                }
            }

            loadItemViewModels()
        }
    }
    // endregion

    // region user interaction
    private fun deletePlayer(playerID: Long) {
        viewModelScope.launch {
            // The contests are found through the player's row, so they go before the player;
            // coroutineScope returns only after both finish.
            coroutineScope {
                val job2 = launch {
                    // delete the player contest
                    ContestRepository.contestRepository.deleteContest(playerID)
                }
                job2.join()

                var job1 = launch {
                    // delete the player
                    PlayerRepository.playerRepository.deletePlayer(playerID)
                }

                // wait for all deleting to finish
                job1.join()
                job2.join()
            }
        }
    }

    /**
     * The flag is cleared right away, so a second call does nothing, even before the deletes
     * finish.
     */
    fun deletePlayerFlaggedForDeletion() {
        // make sure we have a playerID to reference
        playerFlaggedForDeletion?.let {
            deletePlayer(it.id)

            // then reset the local copy
            playerFlaggedForDeletion = null
        }
    }

    /**
     * An unknown id leaves the list unchanged. Flagging again replaces the earlier flag, so only
     * the latest player can be deleted or restored.
     */
    fun flagPlayerForDeletion(playerID: Long) {
        // identify the player represented by the playerID
        playerFlaggedForDeletion = players.firstOrNull { playerID == it.id }

        playerFlaggedForDeletion?.let {
            // remove/delete the player from the list
            players.remove(it)

            // trigger reload of viewmodels
            loadItemViewModels()
        }
    }

    fun undoDeletePlayer() {
        // do we have a player flagged for deletion ?
        // if not, return
        playerFlaggedForDeletion ?: return

        // re-add the player
        SnackBarManager.display(DoubleTopApplication.instance.getString(R.string.player_restored))
        // Added at the end; loadItemViewModels sorts it back into place.
        players.add(playerFlaggedForDeletion!!)
        playerFlaggedForDeletion = null

        // trigger reload of viewmodels
        loadItemViewModels()
    }
    // endregion

    // region private helper functions
    private fun loadItemViewModels() {
        // create viewmodels to populate our recycler
        val itemViewModels = players.filter { it.playerType == currentPlayerType.value!!.toString() }
            .sortedBy { it.name.lowercase() }
            .map { player -> ManagePlayerDroidItemViewModel(lifecycleOwner, player) }
            .toMutableList()

        // clear the previous viewmodels
        managePlayerDroidItemViewModels.value?.clear()

        // Assigning a new list notifies observers.
        _managePlayerDroidItemViewModels.value = itemViewModels
    }
    // endregion
}
