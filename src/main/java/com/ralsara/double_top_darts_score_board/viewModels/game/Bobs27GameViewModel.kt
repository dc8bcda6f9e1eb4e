/*
 * Runs a darts target game in which each rival throws three darts at one segment per visit, from 1
 * up through 20 and then, for single and double beds, on to the bull. Each hit scores the segment
 * times the bed value, and a visit with no hits loses that amount. initialise restores the match,
 * rivals and log. Each entered turn then goes through processTurn: a log record is taken, the
 * score is applied, finish and elimination are checked, the next rival gets a new round, and the
 * match is saved. The rivals list in ordinal order and each rival's rounds LiveData are the shared
 * state, and the last round in a rival's list is the one being thrown at.
 */
package com.ralsara.double_top_darts_score_board.viewModels.game

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData

import com.ralsara.double_top_darts_score_board.R
import com.ralsara.double_top_darts_score_board.interfaces.IMatch
import com.ralsara.double_top_darts_score_board.interfaces.IMatchLogRecord
import com.ralsara.double_top_darts_score_board.interfaces.IRival
import com.ralsara.double_top_darts_score_board.managers.matchLogManagers.Bobs27MatchLogManager
import com.ralsara.double_top_darts_score_board.models.bobs27.Bobs27Match
import com.ralsara.double_top_darts_score_board.models.bobs27.Bobs27Rival
import com.ralsara.double_top_darts_score_board.models.bobs27.Bobs27Round
import com.ralsara.double_top_darts_score_board.models.bobs27.Bobs27Utility
import com.ralsara.double_top_darts_score_board.models.matchLog.Bobs27MatchLogRecord
import com.ralsara.double_top_darts_score_board.models.person.PlayerStats
import com.ralsara.double_top_darts_score_board.models.scoring.DartboardTarget
import com.ralsara.double_top_darts_score_board.services.droidServices.DroidService
import com.ralsara.double_top_darts_score_board.services.playerServices.playerIsADroid
import com.ralsara.double_top_darts_score_board.system.DoubleTopApplication
import com.ralsara.double_top_darts_score_board.types.BedType
import com.ralsara.double_top_darts_score_board.types.Bobs27MatchType
import com.ralsara.double_top_darts_score_board.types.ContestType
import com.ralsara.double_top_darts_score_board.types.GameType
import com.ralsara.double_top_darts_score_board.types.MatchStatusType
import com.ralsara.double_top_darts_score_board.types.ScoreInputPanelType
import com.ralsara.double_top_darts_score_board.viewModels.scoreInput.ScoreInputPanelButtonModel

/**
 * The game type is fixed to BOBS_27; the other constructor values go straight to the base class.
 */
class Bobs27GameViewModel(lifecycleOwner: LifecycleOwner, contestType: ContestType, matchID: Long)
    : BaseGameViewModel(lifecycleOwner, contestType, GameType.BOBS_27, matchID) {
    /**
     * Assigned in initialise, so any member that reads it before then throws
     * UninitializedPropertyAccessException.
     */
    override lateinit var match: Bobs27Match
    /**
     * Built in initialise from the sorted rivals; processTurn adds a record before each scoring
     * step and undoTurn takes them back off.
     */
    private lateinit var logManager: Bobs27MatchLogManager
    override var rivals: MutableList<Bobs27Rival> = mutableListOf()

    override fun initialise(
        savedMatch: IMatch,
        savedRivals: List<IRival>,
        logRecords: List<IMatchLogRecord>
    ) {
        match = savedMatch as Bobs27Match
        // Sorting by ordinal makes rivals.first() the lowest ordinal, which the multi-rival finish
        // check treats as the start of a new lap.
        rivals = savedRivals.filterIsInstance<Bobs27Rival>().sortedBy { it.ordinal }.toMutableList()
        // A rival with no rounds yet gets a first round on segment 1, while a restored match with
        // rounds keeps them, so resuming adds no extra round.
        if (rivalAtTheOche().rounds.value!!.isEmpty()) {
            updateRivalCurrentTurn()
        }

        logManager = Bobs27MatchLogManager(rivals)
        logManager.loadLog(logRecords.filterIsInstance<Bobs27MatchLogRecord>().toMutableList())

        setUpViewModel()
        sessionHasStarted.value = true
        updateScorePanel(match, rivals)

        // A restored finished match goes straight to end handling; otherwise a droid due to throw
        // is started so play does not wait for input.
        if (match.hasFinished()) {
            endMatch()
        } else if (playerIsADroid(rivalAtTheOche().playerID, players)) {
            processDroidTurn()
        }

        updateCurrentRivalInfo()
    }

    private fun addRivalRound() {
        val rival = rivalAtTheOche()
        val rounds = rival.rounds.value!!.toMutableList()

        val bedType = getBedType()
        // Example: a last round on segment 7 gives 8, an empty list gives 1, and a last round on
        // 20 gives 21, which falls to the bull branch.
        val targetSegment = when (rounds.isEmpty()) {
            true -> 1
            else -> rounds.last().target.value!!.segment + 1
        }

        // After 20, single and double beds go to the bull (single 25 is B25, double 25 is B50).
        // Treble adds no round, because its last segment is 20.
        val newTarget = when {
            targetSegment <= 20 -> DartboardTarget(bedType, targetSegment)
            else -> {
                if (bedType == BedType.SINGLE) {
                    DartboardTarget(bedType, 25)
                } else if (bedType == BedType.DOUBLE) {
                    DartboardTarget(bedType, 25)
                } else {
                    // Leaving early also skips the LiveData update below, so observers get no
                    // notification.
                    return
                }
            }
        }
        rounds.add(Bobs27Round(MutableLiveData(newTarget), MutableLiveData(0)))

        // The extended copy is set back, which also notifies observers.
        rival.rounds.value = rounds
    }

    override fun isGameFinished(): Boolean {
        return match.hasFinished()
    }

    /**
     * Called at start-up and after turns; it returns at once when the rival at the oche is not a
     * droid, so callers need not check first. No score is recorded here, and the pair from
     * DroidService only goes to the dialog.
     */
    override fun processDroidTurn() {
        // Only droids throw automatically
        val droid = getDroid(rivalAtTheOche().playerID) ?: return

        // End the match if it has already finished
        if (match.hasFinished()) {
            endMatch()
            return
        }

        // The droid throws at the target of its last round, the one added for this visit.
        val currentTarget = rivalAtTheOche().rounds.value!!.last().target.value!!
        val score = DroidService.processBobs27Turn(droid, currentTarget)

        // Show dialog
        showDroidAtTheOcheDialog(score.first, score.second)
    }

    /**
     * The log record is taken before scoring so undoTurn can restore the state as it was before
     * this visit.
     */
    override fun processTurn(items: List<Int>) {
        // Create log record
        logManager.addLogRecord()

        // Keep score
        processRivalTurn(items)

        // Check whether the match has finished
        if (!setHasMatchFinished()) {
            // Setup inputs, update log, update view model (only if the match hasn't ended)
            if (!isRivalEliminated()) {
                // Only a rival still in the game gets a new round to throw at.
                updateRivalCurrentTurn()
            }
            // Skip eliminated rivals
            if (isRivalEliminated()) {
                // An empty list makes processRivalTurn only move the oche on, so this recursion
                // passes each eliminated rival in turn and adds a log record for each skip. The
                // inner call does the saving, hence the return.
                processTurn(mutableListOf())
                return
            }
            sendScoreInputResponse()
            updateCurrentRivalInfo()
            processDroidTurn()
        }
        // Saving and the panel refresh run whether or not the match just ended.
        saveMatch()
        updateScorePanel(match, rivals)
    }

    override fun saveMatch() {
        saveMatchToDatabase(match, rivals.toMutableList(), logManager.getLog().toMutableList())
    }

    override fun undoTurn() {
        // Load last log record
        logManager.loadLastLogRecord()

        // If the player who threw last is now eliminated call this method again to load the player before, else, process last turn (for droid)
        if (rivalAtTheOche().isEliminated.value!!) {
            // Skipped eliminated rivals left their own log records in processTurn, so undo keeps
            // going until it reaches a rival still in play.
            undoTurn()
            return
        }
        // Else Process last turn for the droid for last visit
        else if (getDroid(rivalAtTheOche().playerID) != null) {
            // If the player preceding the last has no log visits left, and is a Droid process his last turn
            if (logManager.getLog().size == 0) {
                // With the log empty there is nothing further back, so the droid is set to throw
                // again. Otherwise undo goes on past droid visits until a human is at the oche.
                processDroidTurn()
            } else {
                undoTurn()
            }
        }
        // Each recursive call also saves and refreshes, so nested undos repeat this work.
        saveMatch()
        updateScorePanel(match, rivals)
        updateCurrentRivalInfo()
    }

    override fun updatePlayerStatsData(records: List<PlayerStats>) {
        Bobs27Utility.updatePlayerStats(match.bedType, records, rivals)
    }

    //***********************************************************
    // Private methods
    //***********************************************************
    //------------------------- Set up functions --------------------------
    private fun setUpViewModel() {
        scorePanelIsMatchInProgress.value = true
        setUpScoreInputPanel()
    }

    //------------------------- Turn processing --------------------------
    private fun processRivalTurn(darts: List<Int>) {
        // Empty input comes from the eliminated-rival skip in processTurn and only passes the oche
        // on.
        if (darts.isEmpty()) {
            setNextRivalAtTheOche(rivals.toList())
            return
        }

        // Check if current rival wrapped up on last turn:
        val rival = rivalAtTheOche()
        if (rival.isEliminated.value!!) {
            setNextRivalAtTheOche(rivals.toList())
            return
        }

        // Get score
        val hits = darts.joinToString("") { it.toString() }.toInt()
        val target = rivalAtTheOche().rounds.value!!.last().target.value!!.segment
        // Example: segment 5 with a bed value of 2 gives 10, so 2 hits score +20 and no hits score
        // -10.
        var score = target * BedType.bedValue(match.bedType)

        if (hits == 0 || target == 0) {
            score *= -1
        } else {
            score *= hits
        }

        // Three darts are counted for every scored visit, whatever the hit count.
        rival.statDartsThrown += 3
        rival.statHits += hits

        // Keep score
        rival.rounds.value!!.last().score.value = score
        // The total is worked out before elimination because elimination reads currentScore.
        calculateRivalScore()
        eliminateRivals()

        // The oche moves on here, so the checks that follow in processTurn see the next rival.
        setNextRivalAtTheOche(rivals.toList())
    }

    private fun calculateRivalScore() {
        val rival = rivalAtTheOche()
        var total = 0

        for (round in rival.rounds.value!!) {
            total += round.score.value!!
        }

        // The total is rebuilt from every round on each call. Example: startScore 27 with rounds
        // +2, -4 and +6 gives 31.
        rival.currentScore.value = match.startScore + total
    }

    private fun rivalAtTheOche(): Bobs27Rival {
        return getRivalAtTheOche(rivals) as Bobs27Rival
    }

    private fun updateRivalCurrentTurn() {
        addRivalRound()
    }

    //-------- Set match has finished / eliminate rivals / finish match -----------
    private fun setHasMatchFinished(): Boolean {
        val isFinished = when (match.matchType) {
            Bobs27MatchType.TO_ZERO -> hasToZeroMatchFinished()
            Bobs27MatchType.ROUND_THE_BOARD -> hasRoundTheBoardMatchFinished()
        }
        if (isFinished) {endMatch()}

        // The result is read back from the match, not taken from isFinished.
        return match.hasFinished()
    }

    private fun hasToZeroMatchFinished(): Boolean {
        return when {
            rivals.size == 1 -> hasSoloToZeroMatchFinished()
            else -> hasMultiRivalToZeroMatchFinished()
        }
    }

    private fun hasSoloToZeroMatchFinished(): Boolean {
        val lastSegmentValue = getLastSegmentValue()

        // Finished when the score is gone or the last round targets the lastSegmentValue
        val lastRound = rivalAtTheOche().rounds.value!!.last()
        // This is the negation of "score still above zero and not yet on the last segment", so a
        // score of 0 on segment 9 ends the game, as does any score once the bull round of a double
        // bed is thrown.
        return !(rivalAtTheOche().currentScore.value!! > 0
                && lastRound.target.value!!.segment != lastSegmentValue)
    }

    private fun hasMultiRivalToZeroMatchFinished(): Boolean {
        // Because the oche has already moved on, finding the first rival there means every rival
        // has thrown in this lap.
        val isLastPlayerAtTheOche = rivalAtTheOche() == rivals.first()

        // Only execute the function when the last player has thrown
        if (!isLastPlayerAtTheOche) {
            return false
        }

        val remainingPlayers = mutableListOf<Bobs27Rival>()
        for (rival in rivals) {
            if (!rival.isEliminated.value!!) {
                remainingPlayers.add(rival)
            }
        }
        val lastSegmentValue = getLastSegmentValue()
        // The short-circuit keeps first() off an empty list. Otherwise the game ends once the
        // first remaining rival's last round is on the final segment, e.g. round 20 for a treble
        // bed.
        return remainingPlayers.size <= 1
                || (remainingPlayers.first().rounds.value!!.last().target.value!!.segment == lastSegmentValue)
    }

    private fun hasRoundTheBoardMatchFinished(): Boolean {
        val lastSegmentValue = getLastSegmentValue()

        // Finished only when every rival's last round is on the final segment; a single rival
        // short of it keeps the game going.
        for (rival in rivals) {
            val lastRow = rival.rounds.value!!.last()

            if (lastRow.target.value!!.segment != lastSegmentValue) {
                return false
            }
        }
        return true
    }

    private fun eliminateRivals() {
        if (match.matchType == Bobs27MatchType.ROUND_THE_BOARD) {
            return
        }
        // Only the rival who just threw is checked, and a total at or below zero marks them out,
        // e.g. a total falling from 6 to -4.
        rivalAtTheOche().isEliminated.value = rivalAtTheOche().currentScore.value!! <= 0
    }

    private fun isRivalEliminated(): Boolean {
        return rivalAtTheOche().isEliminated.value!!
    }

    /**
     * A tie on the top score gives a drawn status. Outcome text and winner IDs are only filled in
     * with more than one rival, so a solo match ends with an empty outcome and no winners.
     */
    private fun endMatch() {
        val winners = getMatchWinners()
        match.matchStatus = when {
            winners.size > 1 -> MatchStatusType.FINISHED_DRAWN
            else -> MatchStatusType.FINISHED_WON
        }
        val outcome = when {
            rivals.size > 1 -> {
                when {
                    winners.size == 1 -> "${winners.first().name} ${getApplication<DoubleTopApplication>().getString(R.string.is_the_winner)}"
                    else -> getApplication<DoubleTopApplication>().getString(R.string.drawn_match)
                }
            }
            else -> ""
        }
        onMatchEnd(
            match,
            if (rivals.size > 1) winners.map { it.id } else listOf(),
            rivals,
            outcome
        )
    }

    private fun getMatchWinners(): List<Bobs27Rival> {
        // Get highest number of throws
        var mostRoundsThrown = rivals.maxBy { it.rounds.value!!.size }
        val numberOfThrows = mostRoundsThrown.rounds.value!!.size

        // Keep the rivals who threw that many rounds
        val sortedRival = rivals.filter { it.rounds.value!!.size == numberOfThrows }
        var highestScore = sortedRival.maxBy { it.currentScore.value!! }.currentScore.value!!

        // Get winners
        val topScoringRivals = sortedRival.filter { it.currentScore.value!! == highestScore }

        return topScoringRivals
    }

    //------------------------- Utility --------------------------
    private fun getBedType(): BedType {
        // Only single, double and treble beds are valid; any other bed type throws, which also
        // stops round creation.
        return when (match.bedType) {
            BedType.SINGLE -> BedType.SINGLE
            BedType.DOUBLE -> BedType.DOUBLE
            BedType.TREBLE -> BedType.TREBLE
            else -> {
                throw NoSuchElementException("Type not valid for Bobs27")
            }
        }
    }

    private fun getLastSegmentValue(): Int {
        // This must agree with addRivalRound: single and double end on the bull (25), and treble
        // ends on 20, where rounds stop being added.
        return when (match.bedType) {
            BedType.SINGLE -> 25
            BedType.DOUBLE -> 25
            BedType.TREBLE -> 20
            else -> {
                throw NoSuchElementException("Type not valid for Bobs27")
            }
        }
    }

    //------------------------- UI --------------------------
    private fun setUpScoreInputPanel() {
        // Input Buttons
        val buttons = mutableListOf<ScoreInputPanelButtonModel>()

        // Choose how many darts the player is throwing
        for (i in 0..3) {
            buttons.add(
                ScoreInputPanelButtonModel(
                    BedType.SINGLE,
                    i.toString(),
                    i
                )
            )
        }
        scorePanelInputItems.value = buttons
        scorePanelInputType.value = ScoreInputPanelType.NUMBER_OF_DARTS_BLANK_ENTRY
    }

    private fun updateCurrentRivalInfo() {
        // Refreshes the shared rival display with the name of whoever is now at the oche.
        updateCurrentRivalInfo(
            rivals,
            rivalAtTheOche().name
        )
    }

}
