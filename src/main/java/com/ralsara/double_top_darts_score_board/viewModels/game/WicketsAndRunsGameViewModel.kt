/*
 * Runs a two-role darts game in which rivals take turns as batter and bowler, turning score-panel
 * input into runs, wickets and role changes. processTurn sends input by role: a bowler's bull hits
 * and a batter's wickets throw both take wickets from the batter, while a batter's runs throw adds
 * runs above match.minimumScore and hands that batter a wickets throw. When the batter has no
 * wickets left, roles swap and the new batter's innings count goes up. Each change is logged
 * before it is applied so undoTurn can restore it, and the match is saved after every turn.
 * initialise must run first, since match and logManager are only set there.
 */
package com.ralsara.double_top_darts_score_board.viewModels.game

import androidx.lifecycle.LifecycleOwner
import com.ralsara.double_top_darts_score_board.R
import com.ralsara.double_top_darts_score_board.interfaces.IMatch
import com.ralsara.double_top_darts_score_board.interfaces.IMatchLogRecord
import com.ralsara.double_top_darts_score_board.interfaces.IRival
import com.ralsara.double_top_darts_score_board.managers.dataManager.SharedPreferencesManager
import com.ralsara.double_top_darts_score_board.managers.matchLogManagers.WicketsAndRunsMatchLogManager
import com.ralsara.double_top_darts_score_board.managers.uiManagers.SnackBarManager
import com.ralsara.double_top_darts_score_board.models.matchLog.WicketsAndRunsMatchLogRecord
import com.ralsara.double_top_darts_score_board.models.person.PlayerStats
import com.ralsara.double_top_darts_score_board.models.wicketsAndRuns.WicketsAndRunsMatch
import com.ralsara.double_top_darts_score_board.models.wicketsAndRuns.WicketsAndRunsRival
import com.ralsara.double_top_darts_score_board.services.droidServices.DroidService
import com.ralsara.double_top_darts_score_board.services.playerServices.playerIsADroid
import com.ralsara.double_top_darts_score_board.services.scoringServices.isScoreValid
import com.ralsara.double_top_darts_score_board.system.DoubleTopApplication
import com.ralsara.double_top_darts_score_board.types.BedType
import com.ralsara.double_top_darts_score_board.types.ContestType
import com.ralsara.double_top_darts_score_board.types.GameType
import com.ralsara.double_top_darts_score_board.types.MatchStatusType
import com.ralsara.double_top_darts_score_board.types.PlayerType
import com.ralsara.double_top_darts_score_board.types.ScoreInputPanelType
import com.ralsara.double_top_darts_score_board.types.WicketsAndRunsRivalType
import com.ralsara.double_top_darts_score_board.viewModels.scoreInput.ScoreInputPanelButtonModel

class WicketsAndRunsGameViewModel(lifecycleOwner: LifecycleOwner,
                                  contestType: ContestType, matchID: Long): BaseGameViewModel(
    lifecycleOwner, contestType, GameType.WICKETS_AND_RUNS, matchID) {

    /**
     * Replaced in initialise by the saved rivals sorted by ordinal.
     */
    override var rivals = mutableListOf<WicketsAndRunsRival>()
    override lateinit var match: WicketsAndRunsMatch
    /**
     * Built over the rivals list in initialise and used for every turn and undo, so any call
     * before initialise throws.
     */
    private lateinit var logManager: WicketsAndRunsMatchLogManager



    /**
     * Reads the score-validation flag once, at construction, defaulting to true.
     */
    init { loadSettings() }



    // Functions

    private fun addScoreLog() { logManager.addLogRecord() }
    private fun addToRivalScore(rival: WicketsAndRunsRival, score: Int) {
        // Safe call: a null score stays null instead of becoming the added value.
        rival.currentScore.value = rival.currentScore.value?.plus(score)
    }

    private fun endMatch() {
        val winners = getMatchWinners()
        val winnerName: String

        // A single top scorer gives FINISHED_WON, and a tie between two or more gives
        // FINISHED_DRAWN.
        match.matchStatus = when (winners.size) {
            0, 1 -> MatchStatusType.FINISHED_WON
            else -> MatchStatusType.FINISHED_DRAWN
        }

        // The winner text uses the single winner's name, while a tie shows the drawn-match string.
        winnerName = if (winners.size == 1) winners.first().name + " ${getApplication<DoubleTopApplication>().getString(R.string.is_the_winner)}"
        else getApplication<DoubleTopApplication>().getString(R.string.drawn_match)

        onMatchEnd(match, winners.map { x -> x.id }, rivals, winnerName)
    }

    private fun formatScoreItem(item: Int): CharSequence { return item.toString() }

    private fun getBatter(): WicketsAndRunsRival {
        // first throws if no rival currently holds either batter role, and getBowler does the same
        // for BOWLER.
        return rivals.first { x -> x.rivalType.value == WicketsAndRunsRivalType.BATTER_RUNS || x.rivalType.value == WicketsAndRunsRivalType.BATTER_WICKETS }
    }

    private fun getBowler(): WicketsAndRunsRival {
        return rivals.first { x -> x.rivalType.value == WicketsAndRunsRivalType.BOWLER }
    }

    private fun getIsInningsRoundFinished(): Boolean {
        val rivalsHaveNoWicketsRemaining = getRivalsHaveNoWicketsRemaining()
        val batter = getBatter().innings.value!!
        val bowler = getBowler().innings.value!!
        // Parity of the two innings counts: batter 1 and bowler 1 sum to 2, so this is true, while
        // batter 2 and bowler 1 sum to 3, so it is false. The round ends only when this holds and
        // every rival has zero wickets left.
        val batterAtTheOche = (batter + bowler) % 2 == 0

        return (rivalsHaveNoWicketsRemaining && batterAtTheOche)
    }

    private fun getMatchWinners(): List<WicketsAndRunsRival> {
        var maxScore = -1
        // Starting at -1 lets any score of zero or more become the maximum; scores 40, 55 and 55
        // return both rivals with 55.
        rivals.forEach { rival -> if (rival.currentScore.value!! > maxScore) maxScore = rival.currentScore.value!! }
        return rivals.filter { rival -> rival.currentScore.value!!  == maxScore }
    }

    private fun getNumberOfWicketsHit(segmentHits: List<Int>): Int {
        // Integer division turns each bull value into wickets: 25 gives 1, 50 gives 2 and 0 gives
        // 0, so [25, 50] gives 3.
        return segmentHits.sumOf { item -> item / 25 }
    }

    private fun getRivalsHaveNoWicketsRemaining(): Boolean {
        // all is true for an empty list.
        return rivals.all { x -> x.wicketsRemaining.value == 0 }
    }

    private fun incrementRivalInnings(rival: WicketsAndRunsRival) { rival.innings.value = rival.innings.value!! + 1 }

    private fun isBowlerAtTheOche(): Boolean {
        val rival = rivalAtTheOche()
        return (rival.rivalType.value == WicketsAndRunsRivalType.BOWLER)
    }

    private fun loadSettings() {
        validateScore = SharedPreferencesManager.getValue(
            "com.ralsara.doubleTopDartsScoreBoard.prefs.WICKETS_AND_RUNS_VALIDATE_SCORE_KEY", true)
    }

    private fun onBatterInput(segmentHits: List<Int>) {
        // Bowlers never reach this point, because processTurn sends them to onBowlerInput.
        when (rivalAtTheOche().rivalType.value) {
            WicketsAndRunsRivalType.BATTER_RUNS -> { onRunsScored(segmentHits) }
            WicketsAndRunsRivalType.BATTER_WICKETS -> { processWicketsHit(segmentHits) }
            else -> { /*Do nothing*/ }
        }

        setUpScoreInputPanel()
    }

    private fun onBowlerInput(segmentHits: List<Int>) {
        processWicketsHit(segmentHits)
        setUpScoreInputPanel()
    }

    private fun onRunsScored(segmentHits: List<Int>) {
        // Digits from the number panel are joined into one score, so [4, 5] becomes 45 and [1, 0,
        // 0] becomes 100.
        val score = segmentHits.joinToString(separator = "", transform = { item -> formatScoreItem(item) }).toInt()

        // An invalid score only shows a snackbar and returns before logging, leaving the whole
        // state unchanged; validation is skipped when the setting is off.
        if (validateScore && !isScoreValid(3, score)) {
            val msg = getApplication<DoubleTopApplication>().resources.getString(R.string.invalid_score)
            SnackBarManager.display(msg)
            return
        }

        // Logged before any change so an undo restores the state from before this turn.
        addScoreLog()
        processOnRunsScored(score)
        // The turn does not pass here, so the same batter next throws for wickets on the bull
        // panel.
        processSetBatterRivalType()
    }

    private fun processHitWicketsTurn(wicketsHit: Int) {
        updateRivalWicketsRemaining(getBatter(), wicketsHit)
    }

    private fun processOnRunsScored(score: Int) {
        // Only runs above the minimum count, floored at zero: with a minimum of 40, a score of 55
        // adds 15 and a score of 30 adds 0.
        val runsScored = score - match.minimumScore
        addToRivalScore(getBatter(), if (runsScored < 0) 0 else runsScored)
    }

    private fun processSetBatterRivalType() {
        when (rivalAtTheOche().rivalType.value!!) {
            WicketsAndRunsRivalType.BATTER_RUNS -> { getBatter().rivalType.value = WicketsAndRunsRivalType.BATTER_WICKETS }
            WicketsAndRunsRivalType.BATTER_WICKETS -> { getBatter().rivalType.value = WicketsAndRunsRivalType.BATTER_RUNS }
            WicketsAndRunsRivalType.BOWLER -> { getBatter().rivalType.value = WicketsAndRunsRivalType.BATTER_RUNS }
            else -> { getBatter().rivalType.value = WicketsAndRunsRivalType.BATTER_RUNS }
        }
    }

    private fun processUpdateOnEndOfInnings() {
        val batterOut = getBatter().wicketsRemaining.value == 0

        // At the end of a round, every rival's wickets are reset to match.wickets.
        if (getIsInningsRoundFinished()) { setRivalWicketsHit(match.wickets) }

        // After the swap, getBatter returns the former bowler, so it is the new batter's innings
        // that goes up.
        if (batterOut) {
            updateRivalsRivalType()
            setNextRivalToThrowFirst(rivals)
            incrementRivalInnings(getBatter())
        }
        else { setNextRivalAtTheOche(rivals) }
    }

    private fun processWicketsHit(segmentHits: List<Int>) {
        addScoreLog()
        // Wickets always come off the batter, whether the batter or the bowler threw.
        processHitWicketsTurn(getNumberOfWicketsHit(segmentHits))

        // A finished match skips the role reset and the turn change.
        if (setHasMatchFinished()) return

        // A batter who has just thrown for wickets goes back to runs for their next visit.
        if (rivalAtTheOche().rivalType.value!! == WicketsAndRunsRivalType.BATTER_WICKETS) {
            rivalAtTheOche().rivalType.value = WicketsAndRunsRivalType.BATTER_RUNS
        }

        processUpdateOnEndOfInnings()
    }

    /**
     * The cast throws if the base class returns a rival of another type.
     */
    private fun rivalAtTheOche(): WicketsAndRunsRival { return getRivalAtTheOche(rivals) as WicketsAndRunsRival }

    private fun setHasMatchFinished(): Boolean {
        val rivalsHaveNoWicketsRemaining = getRivalsHaveNoWicketsRemaining()
        // Both rivals must have reached match.innings, and all wickets must be gone, before the
        // match ends.
        val rivalsHaveFinished = getBatter().innings.value == match.innings &&
                getBowler().innings.value == match.innings

        if (rivalsHaveNoWicketsRemaining && rivalsHaveFinished) {
            endMatch()
        }

        // Returns the match's own status, so a match already marked finished also stops the
        // caller.
        return match.hasFinished()
    }

    private fun setRivalWicketsHit(wickets: Int) {
        // Despite the name, this sets every rival's remaining wickets to the given count.
        rivals.forEach { rival -> rival.wicketsRemaining.value = wickets }
    }

    private fun setUpBullInputPanel(){
        // The two buttons carry 25 and 50, which getNumberOfWicketsHit counts as 1 and 2 wickets.
        scorePanelInputItems.value = listOf(
            ScoreInputPanelButtonModel(BedType.SINGLE, "B25", 25),
            ScoreInputPanelButtonModel(BedType.DOUBLE, "B50", 50),
        )
    }

    private fun setUpRunsInputPanel() {
        val items = mutableListOf<ScoreInputPanelButtonModel>()

        (1..9).forEach { i -> items.add(ScoreInputPanelButtonModel(BedType.SINGLE, i.toString(), i)) }

        // Zero comes after 1 to 9, and each press is a digit that onRunsScored joins into the
        // score.
        items.add(ScoreInputPanelButtonModel(BedType.SINGLE, 0.toString(), 0))

        scorePanelInputItems.value = items
    }

    private fun setUpScoreInputPanel() {
        // A null or unknown role throws, so every rival at the oche must have one of the three
        // roles.
        scorePanelInputType.value =
            when (rivalAtTheOche().rivalType.value) {
                WicketsAndRunsRivalType.BATTER_WICKETS -> {
                    setUpBullInputPanel() ; ScoreInputPanelType.NUMBER_OF_SEGMENT_HITS
                }
                WicketsAndRunsRivalType.BATTER_RUNS -> {
                    setUpRunsInputPanel() ; ScoreInputPanelType.NUMBER
                }
                WicketsAndRunsRivalType.BOWLER -> {
                    setUpBullInputPanel() ; ScoreInputPanelType.NUMBER_OF_SEGMENT_HITS
                }
                else -> { throw(Exception("Invalid input type")) }
            }
    }

    private fun setUpViewModel() {
        scorePanelIsMatchInProgress.value = true
        setUpScoreInputPanel()
    }

    private fun updateCurrentRivalInfo() { updateCurrentRivalInfo(rivals, rivalAtTheOche().name) }

    private fun updateRivalWicketsRemaining(rival: WicketsAndRunsRival, wicketsHit: Int) {
        // Clamped at zero: 2 remaining with 3 hit leaves 0.
        rival.wicketsRemaining.value = rival.wicketsRemaining.value!! - wicketsHit
        if (rival.wicketsRemaining.value!! < 0) rival.wicketsRemaining.value = 0
    }

    private fun updateRivalsRivalType() {
        rivals.forEach { rival ->
            when (rival.rivalType.value) {
                // Either batter role becomes BOWLER, and the bowler becomes a batter starting on
                // runs.
                WicketsAndRunsRivalType.BATTER_RUNS -> { rival.rivalType.value = WicketsAndRunsRivalType.BOWLER }
                WicketsAndRunsRivalType.BATTER_WICKETS -> { rival.rivalType.value = WicketsAndRunsRivalType.BOWLER }
                WicketsAndRunsRivalType.BOWLER -> { rival.rivalType.value = WicketsAndRunsRivalType.BATTER_RUNS }
                else -> { rival.rivalType.value = rival.rivalType.value }
            }
        }
    }



    // Overriding Functions

    override fun initialise(
        savedMatch: IMatch,
        savedRivals: List<IRival>,
        logRecords: List<IMatchLogRecord>) {

        match = savedMatch as WicketsAndRunsMatch
        // The list order follows each rival's ordinal.
        rivals = savedRivals.filterIsInstance<WicketsAndRunsRival>().sortedBy { rival -> rival.ordinal }.toMutableList()
        logManager = WicketsAndRunsMatchLogManager(rivals)
        logManager.loadLog(logRecords.filterIsInstance<WicketsAndRunsMatchLogRecord>().toMutableList())

        setUpViewModel()

        sessionHasStarted.value = true

        updateScorePanel(match, rivals)

        // A saved match that is already finished is closed at once. Otherwise, a droid at the oche
        // takes its turn straight away.
        if (match.hasFinished()) endMatch()
        else if (playerIsADroid(rivalAtTheOche().playerID, players)) processDroidTurn()

        updateCurrentRivalInfo()
    }

    override fun isGameFinished(): Boolean { return match.hasFinished() }

    override fun processDroidTurn() {
        val droid = players.firstOrNull { x -> x.playerType == PlayerType.DROID.toString() && x.id == rivalAtTheOche().playerID }

        if (match.hasFinished() || droid == null) return

        when (rivalAtTheOche().rivalType.value!!) {
            WicketsAndRunsRivalType.BATTER_WICKETS -> {
                // A droid batter's wickets throw always submits no bull hits, so it takes no
                // wickets and the turn passes.
                processTurn(listOf(0))
            }
            WicketsAndRunsRivalType.BATTER_RUNS -> {
                val turn = DroidService.processWicketsAndRunsBatterTurn(droid)
                showDroidAtTheOcheDialog(turn.first, turn.second)
            }
            WicketsAndRunsRivalType.BOWLER -> {
                val turn = DroidService.processWicketsAndRunsBowlerTurn(droid)
                showDroidAtTheOcheDialog(turn.first, turn.second)
            }
            else -> { /*DO NOTHING*/ }
        }
    }

    override fun processTurn(items: List<Int>) {
        // processDroidTurn runs after the human input, so a droid's follow-up turn comes before
        // the save and the panel refresh.
        if (isBowlerAtTheOche()) onBowlerInput(items) else onBatterInput(items)

        sendScoreInputResponse()
        updateCurrentRivalInfo()
        processDroidTurn()
        saveMatch()
        updateScorePanel(match, rivals)
    }

    /**
     * The rivals and the log are passed as new list copies.
     */
    override fun saveMatch() { saveMatchToDatabase(match, rivals.toMutableList(), logManager.log.toMutableList()) }

    override fun undoTurn() {
        // Restores the state saved before the last logged turn.
        logManager.loadLastLogRecord()
        setUpScoreInputPanel()

        // If a droid is at the oche after the undo, this undoes again, back to a human turn. With
        // an empty log, it lets the droid play again instead.
        if (getDroid(rivalAtTheOche().playerID) != null) {
            if (logManager.log.size == 0) { processDroidTurn() }
            else { undoTurn() }
        }

        saveMatch()
        updateScorePanel(match, rivals)
        updateCurrentRivalInfo()
    }

    /**
     * Player statistics are not updated for this game.
     */
    override fun updatePlayerStatsData(records: List<PlayerStats>) {}
}
