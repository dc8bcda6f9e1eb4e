/*
 * Runs a Gotcha darts match, in which each entered turn total is added to the rival at the oche
 * under one of three match rules. Any other rival whose score then equals that rival's score is
 * reset to zero, and the match ends once a rival reaches the target. initialise must run before
 * any other call, because match and logManager are lateinit and are only assigned there. Each
 * processTurn validates the score, logs it, applies it, checks for a finish, advances the turn,
 * lets a droid play and saves the match. undoTurn steps back through the log until the turn is not
 * a droid's.
 */
package com.ralsara.double_top_darts_score_board.viewModels.game

import androidx.lifecycle.LifecycleOwner
import com.ralsara.double_top_darts_score_board.R
import com.ralsara.double_top_darts_score_board.interfaces.IMatch
import com.ralsara.double_top_darts_score_board.interfaces.IMatchLogRecord
import com.ralsara.double_top_darts_score_board.interfaces.IRival
import com.ralsara.double_top_darts_score_board.managers.dataManager.SharedPreferencesManager
import com.ralsara.double_top_darts_score_board.managers.matchLogManagers.GotchaMatchLogManager
import com.ralsara.double_top_darts_score_board.managers.uiManagers.SnackBarManager
import com.ralsara.double_top_darts_score_board.models.gotcha.GotchaMatch
import com.ralsara.double_top_darts_score_board.models.gotcha.GotchaRival
import com.ralsara.double_top_darts_score_board.models.matchLog.GotchaMatchLogRecord
import com.ralsara.double_top_darts_score_board.models.person.PlayerStats
import com.ralsara.double_top_darts_score_board.services.droidServices.DroidService
import com.ralsara.double_top_darts_score_board.services.playerServices.playerIsADroid
import com.ralsara.double_top_darts_score_board.services.scoringServices.isScoreValid
import com.ralsara.double_top_darts_score_board.system.DoubleTopApplication
import com.ralsara.double_top_darts_score_board.types.BedType
import com.ralsara.double_top_darts_score_board.types.ContestType
import com.ralsara.double_top_darts_score_board.types.GameType
import com.ralsara.double_top_darts_score_board.types.GotchaMatchType
import com.ralsara.double_top_darts_score_board.types.GotchaScoringStatusType
import com.ralsara.double_top_darts_score_board.types.MatchStatusType
import com.ralsara.double_top_darts_score_board.types.ScoreInputPanelType
import com.ralsara.double_top_darts_score_board.viewModels.scoreInput.ScoreInputPanelButtonModel

class GotchaGameViewModel(
    lifecycleOwner: LifecycleOwner,
    contestType: ContestType,
    matchID: Long
) : BaseGameViewModel(lifecycleOwner, contestType, GameType.GOTCHA, matchID) {

    //region Lateinit vars
    private lateinit var logManager: GotchaMatchLogManager
    /**
     * Assigned only in initialise, so any use before that throws
     * UninitializedPropertyAccessException.
     */
    override lateinit var match: GotchaMatch
    //endregion

    //region Private vars
    override var rivals = mutableListOf<GotchaRival>()
    //endregion

    //region Private methods
    private fun endMatch() {
        match.apply {

            val winner = getMatchWinner()
            val msg = "${winner.name} ${getApplication<DoubleTopApplication>().getString(R.string.is_the_winner)}"
            matchStatus = MatchStatusType.FINISHED_WON
            onMatchEnd(
                match = this,
                winnerIDs = listOf(winner.id),
                rivals = rivals,
                matchOutcomeMessage = msg
            )
        }
    }
    /**
     * Returns the rival with the highest current score. The strict < keeps the earlier rival on a
     * tie, so scores 50, 60, 60 give the second rival. rivals must be non-empty, because first()
     * throws otherwise.
     */
    private fun getMatchWinner(): GotchaRival {

        var winner = rivals.first()

        val remaining = rivals.subList(1, rivals.size)
        remaining.forEach {
            val currentWinningScore = winner.currentScore.value!!
            val iterating = it.currentScore.value!!
            if (currentWinningScore < iterating) {
                winner = it
            }
        }

        return winner
    }

    private fun loadSettings() {
        // Validation stays on when no preference has been stored.
        validateScore = SharedPreferencesManager.getValue(
            "com.ralsara.doubleTopDartsScoreBoard.prefs.GOTCHA_VALIDATE_SCORE_KEY", true)
    }

    private fun processRivalTurn(score: Int) {

        // Resets last turn's status first, so a stale BUST or ZEROED does not carry over; bust
        // branches overwrite it below.
        rivalAtTheOche().scoringStatus.value = GotchaScoringStatusType.NO_EFFECT

        val rivalScore = rivalAtTheOche().currentScore.value!!
        val newScore = rivalScore + score

        when (match.matchType) {

            // No cap in this mode, so the score may pass the target.
            GotchaMatchType.AT_LEAST -> rivalAtTheOche().currentScore.value = newScore

            GotchaMatchType.EXACT -> {

                // On an EXACT bust the score stays unchanged, but zeroOpponentScore still runs
                // before the return. The unchanged score can therefore still zero a rival holding
                // the same value.
                if (newScore > match.targetScore) {

                    rivalAtTheOche().scoringStatus.value = GotchaScoringStatusType.BUST
                    zeroOpponentScore()
                    return
                } else {
                    rivalAtTheOche().currentScore.value = newScore
                }
            }

            GotchaMatchType.BOUNCE_BACK -> {

                if (newScore > match.targetScore) {

                    // Overshoot is reflected back from the target: with target 100, score 90 and a
                    // throw of 25, newScore is 115 and excess is 15, giving 85.
                    val excess = newScore - match.targetScore
                    rivalAtTheOche().currentScore.value = match.targetScore - excess
                    rivalAtTheOche().scoringStatus.value = GotchaScoringStatusType.BUST
                } else {
                    rivalAtTheOche().currentScore.value = newScore
                }
            }
        }

        // Runs for every non-bust EXACT turn and every AT_LEAST and BOUNCE_BACK turn.
        zeroOpponentScore()
    }

    private fun rivalAtTheOche(): GotchaRival { return getRivalAtTheOche(rivals) as GotchaRival }
    /**
     * EXACT needs a score equal to the target, while other modes accept >=. endMatch sets
     * FINISHED_WON before the final hasFinished() check reports it.
     */
    private fun setHasMatchFinished(): Boolean {

        when (match.matchType) {

            GotchaMatchType.EXACT -> {

                val singleLegWinner = rivals.any {
                    it.currentScore.value!! == match.targetScore
                }
                if (singleLegWinner) {
                    endMatch()
                }
            }

            else -> {

                val singleLegWinner = rivals.any {
                    it.currentScore.value!! >= match.targetScore
                }
                if (singleLegWinner) {
                    endMatch()
                }
            }

        }

        return match.hasFinished()
    }
    private fun setUpScoreInputPanel() {

        val scoreInputPanelItems = mutableListOf<ScoreInputPanelButtonModel>()
        // Digits 1 to 9 then 0; processTurn joins the pressed digits into one number.
        for (i in 1..9) {
            scoreInputPanelItems.add(ScoreInputPanelButtonModel(BedType.SINGLE, i.toString(), i))
        }

        scoreInputPanelItems.add(ScoreInputPanelButtonModel(BedType.SINGLE, "0", 0))

        scorePanelInputItems.value = scoreInputPanelItems
        scorePanelInputType.value = ScoreInputPanelType.NUMBER
    }
    private fun setUpViewModel() {
        scorePanelIsMatchInProgress.value = true
        setUpScoreInputPanel()
    }
    private fun updateCurrentRivalInfo() {
        val subTitleString = "${DoubleTopApplication.instance.getString(R.string.target_score)}: ${match.targetScore}"
        updateCurrentRivalInfo(
            rivals = rivals,
            info = subTitleString,
            name = rivalAtTheOche().name
        )
    }
    /**
     * Resets to 0, and marks ZEROED, every other rival whose score equals the current rival's. For
     * example, if A moves from 40 to 60 while B is on 60, B drops to 0. Rivals already on 0 are
     * skipped, so they are not marked ZEROED again.
     */
    private fun zeroOpponentScore() {

        val otherRivals = mutableListOf<GotchaRival>()
        rivals.forEach {
            if (it.playerID != rivalAtTheOche().playerID &&
                it.currentScore.value == rivalAtTheOche().currentScore.value) {

                if (it.currentScore.value!! > 0) {
                    otherRivals.add(it)
                }
            }
        }

        if (otherRivals.isNotEmpty()) {

            otherRivals.forEach {
                it.currentScore.value = 0
                it.scoringStatus.value = GotchaScoringStatusType.ZEROED
            }
        }
    }
    //endregion

    //region Abstract implementation
    override fun initialise(
        savedMatch: IMatch,
        savedRivals: List<IRival>,
        logRecords: List<IMatchLogRecord>
    ) {
        match = savedMatch as GotchaMatch
        // Sorting by ordinal fixes the turn order. logManager is built over this same list, so it
        // sees later score changes.
        rivals = (savedRivals.filterIsInstance<GotchaRival>()).sortedBy { it.ordinal }.toMutableList()
        logManager = GotchaMatchLogManager(rivals)
        logManager.loadLog(logRecords.filterIsInstance<GotchaMatchLogRecord>().toMutableList())
        setUpViewModel()
        sessionHasStarted.value = true

        updateScorePanel(match, rivals)

        /* **********************************************
         * *****  Check to see if match is over   *******
         * **********************************************/
        if (match.hasFinished()) {

            endMatch()
        } else {

            /* **********************************************
             * *****  Check to see if droid has turn  *******
             * **********************************************/
            if (playerIsADroid(rivalAtTheOche().playerID, players)) {
                // Lets a droid play straight away when the restored turn belongs to it.
                processDroidTurn()
            }
        }
        updateCurrentRivalInfo()
    }
    override fun isGameFinished(): Boolean { return match.hasFinished() }
    override fun processDroidTurn() {

        val droidPlayer = getDroid(rivalAtTheOche().playerID)
        // Returns early when the match is over or the rival at the oche is not a droid.
        if (match.hasFinished() || droidPlayer == null) { return }

        val otherRivals = rivals.filter { it.playerID != rivalAtTheOche().playerID }
        val otherRivalScores = otherRivals.map { it.currentScore.value!! } as MutableList<Int>

        // The service returns a score and a scoring status. Here they are only passed to the droid
        // dialog; this method does not apply them to the rival.
        val processed = DroidService.processGotchaTurn(
            droid = droidPlayer,
            currentScore = rivalAtTheOche().currentScore.value!!,
            opponentScores = otherRivalScores,
            match = match
        )
        val score = processed.first
        val scoringStatus = processed.second
        showDroidAtTheOcheDialog(score = score, bedsHit = scoringStatus)
    }
    override fun processTurn(items: List<Int>) {

        // Pressed digits [1, 4, 0] become "140" and then 140. An empty list gives "" and toInt()
        // throws NumberFormatException.
        val score = items.joinToString(separator = "") { "$it" }.toInt()
        if (validateScore) {
            // An invalid total shows a snackbar and returns before the log, scores or turn change.
            if (!isScoreValid(3, score)) {
                val message = getApplication<DoubleTopApplication>().resources.getString(R.string.invalid_score)
                SnackBarManager.display(message = message)
                return
            }
        }

        // Update the log
        logManager.addLogRecord()

        //Process the player score
        processRivalTurn(score)

        // Update to the next player - but not if the match has finished
        if (!setHasMatchFinished()) { setNextRivalAtTheOche(rivals) }

        // Let the score input panel know
        sendScoreInputResponse()

        //Update the current player
        updateCurrentRivalInfo()

        // Runs after the turn has advanced, so a droid whose turn is next plays at once; for
        // humans it returns immediately.
        processDroidTurn()

        saveMatch()

        updateScorePanel(match, rivals)
    }
    override fun saveMatch() {
        saveMatchToDatabase(
            match = match,
            iRivals = rivals.toMutableList(),
            matchLogRecords = logManager.getLog().toMutableList()
        )
    }
    override fun undoTurn() {

        // Restores the last logged state. If that lands on a droid's turn, it either replays the
        // droid when the log is empty or recurses to undo one more record, until a human is at the
        // oche. Each nested call also saves and refreshes the UI.
        logManager.loadLastLogRecord()
        if (getDroid(rivalAtTheOche().playerID) != null) {
            val log = logManager.getLog()
            if (log.isEmpty()) {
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
     * Gotcha keeps no per-player stats, so incoming records are ignored.
     */
    override fun updatePlayerStatsData(records: List<PlayerStats>) { /* Do nothing */ }
    //endregion

    //region Init
    init {

        // Runs at construction, before initialise, so validateScore is set before any turn is
        // processed.
        loadSettings()
    }
    //endregion
}
