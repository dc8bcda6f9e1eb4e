/*
 * Edits a droid player's name and five skill levels, creating a new droid or changing a stored
 * one. On construction it loads every player from the repository and looks for the one whose id
 * matches droidID. It then copies that player's values into the LiveData fields and snapshots them
 * so edits can be reset. saveDroid writes the LiveData values back into the Player, then inserts
 * or updates it, and sets droidSaved once the repository call returns.
 */
package com.ralsara.double_top_darts_score_board.viewModels.manage

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.ralsara.double_top_darts_score_board.data.repository.PlayerRepository
import com.ralsara.double_top_darts_score_board.factory.PlayerFactory
import com.ralsara.double_top_darts_score_board.models.person.Player
import com.ralsara.double_top_darts_score_board.system.DoubleTopApplication
import com.ralsara.double_top_darts_score_board.types.PlayerType
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

/**
 * droidID picks the stored player to edit; a value of 0 makes saveDroid insert instead of update.
 */
class ManageDroidViewModel(val droidID: Long): AndroidViewModel(DoubleTopApplication.instance) {
    /**
     * Assigned only at the end of loadDroid, after the repository read finishes; saveDroid writes
     * the edited values into this object.
     */
    private lateinit var droid: Player
    private var droids: List<Player> = listOf()

    val name = MutableLiveData("")
    /**
     * Snapshots of the skill levels taken after loading, which resetSkillLevels uses to undo
     * edits.
     */
    private var startSingleSkillLevel = 50
    private var startDoubleSkillLevel = 50
    private var startBull25SkillLevel = 50
    private var startTrebleSkillLevel = 50
    private var startBull50SkillLevel = 50

    val singleSkillLevel = MutableLiveData(50)
    val doubleSkillLevel = MutableLiveData(50)
    val trebleSkillLevel = MutableLiveData(50)
    val bull25SkillLevel = MutableLiveData(50)
    val bull50SkillLevel = MutableLiveData(50)

    val singleSkillLevelDisplay = MutableLiveData("")
    val doubleSkillLevelDisplay = MutableLiveData("")
    val trebleSkillLevelDisplay = MutableLiveData("")
    val bull25SkillLevelDisplay = MutableLiveData("")
    val bull50SkillLevelDisplay = MutableLiveData("")

    /**
     * Set to true only after the insert or update call returns.
     */
    val droidSaved = MutableLiveData(false)

    init {
        loadData()
    }

    private fun insertDroid() {
        viewModelScope.launch {
            coroutineScope {
                launch{
                    PlayerRepository.playerRepository.insertPlayer(droid)
                    droidSaved.value = true
                }
            }
        }
    }

    /**
     * coroutineScope does not return until the inner launch ends, so droids is filled before
     * loadDroid runs.
     */
    private fun loadData() {
        viewModelScope.launch{
            coroutineScope {
                launch{
                    droids = PlayerRepository.playerRepository.selectAllPlayers()
                }
            }.join()

            loadDroid()
        }
    }

    /**
     * When nothing matches, the LiveData fields keep their defaults (blank name and 50 for each
     * skill), and those become the start values.
     */
    private fun loadDroid() {
        var player = droids.firstOrNull{ it.id == droidID }

        if (player != null) {
            name.value = player.name
            singleSkillLevel.value = player.singleSkillLevel
            doubleSkillLevel.value = player.doubleSkillLevel
            trebleSkillLevel.value = player.trebleSkillLevel
            bull25SkillLevel.value = player.bull25SkillLevel
            bull50SkillLevel.value = player.bull50SkillLevel
        } else {
            // No stored droid with this id: start a new one
            player = PlayerFactory.createPlayer(0L, "", PlayerType.DROID)
        }

        setStartSkillLevels()
        droid = player
    }

    /**
     * This runs after the LiveData fields are filled from the player, so a stored single level of
     * 70 is what resetSkillLevels restores.
     */
    private fun setStartSkillLevels() {
        startSingleSkillLevel = singleSkillLevel.value!!
        startDoubleSkillLevel = doubleSkillLevel.value!!
        startTrebleSkillLevel = trebleSkillLevel.value!!
        startBull25SkillLevel = bull25SkillLevel.value!!
        startBull50SkillLevel = bull50SkillLevel.value!!
    }

    private fun updateDroid() {
        viewModelScope.launch {
            coroutineScope {
                launch {
                    PlayerRepository.playerRepository.updatePlayer(droid)
                    droidSaved.value = true
                }
            }
        }
    }

    /**
     * Compares names without regard to case, against the first loaded player that matches. Editing
     * droid 3 named "Bob" and typing "bob" finds droid 3 itself and returns false. A match on
     * player 5 returns true, and no match at all returns false.
     */
    fun nameAlreadyExists() =
        droids.firstOrNull{ it.name.lowercase() == name.value!!.lowercase() }
            ?.let{ it.id != droidID }
        ?: false

    fun resetSkillLevels() {
        singleSkillLevel.value = startSingleSkillLevel
        doubleSkillLevel.value = startDoubleSkillLevel
        trebleSkillLevel.value = startTrebleSkillLevel
        bull25SkillLevel.value = startBull25SkillLevel
        bull50SkillLevel.value = startBull50SkillLevel
    }

    /**
     * Copies the edited values into droid, then inserts when droidID is 0 and updates otherwise.
     */
    fun saveDroid() {
        droid.let {
            it.name = name.value!!
            it.singleSkillLevel = singleSkillLevel.value!!
            it.doubleSkillLevel = doubleSkillLevel.value!!
            it.trebleSkillLevel = trebleSkillLevel.value!!
            it.bull25SkillLevel = bull25SkillLevel.value!!
            it.bull50SkillLevel = bull50SkillLevel.value!!
        }

        if (droidID == 0L) insertDroid()
        else updateDroid()
    }
}
