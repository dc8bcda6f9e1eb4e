/*
 * Keeps every stored player as a RivalViewModel whose ordinal gives the player's place in the
 * rival selection, with -1 set on creation and on removal. On creation it loads all players from
 * the repository, builds one wrapper per player, then restores the selection order from a
 * comma-separated ID string in shared preferences. Reorder, shuffle, remove and save calls change
 * ordinals and write the selected IDs back in ordinal order. Reassigning the list LiveData to
 * itself is what notifies list observers. The selected count and the all-droids flag are
 * recomputed when restoring and saving.
 */
package com.ralsara.double_top_darts_score_board.viewModels.gameOptions

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.ralsara.double_top_darts_score_board.data.repository.PlayerRepository
import com.ralsara.double_top_darts_score_board.managers.dataManager.SharedPreferencesManager
import com.ralsara.double_top_darts_score_board.models.person.Player
import com.ralsara.double_top_darts_score_board.models.record.MatchRivalData
import com.ralsara.double_top_darts_score_board.services.playerServices.playerIsADroid
import com.ralsara.double_top_darts_score_board.system.DoubleTopApplication
import com.ralsara.double_top_darts_score_board.types.PlayerType
import com.ralsara.double_top_darts_score_board.viewModels.rivals.RivalViewModel
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

class RivalOptionsViewModel(val lifecycleOwner: LifecycleOwner) : AndroidViewModel(DoubleTopApplication.Companion.instance) {
	//Properties
	private val _rivalViewModels: MutableLiveData<MutableList<RivalViewModel>> = MutableLiveData(mutableListOf())
	val rivalViewModels : LiveData<MutableList<RivalViewModel>> get() = _rivalViewModels
	
	internal var players = listOf<Player>()
	
	private var allRivalsAreDroids = false
	private var selectedRivalCount = 0
	
	//Constructor
	init {
		loadData()
	}
	
	//Methods
	private fun loadData() {
		viewModelScope.launch {
			//Retrieve players from repository
			val playerJob = coroutineScope {
				// coroutineScope suspends until this child finishes, so the join below returns at
				// once and players is filled before loadRivals runs.
				launch {
					players = PlayerRepository.playerRepository.selectAllPlayers()
				}
			}
			
			playerJob.join()
			
			loadRivals()
		}
	}
	
	private fun loadRivals(){
		players.forEach { player ->
			val rivalViewModel = RivalViewModel(
				lifecycleOwner = lifecycleOwner,
				ordinal = MutableLiveData(-1),
				playerID = player.id,
				name = player.name,
				playerType = PlayerType.valueOf(player.playerType)
			)
			// Adding to the held list in place does not notify observers; the self-assignment
			// below does.
			_rivalViewModels.value!!.add(rivalViewModel)
		}
		
		_rivalViewModels.value = _rivalViewModels.value
		
		initialiseSelectedRivals()
	}
	
	/**
	 * from and to are positions in the selected rivals sorted by ordinal, not indices into the
	 * full list, so an out-of-range position throws.
	 */
	fun changeRivalOrder(from: Int, to: Int) {
		val rivalViewModelsSorted = rivalViewModels.value!!
			.filter { it.isSelected() }
			.sortedBy{ it.ordinal.value!!}
		
		//Switch the ordinals of the data items.
		
		val fromItem = rivalViewModelsSorted[from]
		
		val toItem = rivalViewModelsSorted[to]
		
		// The two wrappers swap their ordinal LiveData objects rather than the values inside them;
		// for ordinals 1 and 3, each rival ends up holding the other's instance.
		val ord = fromItem.ordinal
		fromItem.ordinal = toItem.ordinal
		toItem.ordinal = ord
		
		//Retrieve the selected rivals after update
		val selectedRivalViewModels = rivalViewModels
			.value!!.sortedBy{ it.ordinal.value }.filter { it.isSelected() }
		
		val playerIDs = selectedRivalViewModels.map{ it.playerID }
		
		//Save to persistent storage.
		SharedPreferencesManager.setValue("com.ralsara.doubleTopDartsScoreBoard.prefs.SELECTED_PLAYER_IDS_KEY",
			playerIDs.joinToString { playerID -> playerID.toString() }
		)
	}
	
	fun initialiseSelectedRivals(){
		//Restoring the selected rivals from persistent storage.
		val rivalsString = SharedPreferencesManager.getValue(
			"com.ralsara.doubleTopDartsScoreBoard.prefs.SELECTED_PLAYER_IDS_KEY", "")
		// With nothing stored, no ordinal is set and the count and droid flag keep their current
		// values.
		if (rivalsString.isNotEmpty()) {
			val selectedRivalIDs = rivalsString.split(",").map { it.trim() }
			
			var ordinal = 1
			
			// IDs with no loaded player are skipped without using up an ordinal: "5, 9, 2" with 9
			// missing gives 5 ordinal 1 and 2 ordinal 2. A non-numeric entry makes toLong throw.
			selectedRivalIDs.forEach { id ->
				rivalViewModels.value!!.find { it.playerID == id.toLong() }?.apply {
					this.ordinal.value = ordinal
					ordinal ++
				}
			}
			
			//Computing the match data
			val selection = rivalViewModels.value!!.filter{ it.isSelected() }
			
			// An empty selection counts as all droids.
			allRivalsAreDroids = selection.isEmpty() || selection.all { playerIsADroid(it.playerID, players) }
			
			val matchRivalData =
				MatchRivalData(
					selectedRivalCount = selection.size,
					allRivalsAreDroids = allRivalsAreDroids
				)
			
			selectedRivalCount = matchRivalData.selectedRivalCount
			
			_rivalViewModels.value = _rivalViewModels.value
		}
	}
	
	fun randomiseSelectedRivals(){
		val selectedRivalViewModels = rivalViewModels.value!!.filter{ it.isSelected() }
		
		val shuffledIndices = mutableListOf<Int>()
		// Ordinals become a random permutation of 1..n: with three rivals, shuffled indices [2, 0,
		// 1] give ordinals 3, 1, 2.
		for (index in selectedRivalViewModels.indices) {
			shuffledIndices.add(index)
		}
		shuffledIndices.shuffle()
		
		for (index in selectedRivalViewModels.indices) {
			selectedRivalViewModels[index].ordinal.value = shuffledIndices[index] + 1
		}
		
		SharedPreferencesManager.setValue("com.ralsara.doubleTopDartsScoreBoard.prefs.SELECTED_PLAYER_IDS_KEY",
			rivalViewModels.value!!.filter { it.isSelected() }
				.sortedBy { it.ordinal.value!! }.joinToString { rival -> rival.playerID.toString() })
		
		_rivalViewModels.value = _rivalViewModels.value
	}
	
	fun removeAllSelectedRivals(){
		val selectedRivalViewModels = rivalViewModels.value!!.filter { it.isSelected() }
		
		//Deselecting all selected rivals.
		selectedRivalViewModels.forEach { rivalViewModel ->
			//Send to persistent storage
			SharedPreferencesManager.setValue("com.ralsara.doubleTopDartsScoreBoard.prefs.SELECTED_PLAYER_IDS_KEY", "")
			
			//Update the rival ordinal
			rivalViewModel.ordinal.value = -1
		}
		
		_rivalViewModels.value = _rivalViewModels.value
	}
	
	/**
	 * If no rival holds this ordinal, only the save runs. The remaining ordinals keep their gap:
	 * removing 2 from 1, 2, 3 leaves 1 and 3 until saveSelectedRivals renumbers them.
	 */
	fun removeSelectedRival(ordinal: Int) {
		//Updating the player ordinal
		rivalViewModels.value!!.find { it.ordinal.value!! == ordinal }?.ordinal?.value = -1
		
		SharedPreferencesManager.setValue("com.ralsara.doubleTopDartsScoreBoard.prefs.SELECTED_PLAYER_IDS_KEY",
			rivalViewModels.value!!.filter { it.isSelected() }
				.sortedBy { it.ordinal.value!! }.joinToString { rival -> rival.playerID.toString() })
		
		_rivalViewModels.value = _rivalViewModels.value
	}
	
	fun saveSelectedRivals(reassignRivalViewModels: Boolean) {
		var orderNum = 1
		// Selected rivals are renumbered 1..n in their current order, so ordinals 1, 3 and 7
		// become 1, 2 and 3.
		rivalViewModels.value!!.sortedBy { it.ordinal.value }.toList().forEach {
			if (it.isSelected()) {
				it.ordinal.value = orderNum
				orderNum ++
			}
		}
		SharedPreferencesManager.setValue("com.ralsara.doubleTopDartsScoreBoard.prefs.SELECTED_PLAYER_IDS_KEY",
			rivalViewModels.value!!.filter { it.isSelected() }
				.sortedBy { it.ordinal.value!! }.joinToString{ rival -> rival.playerID.toString() })
		
		// When false, each ordinal LiveData has still changed, but observers of the list itself
		// are not notified.
		if (reassignRivalViewModels) {
			_rivalViewModels.value = _rivalViewModels.value
		}
		
		//Computing the match data
		val selection = rivalViewModels.value!!.filter{ it.isSelected() }
		
		allRivalsAreDroids = selection.isEmpty() || selection.all { playerIsADroid(it.playerID, players) }
		
		val matchRivalData =
			MatchRivalData(
				selectedRivalCount = selection.size,
				allRivalsAreDroids = allRivalsAreDroids
			)
		
		selectedRivalCount = matchRivalData.selectedRivalCount
	}
}
