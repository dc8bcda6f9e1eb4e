/*
 * Runs a knock-out darts game in which each rival enters a number, and a number lower than the
 * match's previous score costs that rival a life. processTurn first validates the input and logs
 * the turn. It then updates the score and lives, moves to the next rival who still has lives,
 * hands off to a droid if one is at the oche, saves, and refreshes the panel. initialise must run
 * before any turn, because it sets the lateinit match and log manager. undoTurn rewinds through
 * the log manager and recurses past eliminated rivals and droid turns.
 */
package com.ralsara.double_top_darts_score_board.viewModels.game

import androidx.lifecycle.LifecycleOwner
import com.ralsara.double_top_darts_score_board.R
import com.ralsara.double_top_darts_score_board.interfaces.IMatch
import com.ralsara.double_top_darts_score_board.interfaces.IMatchLogRecord
import com.ralsara.double_top_darts_score_board.interfaces.IRival
import com.ralsara.double_top_darts_score_board.managers.dataManager.SharedPreferencesManager
import com.ralsara.double_top_darts_score_board.managers.matchLogManagers.KnockOutMatchLogManager
import com.ralsara.double_top_darts_score_board.managers.uiManagers.SnackBarManager
import com.ralsara.double_top_darts_score_board.models.knockOut.KnockOutMatch
import com.ralsara.double_top_darts_score_board.models.knockOut.KnockOutRival
import com.ralsara.double_top_darts_score_board.models.matchLog.KnockOutMatchLogRecord
import com.ralsara.double_top_darts_score_board.models.person.PlayerStats
import com.ralsara.double_top_darts_score_board.services.droidServices.DroidService
import com.ralsara.double_top_darts_score_board.services.playerServices.playerIsADroid
import com.ralsara.double_top_darts_score_board.services.scoringServices.isScoreValid
import com.ralsara.double_top_darts_score_board.system.DoubleTopApplication
import com.ralsara.double_top_darts_score_board.types.BedType
import com.ralsara.double_top_darts_score_board.types.ContestType
import com.ralsara.double_top_darts_score_board.types.GameType
import com.ralsara.double_top_darts_score_board.types.MatchStatusType
import com.ralsara.double_top_darts_score_board.types.ScoreInputPanelType
import com.ralsara.double_top_darts_score_board.types.SnackBarAction
import com.ralsara.double_top_darts_score_board.viewModels.scoreInput.ScoreInputPanelButtonModel

class KnockOutGameViewModel(
	lifecycleOwner: LifecycleOwner,
	contestType: ContestType,
	matchID: Long
) :
	BaseGameViewModel(lifecycleOwner, contestType, GameType.KNOCK_OUT, matchID) {
	
	/**
	 * Set only in initialise, so processTurn, saveMatch or undoTurn called earlier would throw
	 * UninitializedPropertyAccessException.
	 */
	private lateinit var logManager: KnockOutMatchLogManager
	override lateinit var match: KnockOutMatch
	override var rivals: MutableList<KnockOutRival> = ArrayList()
	
	/**
	 * Recomputed on every read, so after setNextRivalAtTheOche the same property refers to a
	 * different rival.
	 */
	private val rivalAtTheOche: KnockOutRival
		get() = getRivalAtTheOche(rivals) as KnockOutRival
	private val lastRivalAtTheOche: KnockOutRival
		get() = getLastRivalAtTheOche(rivals) as KnockOutRival
	
	/**
	 * Only the validation setting loads here; match and rival state wait for initialise.
	 */
	init {
		loadSettings()
	}
	
	private fun endMatch() {
		val winner = getMatchWinner()
		
		val message = winner.name + " " + getApplication<DoubleTopApplication>().getString(R.string.is_the_winner)
		
		match.matchStatus = MatchStatusType.FINISHED_WON
		
		onMatchEnd(match, listOf(winner.id), rivals, message)
	}
	
	private fun getMatchWinner(): KnockOutRival {
		// Returns the first rival, in the ordinal order fixed by initialise, whose lives are above
		// zero.
		return rivals.first { it.livesRemaining.value!! > 0 }
	}
	
	private fun loadSettings() {
		// Validation defaults to on when the preference has never been stored.
		validateScore =	SharedPreferencesManager.getValue(
			"com.ralsara.doubleTopDartsScoreBoard.prefs.KNOCK_OUT_VALIDATE_SCORE_KEY",
			true
		)
	}
	
	private fun processRivalTurn(score: Int) {
		updateRivalCurrentScoreAndLivesRemaining(score)
		
		updateMatchLastScore(score)
	}
	
	private fun setHasMatchFinished(): Boolean {
		// With 4 rivals the match ends once 3 have zero lives, leaving one winner.
		val numberOfRivalsOut = rivals.count { it.livesRemaining.value!! == 0 }
		val numberOfActiveRivals = rivals.size - 1
		
		if (numberOfRivalsOut == numberOfActiveRivals) {
			endMatch()
		}
		
		// The result reflects the status endMatch sets, so it is true only if the match ended here
		// or earlier.
		return match.hasFinished()
	}
	
	/**
	 * processTurn calls this only when the match has not finished, so at least two rivals still
	 * have lives and the recursive skip stops.
	 */
	private fun setNextRivalAtTheOche() {
		setNextRivalAtTheOche(rivals)
		
		// Skip rivals who have no lives left
		if (rivalAtTheOche.livesRemaining.value == 0) {
			setNextRivalAtTheOche()
		}
	}
	
	private fun setUpScoreInputPanel() {
		
		val items = mutableListOf<ScoreInputPanelButtonModel>()
		
		// Buttons are digits 1 to 9 followed by 0, and processTurn concatenates the pressed digits
		// into one number.
		for (value in 1..9) {
			items.add(
				ScoreInputPanelButtonModel(
					BedType.SINGLE,
					value.toString(),
					value
				)
			)
		}
		
		items.add(
			ScoreInputPanelButtonModel(
				BedType.SINGLE,
				"0",
				0
			)
		)
		
		scorePanelInputItems.value = items
		scorePanelInputType.value = ScoreInputPanelType.NUMBER
	}
	
	private fun setUpViewModel() {
		scorePanelIsMatchInProgress.value = true
		
		setUpScoreInputPanel()
	}
	
	private fun updateCurrentRivalInfo() {
		// Needs match.lastScore to hold a value, or the !! throws.
		val msg = DoubleTopApplication.instance.getString(R.string.previous_score) + ": " + match.lastScore.value!!
		
		updateCurrentRivalInfo(rivals, rivalAtTheOche.name, msg)
	}
	
	private fun updateMatchLastScore(score: Int) {
		match.lastScore.value = score
	}
	
	private fun updateRivalCurrentScoreAndLivesRemaining(score: Int) {
		
		val rival = rivalAtTheOche
		
		// An equal score keeps the life: with a previous score of 60, entering 60 costs nothing,
		// while 59 costs one.
		rival.currentScore.value = score
		
		// A score lower than the previous one costs a life
		if (score < match.lastScore.value!!) {
			rival.livesRemaining.value = rival.livesRemaining.value!! - 1
		}
	}
	
	public override fun initialise(
		savedMatch: IMatch,
		savedRivals: List<IRival>,
		logRecords: List<IMatchLogRecord>
	) {
		match = savedMatch as KnockOutMatch
		// Sorting by ordinal fixes both the turn order and which rival getMatchWinner finds first.
		rivals = savedRivals
			.filterIsInstance<KnockOutRival>()
			.sortedBy { it.ordinal }
			.toMutableList()
		
		logManager = KnockOutMatchLogManager(this.rivals)
		logManager.loadLog(
			logRecords
				.filterIsInstance<KnockOutMatchLogRecord>()
				.toMutableList()
		)
		
		setUpViewModel()
		
		sessionHasStarted.value = true
		
		updateScorePanel(match, rivals)
		
		// A reloaded match that had already finished goes straight to endMatch, and no droid turn
		// is started.
		if (match.hasFinished()) {
			endMatch()
		} else if (playerIsADroid(rivalAtTheOche.playerID, players)) {
			processDroidTurn()
		}
		
		updateCurrentRivalInfo()
	}
	
	public override fun isGameFinished(): Boolean {
		return match.hasFinished()
	}
	
	public override fun processDroidTurn() {
		val droid = getDroid(rivalAtTheOche.playerID)
		
		// Returns early for a human rival or a finished match, so processTurn can call this after
		// every turn.
		if (match.hasFinished() || droid == null) {
			return
		}
		
		val droidTurn = DroidService.processKnockOutTurn(droid)
		
		val score = droidTurn.first
		val pause = droidTurn.second
		
		showDroidAtTheOcheDialog(score, pause)
	}
	
	public override fun processTurn(items: List<Int>) {
		// The digit list [1, 4, 0] becomes "140" and then 140.
		val score = items.joinToString(
			separator = ""
		) { it.toString() }.toInt()
		
		// A rejected score shows a snackbar and returns before any log record or state change.
		if (validateScore && !isScoreValid(3, score)) {
			val message = getApplication<DoubleTopApplication>().resources.getString(R.string.invalid_score)
				SnackBarManager.display(
					message,
					SnackBarAction.DISMISS,
					0
				)
				return
		}
		
		// Logged before the score is applied, so the record precedes this turn's changes.
		logManager.addLogRecord()
		
		processRivalTurn(score)
		
		if (!setHasMatchFinished()) {
			setNextRivalAtTheOche()
		}
		
		sendScoreInputResponse()
		
		updateCurrentRivalInfo()
		
		processDroidTurn()
		
		saveMatch()
		
		updateScorePanel(match, rivals)
	}
	
	override fun saveMatch() {
		// Copied into a list typed as IRival to match what saveMatchToDatabase takes.
		val rivals = ArrayList<IRival>(rivals)
		
		saveMatchToDatabase(match, rivals, logManager.log.toMutableList())
	}
	
	override fun undoTurn() {
		
		if (!logManager.loadLastLogRecord()) {
			return
		}
		
		// Once the record is loaded, the previous rival's score becomes the match's last score
		// again.
		val lastScore = lastRivalAtTheOche.currentScore.value!!
		
		updateMatchLastScore(lastScore)
		
		// Steps back once more when the rival now at the oche has no lives, since that rival
		// cannot take a turn.
		if (rivalAtTheOche.livesRemaining.value!! == 0) {
			undoTurn()
		}
		
		// With a droid at the oche, an empty log restarts the droid's turn, and otherwise undo
		// continues until a human is at the oche.
		if (getDroid(rivalAtTheOche.playerID) != null) {
			if (logManager.log.size == 0) {
				processDroidTurn()
			} else {
				undoTurn()
			}
		}
		
		saveMatch()
		
		updateScorePanel(match, rivals)
		
		updateCurrentRivalInfo()
	}
	
	override fun updatePlayerStatsData(records: List<PlayerStats>) {
	
	}
}
