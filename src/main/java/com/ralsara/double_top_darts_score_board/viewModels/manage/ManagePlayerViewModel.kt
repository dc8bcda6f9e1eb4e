/*
 * Backs a screen that edits one player's name and shows that player's results for each game type.
 * On construction it sets the overall stats visibility and starts loadData. loadData fetches all
 * players and, for an existing player, that player's stats rows in parallel. Once both finish, it
 * fills the name, the won/drawn/lost counts and each game's parsed stats into LiveData.
 * loadGameTypeStats changes the selected game, which refreshes the counts and the four per-game
 * visibility flags. savePlayer inserts or updates depending on playerID and then sets playerSaved.
 */
package com.ralsara.double_top_darts_score_board.viewModels.manage

import android.view.View

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.fasterxml.jackson.core.type.TypeReference
import com.fasterxml.jackson.module.kotlin.jacksonObjectMapper
import com.ralsara.double_top_darts_score_board.data.repository.PlayerRepository
import com.ralsara.double_top_darts_score_board.data.repository.PlayerStatsRepository
import com.ralsara.double_top_darts_score_board.factory.PlayerFactory
import com.ralsara.double_top_darts_score_board.models.person.Bobs27PlayerStats
import com.ralsara.double_top_darts_score_board.models.person.JDCRoutinesPlayerStats
import com.ralsara.double_top_darts_score_board.models.person.Player
import com.ralsara.double_top_darts_score_board.models.person.PlayerStats
import com.ralsara.double_top_darts_score_board.models.person.RoundTheBoardPlayerStats
import com.ralsara.double_top_darts_score_board.models.person.X01PlayerStats
import com.ralsara.double_top_darts_score_board.system.DoubleTopApplication
import com.ralsara.double_top_darts_score_board.types.GameType
import com.ralsara.double_top_darts_score_board.types.PlayerType

import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

/**
 * A playerID of 0 means a new player: stats are neither queried nor shown, and saving inserts. Any
 * other value loads, edits and updates that player.
 */
class ManagePlayerViewModel(val playerID: Long) : AndroidViewModel(DoubleTopApplication.getInstance()) {
    /**
     * Assigned only by loadPlayer inside loadData's coroutine, so savePlayer must not run before
     * loading completes or this throws as uninitialized.
     */
    private lateinit var player: Player

    /**
     * Empty until loadData finishes, so nameAlreadyExists reports no duplicate before then.
     */
    private var players: List<Player> = emptyList()
    /**
     * Stays empty for a new player, which makes every loader below fall back to defaults.
     */
    private var playerStats: List<PlayerStats> = emptyList()

    //region //| X01
    private val _x01StatsVisibility: MutableLiveData<Int> by lazy { MutableLiveData<Int>() }
    /**
     * Holds View.VISIBLE or View.GONE and is set together with the other three per-game flags in
     * updateGameStatsVisibility.
     */
    val x01StatsVisibility: LiveData<Int>
        get() = _x01StatsVisibility

    /**
     * Sorted ascending by startScore by loadX01Stats; empty when the player has no X01 row.
     */
    private val _x01Stats: MutableLiveData<List<X01PlayerStats>> by lazy { MutableLiveData<List<X01PlayerStats>>() }
    val x01Stats: LiveData<List<X01PlayerStats>>
        get() = _x01Stats
    //endregion

    //region //| Bob's 27
    private val _bobs27StatsVisibility: MutableLiveData<Int> by lazy { MutableLiveData<Int>() }
    val bobs27StatsVisibility: LiveData<Int>
        get() = _bobs27StatsVisibility

    private val _bobs27Stats: MutableLiveData<Bobs27PlayerStats> by lazy { MutableLiveData<Bobs27PlayerStats>() }
    val bobs27Stats: LiveData<Bobs27PlayerStats>
        get() = _bobs27Stats
    //endregion

    //region //| Round the Board
    private val _roundTheBoardStatsVisibility: MutableLiveData<Int> by lazy { MutableLiveData<Int>() }
    val roundTheBoardStatsVisibility: LiveData<Int>
        get() = _roundTheBoardStatsVisibility

    private val _roundTheBoardStats: MutableLiveData<RoundTheBoardPlayerStats> by lazy { MutableLiveData<RoundTheBoardPlayerStats>() }
    val roundTheBoardStats: LiveData<RoundTheBoardPlayerStats>
        get() = _roundTheBoardStats
    //endregion

    //region //| JDC Routines
    private val _jdcRoutinesStatsVisibility: MutableLiveData<Int> by lazy { MutableLiveData<Int>() }
    val jdcRoutinesStatsVisibility: LiveData<Int>
        get() = _jdcRoutinesStatsVisibility

    private val _jdcRoutinesStats: MutableLiveData<JDCRoutinesPlayerStats> by lazy { MutableLiveData<JDCRoutinesPlayerStats>() }
    val jdcRoutinesStats: LiveData<JDCRoutinesPlayerStats>
        get() = _jdcRoutinesStats
    //endregion

    //region //| Properties: LiveData
    val name = MutableLiveData("")

    /**
     * Defaults to X01 so the first load shows the X01 panel, and it is kept across reloads.
     */
    private var selectedGameType: GameType = GameType.X01
    val playerSaved = MutableLiveData(false)
    /**
     * Initialised GONE, then set by updateStatsVisibility from playerID.
     */
    val playerStatsVisibility = MutableLiveData(View.GONE)
    //endregion

    //region //| Properties: MutableLiveData
    val outcomeStats: MutableLiveData<Triple<Int, Int, Int>> by lazy { MutableLiveData<Triple<Int, Int, Int>>() }
    //endregion

    //region //| Constructors
    init {
        // Runs before loading so the stats section is hidden or shown before any data arrives.
        updateStatsVisibility()
        loadData()
    }
    //endregion

    //region //| Methods: Public
    fun loadData() {
        viewModelScope.launch {
            // coroutineScope does not return until both child launches finish.
            coroutineScope {
                val playersTask = launch {
                    players = PlayerRepository.playerRepository.selectAllPlayers()
                }

                // A new player has no stats rows, so the query is skipped and playerStats stays
                // empty.
                if (playerID != 0L) {
                    val playerStatsTask = launch {
                        playerStats = PlayerStatsRepository.playerStatsRepository.selectPlayerStats(playerID)
                    }
                    playerStatsTask.join()
                }
                // Both lists must be filled before the loaders below read them; the players query
                // was launched first and runs alongside the stats query.
                playersTask.join()

                loadPlayer()
                // Sends the current selection through its display value so the same refresh path
                // as a user selection runs.
                loadGameTypeStats(GameType.displayValueFromType(selectedGameType))
                loadBobs27Stats()
                loadJDCRoutinesStats()
                loadRoundTheBoardStats()
                loadX01Stats()
            }
        }
    }

    /**
     * Takes the display string and maps it back to a GameType. The counts are recomputed before
     * the visibility flags.
     */
    fun loadGameTypeStats(text: String) {
        selectedGameType = GameType.typeFromDisplayValue(text)
        loadOverallStats()
        updateGameStatsVisibility()
    }

    fun nameAlreadyExists(): Boolean {
        // Case-insensitive: "Bob" matches an existing "bob". The !! throws if name holds null.
        val duplicatePlayer = players.firstOrNull { player -> player.name.lowercase() == name.value!!.lowercase() }
        // A match on this player's own id is not a duplicate. For example, editing player 5 from
        // "Ann" to "ANN" finds id 5, which equals playerID, so it returns false.
        return duplicatePlayer != null && duplicatePlayer.id != playerID
    }

    fun savePlayer() {
        player.name = this.name.value!!
        // Inserts when playerID is 0 and updates otherwise.
        if (playerID == 0L) {
            insertPlayer()
        } else {
            updatePlayer()
        }
    }
    //endregion

    //region //| Methods: Private
    private fun insertPlayer() {
        viewModelScope.launch {
            coroutineScope {
                launch {
                    val playerRepository = PlayerRepository.playerRepository
                    // Built with id 0 and the current name field as a human player.
                    val player = PlayerFactory.createPlayer(0L, name.value!!, PlayerType.HUMAN)
                    playerRepository.insertPlayer(player)
                    // Set only after the repository call returns, so observers see it after the
                    // write.
                    playerSaved.value = true
                }
            }
        }
    }

    private fun updatePlayer() {
        viewModelScope.launch {
            coroutineScope {
                launch {
                    val playerRepository = PlayerRepository.playerRepository
                    // Reuses playerID so the update targets the existing row.
                    val player = PlayerFactory.createPlayer(playerID, name.value!!, PlayerType.HUMAN)
                    playerRepository.updatePlayer(player)
                    playerSaved.value = true
                }
            }
        }
    }

    private fun updateGameStatsVisibility() {
        // At most one flag becomes VISIBLE, the one matching selectedGameType; the others are
        // GONE.
        _bobs27StatsVisibility.value = if (selectedGameType == GameType.BOBS_27) View.VISIBLE else View.GONE
        _jdcRoutinesStatsVisibility.value = if (selectedGameType == GameType.JDC_ROUTINES) View.VISIBLE else View.GONE
        _roundTheBoardStatsVisibility.value = if (selectedGameType == GameType.ROUND_THE_BOARD) View.VISIBLE else View.GONE
        _x01StatsVisibility.value = if (selectedGameType == GameType.X01) View.VISIBLE else View.GONE
    }

    private fun updateStatsVisibility() {
        playerStatsVisibility.value = if (playerID == 0L) View.GONE else View.VISIBLE
    }
    //endregion

    //region //| Methods: Loading
    private fun loadBobs27Stats() {
        // Only the first BOBS_27 row is used. A missing row or blank data gives a default
        // Bobs27PlayerStats.
        val bobs27PlayerStats = playerStats.firstOrNull { stats -> stats.gameType == GameType.BOBS_27 }

        if (bobs27PlayerStats != null && bobs27PlayerStats.data.isNotBlank()) {
            _bobs27Stats.value = jacksonObjectMapper().readValue(
                bobs27PlayerStats.data, object : TypeReference<Bobs27PlayerStats>() {}
            )
        } else {
            _bobs27Stats.value = Bobs27PlayerStats()
        }
    }

    private fun loadJDCRoutinesStats() {
        val jdcRoutinesPlayerStats = playerStats.firstOrNull { stats -> stats.gameType == GameType.JDC_ROUTINES}

        if (jdcRoutinesPlayerStats != null && jdcRoutinesPlayerStats.data.isNotBlank()) {
            _jdcRoutinesStats.value = jacksonObjectMapper().readValue(
                jdcRoutinesPlayerStats.data, object : TypeReference<JDCRoutinesPlayerStats>() {}
            )
        } else {
            _jdcRoutinesStats.value = JDCRoutinesPlayerStats()
        }
    }

    private fun loadOverallStats() {
        val gameTypeStats = playerStats.firstOrNull { stats -> stats.gameType == selectedGameType }
        // Counts are zero when the row is missing. Games that keep no extra data store a blank
        // data column, and their counts still show.
        outcomeStats.value = if (gameTypeStats != null) {
            // The order is won, drawn, lost. For example, a row with 4 wins, 1 draw and 2 losses
            // gives Triple(4, 1, 2).
            Triple(gameTypeStats.matchesWon, gameTypeStats.matchesDrawn, gameTypeStats.matchesLost)

        } else {
            Triple(0, 0, 0)
        }
    }

    private fun loadPlayer() {
        // When no player has playerID, for example a new player with id 0, this uses an
        // empty-named human player, so the name field starts blank.
        player = players.firstOrNull { player -> player.id == playerID } ?: Player(0L, "", PlayerType.HUMAN.toString())
        name.value = player.name
    }

    private fun loadRoundTheBoardStats() {
        val roundTheBoardPlayerStats = playerStats.firstOrNull { stats -> stats.gameType == GameType.ROUND_THE_BOARD}

        if (roundTheBoardPlayerStats != null && roundTheBoardPlayerStats.data.isNotBlank()) {
            _roundTheBoardStats.value = jacksonObjectMapper().readValue(
                roundTheBoardPlayerStats.data, object : TypeReference<RoundTheBoardPlayerStats>() {}
            )
        } else {
            _roundTheBoardStats.value = RoundTheBoardPlayerStats()
        }
    }

    private fun loadX01Stats() {
        val x01PlayerStats = playerStats.firstOrNull { stats -> stats.gameType == GameType.X01 }

        // Unlike the other loaders, this one checks only whether the row exists; present data is
        // parsed as a JSON array.
        if (x01PlayerStats == null) {
            _x01Stats.value = emptyList()
        } else {
            // Reads the data as a tree, re-serializes each element and parses it into
            // X01PlayerStats. Elements with startScore 501 and 301 end up ordered 301, 501.
            _x01Stats.value = jacksonObjectMapper().readTree(x01PlayerStats.data).map {
                jacksonObjectMapper().readValue(it.toString(), object : TypeReference<X01PlayerStats>() {})
            }.sortedBy { it.startScore }
        }
    }
    //endregion
}
