/*
 * Runs an X01 darts match on top of BaseGameViewModel: it turns keypad input into scores, busts
 * and checkouts, keeps the legs, sets and averages of each rival, and decides when a set or the
 * match is over. A turn enters through processTurn, and its digits mean a score unless the rival
 * at the oche stands on zero, in which case they mean the darts used to check out.
 * processRivalTurn deducts the score and logs it, then either passes the oche on or switches the
 * keypad to dart counts. That count then drives processCheckOut, which settles the leg, set and
 * match. initialise must run first, since match, rivals and logManager are only set there.
 */
package com.ralsara.double_top_darts_score_board.viewModels.game

import androidx.lifecycle.LifecycleOwner
import com.ralsara.double_top_darts_score_board.R
import com.ralsara.double_top_darts_score_board.interfaces.IMatch
import com.ralsara.double_top_darts_score_board.interfaces.IMatchLogRecord
import com.ralsara.double_top_darts_score_board.interfaces.IRival
import com.ralsara.double_top_darts_score_board.managers.dataManager.SharedPreferencesManager
import com.ralsara.double_top_darts_score_board.managers.matchLogManagers.X01MatchLogManager
import com.ralsara.double_top_darts_score_board.managers.uiManagers.SnackBarManager
import com.ralsara.double_top_darts_score_board.models.matchLog.X01MatchLogRecord
import com.ralsara.double_top_darts_score_board.models.person.PlayerStats
import com.ralsara.double_top_darts_score_board.models.x01.X01Match
import com.ralsara.double_top_darts_score_board.models.x01.X01Rival
import com.ralsara.double_top_darts_score_board.models.x01.X01Utility
import com.ralsara.double_top_darts_score_board.services.droidServices.DroidService
import com.ralsara.double_top_darts_score_board.services.playerServices.playerIsADroid
import com.ralsara.double_top_darts_score_board.services.scoringServices.CheckOutService
import com.ralsara.double_top_darts_score_board.services.scoringServices.isScoreValid
import com.ralsara.double_top_darts_score_board.system.DoubleTopApplication
import com.ralsara.double_top_darts_score_board.types.BedType
import com.ralsara.double_top_darts_score_board.types.ContestType
import com.ralsara.double_top_darts_score_board.types.GameType
import com.ralsara.double_top_darts_score_board.types.MatchStatusType
import com.ralsara.double_top_darts_score_board.types.PlayerType
import com.ralsara.double_top_darts_score_board.types.ScoreInputPanelType
import com.ralsara.double_top_darts_score_board.types.X01MatchType
import com.ralsara.double_top_darts_score_board.viewModels.scoreInput.ScoreInputPanelButtonModel
import java.math.RoundingMode
import java.text.DecimalFormat

class X01GameViewModel(
    lifecycleOwner: LifecycleOwner,
    contestType: ContestType,
    matchID: Long
) : BaseGameViewModel(lifecycleOwner, contestType, GameType.X01, matchID)
{
    /**
     * Holds the score of the finishing turn between the score entry and the darts entry, because
     * processCheckOut only receives the number of darts.
     */
    private var checkOutScore = 0
    override var rivals: MutableList<X01Rival> = emptyList<X01Rival>().toMutableList()
    override lateinit var match: X01Match
    private lateinit var logManager: X01MatchLogManager

    /**
     * Reads the score-validation preference once, so changes to it only apply to view models
     * created afterwards.
     */
    init{
        loadSettings()
    }

    /**
     * Worked example: 100 points from 7 darts gives 42.857…, which CEILING rounding shows as
     * "42.86". 180 from 9 gives 60, shown as "60" because "#.##" drops trailing zeros.
     */
    private fun calculateLeg3DartAverage() {
        val rival = rivalAtTheOche()

        if (rival.legDartsThrown == 0) {
            rival.legThreeDartAverage = "0"
            return
        }

        val average = (rival.legPointsScored.toFloat()/rival.legDartsThrown)*3

        val df = DecimalFormat("#.##")
        df.roundingMode = RoundingMode.CEILING
        rival.legThreeDartAverage = df.format(average.toBigDecimal()).toString()
    }

    /**
     * Same formula as the leg average but over the whole match's points and darts; with no darts
     * thrown it shows "0.0" rather than the leg's "0".
     */
    private fun calculateMatch3DartAverage() {
        val rival = rivalAtTheOche()

        if (rival.statDartsThrown == 0) {
            rival.matchThreeDartAverage = "0.0"
            return
        }

        val average = (rival.statPointsScored.toFloat()/rival.statDartsThrown)*3

        val df = DecimalFormat("#.##")
        df.roundingMode = RoundingMode.CEILING
        rival.matchThreeDartAverage = df.format(average.toBigDecimal()).toString()
    }

    /**
     * More than one winner only happens in BEST_OF when rivals tie on legs, which marks the match
     * drawn and shows the drawn message instead of a winner's name.
     */
    private fun endMatch() {
        val winners = getMatchWinners()
        match.matchStatus = when(winners.count() > 1) {
            true -> MatchStatusType.FINISHED_DRAWN
            else -> MatchStatusType.FINISHED_WON
        }

        val message = when(winners.count() == 1)
        {
            true -> winners.first().name + " " + getApplication<DoubleTopApplication>().getString(
                    R.string.is_the_winner)
            else -> getApplication<DoubleTopApplication>().getString(R.string.drawn_match)
        }

        sendScoreInputResponse()

        onMatchEnd(
            match = match,
            winnerIDs = winners.map { it.id as Long }.toMutableList(),
            rivals = rivals,
            matchOutcomeMessage = message
        )
    }

    /**
     * BEST_OF returns every rival on the highest leg count, so a tie yields several winners.
     * FIRST_TO returns those whose sets have reached setTarget.
     */
    private fun getMatchWinners(): List<X01Rival> {
        return when (match.matchType == X01MatchType.BEST_OF) {
            true -> {
                val max = rivals.maxOf { it.legs.value!! }

                rivals.filter { it.legs.value == max }
            }
            else -> {
                rivals.filter{it.sets.value!! == match.setTarget}
            }
        }
    }

    /**
     * Counts legs played by all rivals together. With legTarget 5, a 3–2 score makes 5 and
     * finishes the match, unless tieBreak is on, where the one-leg gap keeps it going.
     */
    private fun hasBestOfMatchFinished(): Boolean {
        val matchLegCount = rivals.sumOf { it.legs.value!! }

        val hasFinished = matchLegCount >= match.legTarget

        // With a tie-break the match only ends on a lead of two legs or more. winners[1] needs a
        // second rival, and callers only reach this with more than one.
        if (match.tieBreak && hasFinished) {
            val winners = rivals.sortedByDescending { it.legs.value }

            return winners.first().legs.value!! - winners[1].legs.value!! >= 2
        }

        return hasFinished
    }

    private fun hasFirstToMatchFinished(): Boolean {
        return rivals.any { it.sets.value == match.setTarget }
    }

    /**
     * A lone rival never wins a set. Outside a deciding tie-break set, a set is won when some
     * rival's legs equal legTarget exactly.
     */
    private fun isSetWon(): Boolean {
        if (rivals.size == 1)
            return false

        val rivalWithLegsToWinSet = rivals.firstOrNull{it.legs.value!! >= match.legTarget} ?: return false

        val anotherRivalLegCount = rivals.firstOrNull(
            predicate = {it.legs.value!! >= match.legTarget},
        )

        if (anotherRivalLegCount == null)
            return false

        // In the deciding set with a tie-break, a two-leg lead is needed
        if (match.tieBreak && rivals.all { it.sets.value!! == match.setTarget - 1 }) {
            val winners = rivals.sortedByDescending { it.legs.value }

            return winners.first().legs.value!! - winners[1].legs.value!! >= 2
        }

        return rivals.any { it.legs.value == match.legTarget }
    }

    private fun loadSettings() {
        validateScore = SharedPreferencesManager.getValue(
            "com.ralsara.doubleTopDartsScoreBoard.prefs.X01_VALIDATE_SCORE_KEY",
            true
        ) as Boolean
    }

    /**
     * Once the checkout is settled the keypad returns to digit entry for the next leg.
     */
    private fun processCheckOut(dartsThrown: Int) {
        processValidCheckout(dartsThrown)
        setUpScoreInputPanelForScoreInput()
    }

    /**
     * Adds the darts with zero points, because the finishing score was already counted when it was
     * entered in processRivalTurn.
     */
    private fun processRivalOnCheckOut(dartsThrown: Int, turnScore: Int) {
        updateRivalHighestCheckOut(turnScore)
        updateRivalPointsScoredMatchData(0, dartsThrown)
        calculateMatch3DartAverage()

        // The averages must be worked out before updateRivalOnCheckOut, which resets every rival's
        // leg data.
        updateRivalLegData(0, dartsThrown)
        calculateLeg3DartAverage()

        updateRivalOnCheckOut()
        rivalAtTheOche().updateStatistics(turnScore)

        if (rivals.size == 1)
            return

        // Checked after the leg count was raised by updateRivalOnCheckOut; a won set zeroes every
        // rival's legs.
        if (match.matchType == X01MatchType.FIRST_TO && isSetWon())
            updateRivalsOnSetWon()
    }

    /**
     * Example: a rival on 50 entering 49 is left on 1, a bust, so 0 is deducted and 3 darts
     * counted. Entering 50 leaves 0, deducts 50 with 0 darts, and waits for the dart count.
     */
    private fun processRivalTurn(score: Int) {
        val rival = rivalAtTheOche()
        val leftToScore = rival.currentScore.value!! - score
        var message: String = ""

        // With validation on, an impossible three-dart score, or a finish that cannot be made in
        // three darts, is rejected before anything is logged or changed.
        if (validateScore && !isScoreValid(3, score)) {
            message = getApplication<DoubleTopApplication>().resources.getString(R.string.invalid_score)
        } else if (validateScore && leftToScore == 0 && !CheckOutService.canCheckOut(score, 3)) {
            message = getApplication<DoubleTopApplication>().resources.getString(
                R.string.invalid_checkout
            )
        }

        if (message.isNotEmpty())
        {
            SnackBarManager.display(message)
            return
        }

        // The record is added before any change, so undoTurn can restore this state.
        logManager.addLogRecord()

        var scoreToDeduct: Int
        var dartsThrown: Int

        // A score below zero or leaving one is a bust: nothing is deducted
        if (leftToScore < 0 || leftToScore == 1)
        {
            message = getApplication<DoubleTopApplication>().resources.getString(R.string.bust)

            scoreToDeduct = 0
            dartsThrown = 3
        }
        else
        {
            scoreToDeduct = score
            dartsThrown = when (leftToScore) {
                0 -> 0
                else -> 3
            }
        }

        // Bust messages are shown only for human players.
        if (!playerIsADroid(rivalAtTheOche().playerID, players) && message.isNotEmpty())
            SnackBarManager.display(message)

        reduceRivalCurrentScore(rival, scoreToDeduct)
        updateRivalPointsScoredMatchData(scoreToDeduct, dartsThrown)
        updateRivalLegData(scoreToDeduct, dartsThrown)
        calculateLeg3DartAverage()
        calculateMatch3DartAverage()

        // Statistics for a checkout turn are recorded later by processRivalOnCheckOut with the
        // finishing score; busts add nothing.
        if (leftToScore > 1)
            rival.updateStatistics(score)

        // On a finish the same rival stays at the oche so the next input is read as their dart
        // count.
        when (leftToScore) {
            0 -> {
                checkOutScore = score
                setUpScoreInputPanelForCheckOutInput(score)
            }
            else ->
                setNextRivalAtTheOche(rivals)
        }
    }

    /**
     * Order matters: leg and set totals must be updated before the finish check reads them, and
     * the next leg's starter is set even when the match has just ended.
     */
    private fun processValidCheckout(dartsThrown: Int) {
        processRivalOnCheckOut(dartsThrown, checkOutScore)
        setHasMatchFinished()
        setNextRivalToThrowFirst(rivals)
    }

    private fun reduceRivalCurrentScore(rival: X01Rival, score: Int) {
        rival.currentScore.value=
            rival.currentScore.value?.minus(score)
    }

    /**
     * Clears leg data for all rivals, not just the one at the oche, because a checkout ends the
     * leg for everyone.
     */
    private fun resetRivalLegData() {
        for (rival in rivals)
        {
            rival.legScores.value = ""
            rival.legPointsScored = 0
            rival.legDartsThrown = 0
        }
    }

    private fun rivalsNotAtTheOche(): List<X01Rival> {
        return getRivalsNotAtTheOche(rivals) as List<X01Rival>
    }

    /**
     * A single-rival game never finishes here. The result is taken from match.hasFinished(), which
     * reflects the status endMatch set.
     */
    private fun setHasMatchFinished(): Boolean {
        val hasFinished = when {
            rivals.size == 1 -> {
                false
            }
            else -> {
                when (match.matchType) {
                    X01MatchType.FIRST_TO -> hasFirstToMatchFinished()
                    X01MatchType.BEST_OF -> hasBestOfMatchFinished()
                }
            }
        }

        if (hasFinished) {
            endMatch()
            updateRivalsMatchOutcomeMatchData()
        }

        return match.hasFinished()
    }

    /**
     * With validation on, only dart counts that can finish the given score get a button; without
     * it, 1, 2 and 3 are always offered.
     */
    private fun setUpScoreInputPanelForCheckOutInput(score: Int) {
        val list: MutableList<ScoreInputPanelButtonModel> = mutableListOf()

        for (i in 1 until 4) {
            if (validateScore && CheckOutService.canCheckOut(score, i))
                list.add(ScoreInputPanelButtonModel(BedType.SINGLE, i.toString(), i))
            else if (!validateScore)
                list.add(ScoreInputPanelButtonModel(BedType.SINGLE, i.toString(), i))
        }

        scorePanelInputItems.value = list
        scorePanelInputType.value = ScoreInputPanelType.NUMBER_OF_DARTS
    }

    /**
     * Buttons 1 to 9 then 0 form a digit keypad; processTurn joins the pressed digits into one
     * number.
     */
    private fun setUpScoreInputPanelForScoreInput() {
        val list: MutableList<ScoreInputPanelButtonModel> = mutableListOf()

        for (i in 1 until 10)
            list.add(ScoreInputPanelButtonModel(BedType.SINGLE, i.toString(), i))

        list.add(ScoreInputPanelButtonModel(BedType.SINGLE, "0", 0))

        scorePanelInputItems.value = list
        scorePanelInputType.value = ScoreInputPanelType.NUMBER
    }

    /**
     * With the rival on zero the prompt asks for darts thrown. Otherwise the route's list text,
     * such as "[a, b]", loses its brackets and commas to read "a b", prefixed by the remaining
     * score.
     */
    private fun updateCurrentRivalInfo() {
        val rivalScore = rivalAtTheOche().currentScore.value!!

        val text = when(rivalScore == 0) {
            true -> getApplication<DoubleTopApplication>().resources.getString(R.string.number_of_darts_thrown)
            else -> {
                val checkOutRoute = CheckOutService.getCheckOutRoute(3, rivalScore)

                when (checkOutRoute) {
                    null -> DoubleTopApplication.instance.getString(R.string.no_out_shot)
                    else -> "${rivalAtTheOche().currentScore.value}: " + checkOutRoute.run { darts.map { it.bedInitialAndValueDisplay } }
                        .toString().replace("\\[?]?,?".toRegex(), "")
                }
            }
        }

        updateCurrentRivalInfo(rivals, rivalAtTheOche().name, text)
    }

    private fun updateRivalHighestCheckOut(checkOutScore: Int) {
        if (checkOutScore > rivalAtTheOche().statHighestCheckOut)
            rivalAtTheOche().statHighestCheckOut = checkOutScore
    }

    private fun updateRivalLegData(turnScore: Int, dartsThrown: Int) {
        val rival = rivalAtTheOche()

        rival.legPointsScored = rival.legPointsScored + turnScore
        rival.legDartsThrown = rival.legDartsThrown + dartsThrown
    }

    /**
     * Every rival goes back to startScore for the next leg; only the rival at the oche gains a
     * leg, and the others each record a leg lost.
     */
    private fun updateRivalOnCheckOut() {
        val rival = rivalAtTheOche()
        rival.currentScore.value = match.startScore
        rival.legs.value = rival.legs.value?.plus(1)
        rival.statLegsWon = rival.statLegsWon + 1

        if (rivals.size == 1) {
            resetRivalLegData()
            return
        }

        rivalsNotAtTheOche().forEach {
            it.currentScore.value = match.startScore
            it.statLegsLost = it.statLegsLost + 1
        }
        resetRivalLegData()
    }

    private fun updateRivalPointsScoredMatchData(turnScore: Int, dartsThrown: Int) {
        var rival = rivalAtTheOche()
        rival.statPointsScored = rival.statPointsScored + turnScore
        rival.statDartsThrown = rival.statDartsThrown + dartsThrown
    }

    /**
     * In BEST_OF, losers are rivals below the top leg count, so tied leaders count as drawn and
     * the rest as lost.
     */
    private fun updateRivalsMatchOutcomeMatchData() {
        val winners: List<X01Rival> = when(match.matchType) {
            X01MatchType.FIRST_TO -> rivals.filter { it.sets.value!! == match.setTarget }
            X01MatchType.BEST_OF -> getMatchWinners()
        }

        val losers: List<X01Rival> = when(match.matchType){
            X01MatchType.FIRST_TO -> rivals.filter { it.sets.value!! < match.setTarget }
            X01MatchType.BEST_OF -> rivals.filter { it.legs.value!! < rivals.maxOf { r -> r.legs.value!! } }
        }

        winners.forEach {
            when {
                winners.count() == 1 -> it.statMatchesWon = it.statMatchesWon + 1
                else -> it.statMatchesDrawn = it.statMatchesDrawn + 1
            }
        }

        losers.forEach { it.statMatchesLost = it.statMatchesLost + 1 }
    }

    /**
     * Zeroes every rival's legs so the next set starts level.
     */
    private fun updateRivalsOnSetWon() {
        var rival = rivalAtTheOche()
        rival.sets.value = rival.sets.value?.plus(1)
        rival.statSetsWon = rival.statSetsWon + 1

        rivalsNotAtTheOche().forEach {
            it.statSetsLost = it.statSetsLost + 1
        }

        rivals.forEach{
            it.legs.value = 0
        }
    }

    /**
     * logManager is built before anything can trigger a droid turn, because processTurn logs
     * records through it. A finished match runs endMatch again to show the outcome.
     */
    override fun initialise(
        savedMatch: IMatch,
        savedRivals: List<IRival>,
        logRecords: List<IMatchLogRecord>
    ) {
        match = savedMatch as X01Match

        // Sorting by ordinal restores throwing order regardless of the order in which the rivals
        // were saved.
        rivals = savedRivals.filterIsInstance<X01Rival>().sortedBy { it.ordinal }.toMutableList()

        logManager = X01MatchLogManager(rivals)
        logManager.loadLog(logRecords.filterIsInstance<X01MatchLogRecord>().toMutableList())

        scorePanelIsMatchInProgress.value = true
        setUpScoreInputPanelForScoreInput()

        sessionHasStarted.value = true

        updateScorePanel(match, rivals)

        if (match.hasFinished())
            endMatch()
        else if (playerIsADroid(rivalAtTheOche().playerID, players))
            processDroidTurn()

        updateCurrentRivalInfo()
    }

    override fun isGameFinished(): Boolean {
        return match.hasFinished()
    }

    /**
     * A droid left on zero has a checkout waiting for its dart count, so 3 darts is submitted.
     * Otherwise the computed turn is shown in a dialog.
     */
    override fun processDroidTurn() {
        val droid = players.firstOrNull{ Droid -> Droid.playerType == PlayerType.DROID.toString() && Droid.id == rivalAtTheOche().playerID }

        if (match.hasFinished() || droid == null)
            return

        if (rivalAtTheOche().currentScore.value!! > 0) {
            val droidTurn = DroidService.processX01Turn(
                droid = droid,
                currentScore = rivalAtTheOche().currentScore.value!!
            )

            showDroidAtTheOcheDialog(droidTurn.first, droidTurn.second)
        } else {
            processTurn(listOf(3))
        }
    }

    /**
     * Example: buttons 1, 8, 0 join to "180" and become the score 180, or the dart count when the
     * rival is on zero.
     */
    override fun processTurn(items: List<Int>) {
        val score = Integer.parseInt(items.joinToString(separator = "") {n -> n.toString()})

        when {
            rivalAtTheOche().currentScore.value == 0 -> processCheckOut(score)
            else -> processRivalTurn(score)
        }

        sendScoreInputResponse()
        updateCurrentRivalInfo()
        // Called after each turn so a droid that is now at the oche plays without user input.
        processDroidTurn()
        saveMatch()

        updateScorePanel(match, rivals)
    }

    fun rivalAtTheOche(): X01Rival {
        return getRivalAtTheOche(rivals) as X01Rival
    }

    override fun saveMatch() {
        saveMatchToDatabase(match, rivals.toMutableList(), logManager.log.toMutableList())
    }

    /**
     * If a droid is at the oche after restoring, undo keeps going back until a human is throwing.
     * When the log is empty, the droid plays its turn again instead.
     */
    override fun undoTurn() {
        logManager.loadLastLogRecord()

        setUpScoreInputPanelForScoreInput()

        val droid = getDroid(rivalAtTheOche().playerID)
        if (droid != null) {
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

    /**
     * Passes startScore so the shared X01 utility can file statistics under this game variant.
     */
    override fun updatePlayerStatsData(records: List<PlayerStats>) {
        X01Utility.updatePlayerStats(records, rivals, match.startScore)
    }
}
