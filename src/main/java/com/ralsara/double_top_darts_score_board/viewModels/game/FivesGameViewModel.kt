/*
 * Runs a Fives darts game on top of BaseGameViewModel. It restores a saved match, its rivals and
 * its turn log, then takes each turn as digits from a number pad. Each turn's total becomes
 * points, the code checks for a finish and moves play to the next rival. It then saves the match
 * and refreshes the panel. fivesMatch, fivesRivals and logManager are set in initialise, which
 * must run before processTurn, undoTurn or saveMatch touch these lateinit fields. Droid rivals
 * play through processDroidTurn after a human turn, on load and after an undo.
 */
package com.ralsara.double_top_darts_score_board.viewModels.game

import androidx.lifecycle.LifecycleOwner
import com.ralsara.double_top_darts_score_board.R
import com.ralsara.double_top_darts_score_board.interfaces.IMatch
import com.ralsara.double_top_darts_score_board.interfaces.IMatchLogRecord
import com.ralsara.double_top_darts_score_board.interfaces.IRival
import com.ralsara.double_top_darts_score_board.managers.dataManager.SharedPreferencesManager
import com.ralsara.double_top_darts_score_board.managers.matchLogManagers.FivesMatchLogManager
import com.ralsara.double_top_darts_score_board.managers.uiManagers.SnackBarManager
import com.ralsara.double_top_darts_score_board.models.fives.FivesMatch
import com.ralsara.double_top_darts_score_board.models.fives.FivesRival
import com.ralsara.double_top_darts_score_board.models.matchLog.FivesMatchLogRecord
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
import com.ralsara.double_top_darts_score_board.viewModels.scoreInput.ScoreInputPanelButtonModel

class FivesGameViewModel(
    lifecycleOwner: LifecycleOwner,
    contestType: ContestType,
    matchID: Long
) :
    BaseGameViewModel(
        lifecycleOwner,
        contestType,
        GameType.FIVES,
        matchID
    )
{
    /**
     * Assigned only in initialise; reading match before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var fivesMatch: FivesMatch
    override val match get() = fivesMatch

    private var fivesRivals = mutableListOf<FivesRival>()
    /**
     * Builds a new list on every read, so a caller that reorders or edits it leaves fivesRivals
     * untouched.
     */
    override val rivals get() = fivesRivals.toMutableList<IRival>()

    private lateinit var logManager: FivesMatchLogManager

    /**
     * Fives keeps no per-player stats here, so the override does nothing.
     */
    override fun updatePlayerStatsData(records: List<PlayerStats>) {}

    init {
        // validateScore is read from preferences once, before any turn can be processed.
        loadSettings()
    }

    /**
     * With more than one rival tied on the top score the match is drawn and the drawn title is
     * shown. With exactly one, that rival's name heads the winner title.
     */
    private fun endMatch()
    {
        val winners = getMatchWinners()

        fivesMatch.matchStatus = if (winners.size > 1)
        {
            MatchStatusType.FINISHED_DRAWN
        }
        else
        {
            MatchStatusType.FINISHED_WON
        }

        val winnerTitle = if (winners.size == 1)
        {
            "${winners[0].name} ${getApplication<DoubleTopApplication>().getString(R.string.is_the_winner)}"
        }
        else
        {
            getApplication<DoubleTopApplication>().getString(R.string.drawn_match)
        }

        val winnerIDList: List<Long> = winners.map{ winner -> winner.id}

        onMatchEnd(fivesMatch, winnerIDList, fivesRivals, winnerTitle)
    }

    override fun isGameFinished() = fivesMatch.hasFinished()

    /**
     * Takes two passes: first it finds the highest score, then it keeps every rival on it. With
     * scores 12, 15 and 15 it returns both 15 rivals. Starting at -1 lets an all-zero field return
     * every rival.
     */
    private fun getMatchWinners(): List<FivesRival>
    {

        var winningScore = -1

        fivesRivals.forEach { rival ->
            if (rival.currentScore.value!! > winningScore)
            {
                winningScore = rival.currentScore.value!!
            }
        }

        val winners = fivesRivals.filter{ rival ->
            rival.currentScore.value!! == winningScore
        }

        return winners
    }

    override fun initialise(
        savedMatch: IMatch,
        savedRivals: List<IRival>,
        logRecords: List<IMatchLogRecord>
    )
    {
        // Throws ClassCastException if the saved match is not a FivesMatch.
        fivesMatch = savedMatch as FivesMatch
        // Sorting by ordinal restores the throwing order that getRivalAtTheOche works through.
        fivesRivals = savedRivals.filterIsInstance<FivesRival>().sortedBy { it.ordinal }.toMutableList()

        logManager = FivesMatchLogManager(fivesRivals)
        // The log manager is built over the same rival list the view model scores.
        logManager.loadLog(logRecords.filterIsInstance<FivesMatchLogRecord>().toMutableList())

        setUpViewModel()

        sessionHasStarted.value = true

        updateScorePanel(fivesMatch, fivesRivals)

        // A reloaded match that had already finished goes straight to the end-of-match flow.
        // Otherwise a droid at the oche plays at once.
        if (fivesMatch.hasFinished())
        {
            endMatch()
        }
        else
        {
            if (playerIsADroid(rivalAtTheOche().playerID, players))
            {
                processDroidTurn()
            }
        }

        updateCurrentRivalInfo()
    }

    override fun processDroidTurn()
    {
        val droid = getDroid(rivalAtTheOche().playerID)

        if (!fivesMatch.hasFinished() && droid != null)
        {
            val droidTurn = DroidService.processFivesTurn(droid, fivesMatch.divisor)
            showDroidAtTheOcheDialog(droidTurn.first, droidTurn.second)
        }
    }

    override fun processTurn(items: List<Int>)
    {
        // The pressed digits are joined into one number, so [4, 5] becomes "45" and then 45.
        val scoreText = items.joinToString( "") { score -> score.toScoreText() }
        val score = Integer.parseInt(scoreText)

        // The score is checked as a three-dart total unless the preference turns checking off. On
        // rejection nothing is logged or scored.
        if (validateScore && !isScoreValid(3, score))
        {
            SnackBarManager.display(getApplication<DoubleTopApplication>().resources.getString(R.string.invalid_score))
            return
        }

        // The log record is added before the score changes, so undoTurn has an entry to restore.
        logManager.addLogRecord()

        processRivalTurn(score)

        // Play moves to the next rival only while the match is still running.
        if (!setHasMatchFinished())
        {
            setNextRivalAtTheOche(rivals)
        }

        sendScoreInputResponse()

        updateCurrentRivalInfo()
        // processDroidTurn checks for itself whether the match has ended and whether the new rival
        // is a droid.
        processDroidTurn()

        saveMatch()

        updateScorePanel(fivesMatch, fivesRivals)
    }

    private fun Int.toScoreText() : CharSequence { return "$this" }

    override fun saveMatch()
    {
        val copyOfRivals = mutableListOf<IRival>()

        copyOfRivals.addAll(rivals)

        saveMatchToDatabase(fivesMatch, copyOfRivals, logManager.getLog().toMutableList())
    }

    override fun undoTurn()
    {
        // After rolling back one record, a droid now at the oche is undone again. The recursion
        // continues until a human is up. If the log is empty, the droid replays its turn instead.
        logManager.loadLastLogRecord()

        if (getDroid(rivalAtTheOche().playerID) != null)
        {
            if (logManager.getLog().size == 0)
            {
                processDroidTurn()
            }
            else
            {
                undoTurn()
            }
        }

        saveMatch()
        updateScorePanel(fivesMatch, fivesRivals)
        updateCurrentRivalInfo()
    }

    // Only totals divisible by the match divisor score points
    private fun getTurnPoints(score: Int): Int
    {
        // With divisor 5, a total of 45 scores 9 points and 47 scores 0.
        if (score % fivesMatch.divisor != 0)
        {
            return 0
        }

        return score / fivesMatch.divisor
    }

    private fun loadSettings()
    {
        // Score validation defaults to on when the preference has never been saved.
        validateScore = SharedPreferencesManager.getValue(
            "com.ralsara.doubleTopDartsScoreBoard.prefs.FIVES_VALIDATE_SCORE_KEY",
            true)
    }

    private fun processRivalTurn(score: Int)
    {
        val turnPoints = getTurnPoints(score)
        // Throws if the rival's score LiveData holds null.
        rivalAtTheOche().currentScore.value = rivalAtTheOche().currentScore.value!! + turnPoints
    }

    private fun rivalAtTheOche(): FivesRival
    {
        return getRivalAtTheOche(fivesRivals) as FivesRival
    }

    private fun setHasMatchFinished(): Boolean
    {
        // Any rival reaching or passing targetScore ends the match. The return value then reads
        // the status that endMatch set.
        val isFinished = fivesRivals.any { rival ->
            rival.currentScore.value!! >= fivesMatch.targetScore
        }

        if (isFinished)
        {
            endMatch()
        }

        return fivesMatch.hasFinished()
    }

    private fun setUpScoreInputPanel()
    {
        val items = mutableListOf<ScoreInputPanelButtonModel>()

        // Builds a number pad of 1 to 9 followed by 0, each button's value equal to its digit.
        // These values are what processTurn joins into the total.
        for (i in 1..9)
        {
            items.add(ScoreInputPanelButtonModel(BedType.SINGLE, i.toString(), i))
        }

        items.add(ScoreInputPanelButtonModel(BedType.SINGLE, "0", 0))

        scorePanelInputItems.value = items
        scorePanelInputType.value = ScoreInputPanelType.NUMBER
    }

    private fun setUpViewModel()
    {
        scorePanelIsMatchInProgress.value = true

        setUpScoreInputPanel()
    }

    private fun updateCurrentRivalInfo()
    {
        // The label shows the localized target-score text followed by the match's targetScore.
        val rivalInfo = DoubleTopApplication.instance.getString(R.string.target_score) + ": " + fivesMatch.targetScore

        updateCurrentRivalInfo(
            fivesRivals,
            rivalAtTheOche().name,
            rivalInfo
        )
    }
}
