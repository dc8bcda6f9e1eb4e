/*
 * Runs a JDC routines darts match for the score board: it restores a saved match and its rivals,
 * scores each submitted turn, moves through turns, rounds and throwers, and decides when the match
 * ends. processTurn is the main path: it logs the current state, scores the turn by its type,
 * advances the thrower's turn counter, and then lets endMatch either move every rival into the
 * next round or finish the match. Each rival keeps its score, round and turn in observable value
 * fields, and the rivals list is shared with the log manager so undo can restore it. initialise
 * must run first, because match and logManager are lateinit and are set only there.
 */
package com.ralsara.double_top_darts_score_board.viewModels.game

import androidx.lifecycle.LifecycleOwner

import com.ralsara.double_top_darts_score_board.R
import com.ralsara.double_top_darts_score_board.interfaces.IMatch
import com.ralsara.double_top_darts_score_board.interfaces.IMatchLogRecord
import com.ralsara.double_top_darts_score_board.interfaces.IRival
import com.ralsara.double_top_darts_score_board.managers.matchLogManagers.JDCRoutinesMatchLogManager
import com.ralsara.double_top_darts_score_board.models.jdcRoutines.JDCRoutinesMatch
import com.ralsara.double_top_darts_score_board.models.jdcRoutines.JDCRoutinesRival
import com.ralsara.double_top_darts_score_board.models.jdcRoutines.JDCRoutinesTurn
import com.ralsara.double_top_darts_score_board.models.jdcRoutines.JDCRoutinesUtility
import com.ralsara.double_top_darts_score_board.models.matchLog.JDCRoutinesMatchLogRecord
import com.ralsara.double_top_darts_score_board.models.person.PlayerStats
import com.ralsara.double_top_darts_score_board.models.scoring.DartboardTarget
import com.ralsara.double_top_darts_score_board.services.droidServices.DroidService
import com.ralsara.double_top_darts_score_board.services.playerServices.playerIsADroid
import com.ralsara.double_top_darts_score_board.system.DoubleTopApplication
import com.ralsara.double_top_darts_score_board.types.ContestType
import com.ralsara.double_top_darts_score_board.types.GameType
import com.ralsara.double_top_darts_score_board.types.JDCRoutinesTurnType
import com.ralsara.double_top_darts_score_board.types.MatchStatusType
import com.ralsara.double_top_darts_score_board.types.ScoreInputPanelType
import com.ralsara.double_top_darts_score_board.viewModels.scoreInput.ScoreInputPanelButtonModel

class JDCRoutinesGameViewModel(
    lifecycleOwner: LifecycleOwner,
    contestType: ContestType,
    matchID: Long,
) : BaseGameViewModel(
    lifecycleOwner,
    contestType,
    GameType.JDC_ROUTINES,
    matchID
) {
    /**
     * Set only in initialise; any access before that throws UninitializedPropertyAccessException.
     */
    override lateinit var match: JDCRoutinesMatch
    /**
     * Replaced in initialise by the saved rivals sorted by ordinal, which gives the throwing
     * order; the log manager holds this same list.
     */
    override var rivals = mutableListOf<JDCRoutinesRival>()
    private lateinit var logManager: JDCRoutinesMatchLogManager

    //**********************************************************************************************
    // Private Methods
    //**********************************************************************************************
    private fun endMatch() {
        // The thrower's round is the one compared with match.rounds, and all rivals' rounds are
        // advanced together below.
        val rival = rivalAtTheOche()
        // This runs after the thrower's turn counter has been incremented, so it acts only once
        // every rival has used every turn of the round. Earlier rivals in the order fall through
        // with nothing changed.
        if (rivals.all { it.currentTurn.value!! >= match.getNumberOfTurns() }) {
            // Before the last round, every rival moves up one round and restarts at turn 0; once
            // the round reaches match.rounds, the match is settled instead.
            if (rival.currentRound.value!! < match.rounds) {
                rivals.forEach {
                    it.currentRound.value = it.currentRound.value!! + 1
                    it.currentTurn.value = 0
                }
            } else {
                val winners = getMatchWinners()
                // A single top scorer wins and a tie at the top is a draw; a lone rival counts as
                // won but gets no message and no winner IDs.
                val hasFinished = winners.size == 1
                match.matchStatus = if (hasFinished)
                    MatchStatusType.FINISHED_WON
                else
                    MatchStatusType.FINISHED_DRAWN
                var drawMatchMessage = ""
                if (rivals.size > 1)
                    drawMatchMessage = if (hasFinished)
                        winners.first().name + " " + getApplication<DoubleTopApplication>().getString(R.string.is_the_winner)
                    else
                        getApplication<DoubleTopApplication>().getString(R.string.drawn_match)
                var winnerIDs = listOf<Long>()
                if (rivals.size > 1)
                    winnerIDs = winners.map { it.id }
                onMatchEnd(
                    match,
                    winnerIDs,
                    rivals,
                    drawMatchMessage
                )
            }
        }
    }

    /**
     * Finds the top score, then keeps every rival on it: scores 300, 450 and 450 give two winners.
     * maxBy throws NoSuchElementException when rivals is empty.
     */
    private fun getMatchWinners(): List<JDCRoutinesRival> = rivals.maxBy {
        it.currentScore.value!!
    }.let { highest ->
        val highestScore = highest.currentScore.value!!
        rivals.filter {
            it.currentScore.value!! == highestScore
        }.toList()
    }

    private fun processRivalDoublesTurn(scores: List<Int>) {
        // Each listed hit is worth 50, and one more 50 is added if 25 is among them: [20, 25]
        // gives 100 + 50 = 150.
        var turnTotal = scores.size * 50
        if (scores.contains(25)) turnTotal += 50
        val rival = rivalAtTheOche()
        rival.currentScore.value = rival.currentScore.value!! + turnTotal
        // Doubles turns always record zero Shanghais; the routine number comes from the turn index
        // before it is advanced.
        rival.updateRoutineStatistics(
            JDCRoutinesUtility.getRoutineNumber(rival.currentTurn.value!!),
            match.getTurn(rival.currentTurn.value!!)!!,
            scores,
            0
        )
    }

    private fun processRivalShanghaiTurn(scores: List<Int>) {
        // Hits score their summed values, with a 100 bonus only for exactly three values that all
        // differ: [1, 2, 3] gives 106 and one Shanghai, while [1, 1, 3] gives 5 and none.
        var turnTotal = scores.sum()
        var totalShanghaisForTurn = 0
        if (scores.size == 3 && scores[0] != scores[1] && scores[0] != scores[2] && scores[1] != scores[2]) {
            turnTotal += 100
            totalShanghaisForTurn++
        }
        val rival = rivalAtTheOche()
        rival.currentScore.value = rival.currentScore.value!! + turnTotal
        rival.updateRoutineStatistics(
            JDCRoutinesUtility.getRoutineNumber(rival.currentTurn.value!!),
            match.getTurn(rival.currentTurn.value!!)!!,
            scores,
            totalShanghaisForTurn
        )
    }

    private fun rivalAtTheOche() = getRivalAtTheOche(rivals) as JDCRoutinesRival

    /**
     * endMatch may change the match status or roll over the round, so the result reflects the turn
     * just scored.
     */
    private fun setHasMatchFinished(): Boolean {
        rivalAtTheOche()
        endMatch()
        return match.hasFinished()
    }

    private fun setNextRivalAtTheOche() {
        setNextRivalAtTheOche(rivals)
    }

    private fun setUpScoreInputPanel() {
        val rival = getRivalAtTheOche(rivals) as JDCRoutinesRival
        // getTurn gives null once the turn index is past the round's last turn, and the panel is
        // then left as it was.
        val turn: JDCRoutinesTurn = match.getTurn(rival.currentTurn.value!!) ?: return
        val list = mutableListOf<ScoreInputPanelButtonModel>()
        turn.targets.forEach { dartBoardBed ->
            list.add(
                ScoreInputPanelButtonModel(
                    dartBoardBed.bedType,
                    dartBoardBed.bedInitialAndValueDisplay,
                    dartBoardBed.id
                )
            )
        }
        // The panel's input mode follows the turn type, so a new turn can change how hits are
        // entered.
        scorePanelInputType.value = when (turn.turnType) {
            JDCRoutinesTurnType.SHANGHAI -> ScoreInputPanelType.TARGET_HITS
            JDCRoutinesTurnType.DOUBLES -> ScoreInputPanelType.TARGET_HITS_MAX_ONE_OF_EACH
        }
        scorePanelInputItems.value = list
    }

    private fun setUpViewModel() {
        scorePanelIsMatchInProgress.value = true
        setUpScoreInputPanel()
    }

    private fun updateCurrentRivalInfo() {
        val turn = rivalAtTheOche().currentTurn.value!!
        val turnType = match.getTurn(turn)
        var turnName = ""
        // With no turn at the current index, the rival info is shown with an empty turn name.
        if (turnType != null)
            turnName =
                "${JDCRoutinesUtility.getRoutineNameFromTurn(turn)}: " +
                        JDCRoutinesTurnType.displayValueFromType(turnType.turnType)
        updateCurrentRivalInfo(
            rivals,
            rivalAtTheOche().name,
            turnName
        )
    }

    //**********************************************************************************************
    // Public Methods - Overrides
    //**********************************************************************************************
    override fun initialise(
        savedMatch: IMatch,
        savedRivals: List<IRival>,
        logRecords: List<IMatchLogRecord>
    ) {
        // The cast throws if the saved match is of another game type; rivals and log records of
        // other types are silently dropped.
        match = savedMatch as JDCRoutinesMatch
        val tempList = mutableListOf<JDCRoutinesRival>()
        savedRivals.forEach {
            if (it is JDCRoutinesRival)
                tempList.add(it)
        }
        rivals = tempList
            .sortedBy { it.ordinal }
            .toMutableList()
        // The log manager shares the rivals list rather than a copy
        logManager = JDCRoutinesMatchLogManager(rivals)
        val logList = mutableListOf<JDCRoutinesMatchLogRecord>()
        logRecords.forEach {
            if (it is JDCRoutinesMatchLogRecord)
                logList.add(it)
        }
        // The log is loaded before the panel and score display are built, so undo history is
        // available as soon as the view appears.
        logManager.loadLog(logList.toMutableList())
        setUpViewModel()
        sessionHasStarted.value = true
        updateScorePanel(
            match,
            rivals
        )
        // A finished match runs endMatch again to report its result; otherwise a droid at the oche
        // starts its turn at once.
        when {
            match.hasFinished() -> endMatch()
            playerIsADroid(rivalAtTheOche().playerID, players) -> processDroidTurn()
        }
        updateCurrentRivalInfo()
    }

    override fun isGameFinished() = match.hasFinished()

    override fun processDroidTurn() {
        val droid = getDroid(rivalAtTheOche().playerID)
        // Nothing happens for a human thrower or a finished match.
        if (!match.hasFinished() && droid != null) {
            val turn = match.getTurn(rivalAtTheOche().currentTurn.value!!)
            var droidsDartsBeds = listOf<DartboardTarget>()
            var targetBoardBedIDs = listOf<Int>()
            // Safe to unwrap here only while the match is unfinished, since a finished match can
            // leave the turn index past the last turn.
            when (turn!!.turnType) {
                JDCRoutinesTurnType.SHANGHAI -> {
                    val pair = DroidService.processJDCRoutinesShanghaiTurn(droid, turn)
                    droidsDartsBeds = pair.second
                    targetBoardBedIDs = pair.first
                }
                JDCRoutinesTurnType.DOUBLES -> {
                    val pair = DroidService.processJDCRoutinesDoublesTurn(droid, turn)
                    droidsDartsBeds = pair.second
                    targetBoardBedIDs = pair.first
                }
            }
            showDroidAtTheOcheDialog(targetBoardBedIDs, droidsDartsBeds)
        }
    }

    override fun processTurn(items: List<Int>) {
        val turn = match.getTurn(rivalAtTheOche().currentTurn.value!!)
        // The record is taken before any score change, so undoing restores the state from before
        // this turn.
        logManager.addLogRecord()
        when (turn!!.turnType) {
            JDCRoutinesTurnType.SHANGHAI -> processRivalShanghaiTurn(items)
            JDCRoutinesTurnType.DOUBLES -> processRivalDoublesTurn(items)
        }
        val rival = rivalAtTheOche()
        // The counter is incremented before endMatch, which depends on it having reached the turn
        // count.
        rival.currentTurn.value = rival.currentTurn.value!! + 1
        // The thrower changes only while the match goes on; at the end the last thrower stays at
        // the oche.
        if (!setHasMatchFinished()) setNextRivalAtTheOche()
        sendScoreInputResponse()
        updateCurrentRivalInfo()
        // Runs after the thrower change so that a droid's turn starts without user input.
        processDroidTurn()
        saveMatch()
        updateScorePanel(match, rivals)
        setUpScoreInputPanel()
    }

    override fun saveMatch() {
        // Copies of the lists are passed, so later changes to rivals or the log do not alter what
        // is being saved.
        saveMatchToDatabase(match, rivals.toMutableList(), logManager.getLog().toMutableList())
    }

    override fun undoTurn() {
        // False means there is nothing to undo, so the state and the display stay as they are.
        if (!logManager.loadLastLogRecord()) return
        // A droid at the oche is undone past recursively until a human's turn is reached; if the
        // log runs out first, the droid's opening turn is played again.
        if (getDroid(rivalAtTheOche().playerID) != null) {
            if (logManager.getLog().size == 0) processDroidTurn()
            else undoTurn()
        }
        saveMatch()
        updateScorePanel(match, rivals)
        updateCurrentRivalInfo()
        setUpScoreInputPanel()
    }

    override fun updatePlayerStatsData(records: List<PlayerStats>) {
        // Statistics are worked out from the rivals' current state and the match's round count.
        JDCRoutinesUtility.updatePlayerStats(match.rounds, records, rivals)
    }
}
