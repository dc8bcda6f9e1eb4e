package com.ralsara.double_top_darts_score_board.viewModels.game

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import com.ralsara.double_top_darts_score_board.R
import com.ralsara.double_top_darts_score_board.interfaces.IMatch
import com.ralsara.double_top_darts_score_board.interfaces.IMatchLogRecord
import com.ralsara.double_top_darts_score_board.interfaces.IRival
import com.ralsara.double_top_darts_score_board.managers.matchLogManagers.HalveItMatchLogManager
import com.ralsara.double_top_darts_score_board.models.halveIt.HalveItMatch
import com.ralsara.double_top_darts_score_board.models.halveIt.HalveItRival
import com.ralsara.double_top_darts_score_board.models.halveIt.HalveItRound
import com.ralsara.double_top_darts_score_board.models.matchLog.HalveItMatchLogRecord
import com.ralsara.double_top_darts_score_board.models.person.PlayerStats
import com.ralsara.double_top_darts_score_board.services.droidServices.DroidService
import com.ralsara.double_top_darts_score_board.services.playerServices.playerIsADroid
import com.ralsara.double_top_darts_score_board.system.DoubleTopApplication
import com.ralsara.double_top_darts_score_board.types.BedType
import com.ralsara.double_top_darts_score_board.types.ContestType
import com.ralsara.double_top_darts_score_board.types.GameType
import com.ralsara.double_top_darts_score_board.types.MatchStatusType
import com.ralsara.double_top_darts_score_board.types.ScoreInputPanelType
import com.ralsara.double_top_darts_score_board.viewModels.scoreInput.ScoreInputPanelButtonModel

/**
 * The view model for managing data solely relevant to the Halve It Game.
 *
 * @param lifecycleOwner        The lifecycle owner for this view model.
 * @param contestType           The 'contest' type for this game.
 * @param matchID               The ID of the match.
 *
 * @constructor Creates an instance of 'this' view model with the above parameters.
 */
class HalveItGameViewModel constructor(
    lifecycleOwner: LifecycleOwner,
    contestType: ContestType,
    matchID: Long
) : BaseGameViewModel(
    lifecycleOwner = lifecycleOwner,
    contestType = contestType,
    gameType = GameType.HALVE_IT,
    matchID = matchID
) {

    /// <Properties>

    /**
     * The class that stores all Halve It match log records
     * and manages the adding and undoing of these records.
     */
    private lateinit var logManager: HalveItMatchLogManager

    /**
     * The current match.
     */
    private lateinit var halveItMatch: HalveItMatch

    /**
     * The rivals competing in the current match.
     */
    private var halveItRivals: List<HalveItRival> = mutableListOf()

    /// </Properties>



    /// <Methods>

    /**
     * Adds a new round with a score of 0 for [rivalAtTheOche].
     */
    private fun addRivalRound() {
        val rival = rivalAtTheOche()
        val rounds = rival.rounds.value!!
        // lastIndex is -1 on an empty list, so the first call adds target 0. The check amounts to
        // rounds.size < selectedTargets.size, and rounds.size is the index of the next target.
        val roundOrdinalNumber = rounds.lastIndex

        // If there are other rounds remaining, advance to the next one in the match.
        if (roundOrdinalNumber < halveItMatch.selectedTargets.lastIndex) {
            val target = halveItMatch.selectedTargets[rounds.size]
            rounds.add(HalveItRound(target, MutableLiveData(0)))
            // Writing the same list back makes LiveData notify observers of the added round.
            rival.rounds.value = rounds
        }
    }

    /**
     * Calculates the score for [rivalAtTheOche].
     */
    private fun calculateRivalScore() {
        val rival = rivalAtTheOche()

        // Calculate the rival's score.
        rival.currentScore.value = 0
        // Replays every round from zero. A scored round adds its points, and a round of 0 halves
        // the total with integer division, so 40, 0, 15 gives 40, 20, 35, and 41 then 0 gives 20.
        // Call it only once the latest round holds its score, since a fresh round's 0 would count
        // as a miss.
        rival.rounds.value!!.forEach { round ->
            rival.currentScore.value =
                if (round.score.value!! == 0) {
                    rival.currentScore.value?.div(2)
                } else {
                    rival.currentScore.value?.plus(round.score.value!!)
                }
        }
    }

    /**
     * Ends the Halve It match both in the view model and the database.
     */
    private fun endMatch() {

        // Get the winner of the match.
        val winners = getMatchWinners()
        when {
            winners.size > 1 -> {
                halveItMatch.matchStatus = MatchStatusType.FINISHED_DRAWN
            }
            else -> {
                halveItMatch.matchStatus = MatchStatusType.FINISHED_WON
            }
        }

        // Set up the result string for the match.
        var winningPlayerString = ""
        // A solo match gets an empty result string. With several rivals it names the single winner
        // or reports a draw.
        if (halveItRivals.size > 1) {
            winningPlayerString = if (winners.size == 1) {
                winners.first().name + " " +
                        getApplication<DoubleTopApplication>().getString(R.string.is_the_winner)
            } else {
                getApplication<DoubleTopApplication>().getString(R.string.drawn_match)
            }
        }

        // Save the match in the database.
        super.onMatchEnd(halveItMatch, winners.map { it.id }, halveItRivals, winningPlayerString)
    }

    /**
     * Gets the rivals that won [halveItMatch].
     */
    private fun getMatchWinners(): List<HalveItRival> {

        // Get the highest score in the match.
        // There may be more than one winner if the scores were the same.
        var highestScore = -1
        halveItRivals.forEach { rival ->
            if (rival.currentScore.value!! > highestScore) {
                highestScore = rival.currentScore.value!!
            }
        }

        // Get the rivals with the highest score.
        val winners = mutableListOf<HalveItRival>()
        halveItRivals.forEach { rival ->
            if (rival.currentScore.value!! == highestScore) {
                winners.add(rival)
            }
        }
        return winners
    }

    /**
     * Processes [rivalAtTheOche]'s turn, setting their score for the round.
     *
     * @param numberOfDartsThatHitTarget     The number of darts that hit the rival's target.
     */
    private fun processRivalTurn(numberOfDartsThatHitTarget: Int) {
        val target = rivalAtTheOche().rounds.value!!.last().target
        val bedValue =
            when (target.bedType) {
                BedType.ANY -> 1
                else -> BedType.bedValue(target.bedType)
            }
        // ANY counts a hit as 1, and other beds multiply by their bed value. For example, 4 darts
        // on segment 20 with bed ANY score 4 * 20 * 1 = 80.
        val points = numberOfDartsThatHitTarget * target.segment * bedValue
        rivalAtTheOche().rounds.value!!.last().score.value = points
        calculateRivalScore()

        // Move on to the next rival at the oche.
        setNextRivalAtTheOche(halveItRivals.toList())
    }

    /**
     * Gets [halveItRivals]' rival at the oche i.e. the rival
     * having the next turn at throwing for the game.
     *
     * @return the rival at the oche.
     */
    private fun rivalAtTheOche(): HalveItRival {
        return getRivalAtTheOche(halveItRivals) as HalveItRival
    }

    /**
     * Sets whether [halveItMatch] has finished.
     */
    private fun setHasMatchFinished(): Boolean {

        // Check whether all rivals have played every round.
        val finishedRivals = mutableListOf<HalveItRival>()
        halveItRivals.forEach { rival ->
            if (rival.rounds.value!!.size == halveItMatch.selectedTargets.size) {
                finishedRivals.add(rival)
            }
        }

        // If all rivals have finished, the match is over.
        if (finishedRivals.size == halveItRivals.size) {
            endMatch()
        }
        return halveItMatch.hasFinished()
    }

    /**
     * Sets up the [scorePanelInputItems] for the current round.
     * The values returned are numbers of darts
     * and are dependent on the current bed type.
     */
    private fun setUpScoreInputPanel() {

        // Get the maximum possible score number to display on the button panel.
        val bedType =
            rivalAtTheOche().rounds.value!!.last().target.bedType
        val targetOfDarts =
            when (bedType) {
                BedType.ANY -> {
                    if (rivalAtTheOche().rounds.value!!.last().target.segment == 25) {
                        6
                    } else {
                        9
                    }
                }
                else -> {
                    3
                }
            }

        // Set up the input buttons for the score input panel.
        val items = mutableListOf<ScoreInputPanelButtonModel>()
        // The range is inclusive, so ANY offers buttons 0 to 9 (0 to 6 on segment 25), and other
        // beds offer 0 to 3.
        for (target in 0..targetOfDarts) {
            items.add(
                ScoreInputPanelButtonModel(
                    bedType = rivalAtTheOche().rounds.value!!.last().target.bedType,
                    displayValue = target.toString(),
                    segment = target
                )
            )
        }
        scorePanelInputItems.value = items
        scorePanelInputType.value = ScoreInputPanelType.NUMBER_OF_DARTS_BLANK_ENTRY
    }

    /**
     * Sets up the Halve It variables when the match has first started.
     */
    private fun setUpViewModel() {
        scorePanelIsMatchInProgress.value = true
        setUpScoreInputPanel()
    }

    /**
     * Updates the name of the current rival in the info panel.
     */
    private fun updateCurrentRivalInfo() {
        updateCurrentRivalInfo(halveItRivals, rivalAtTheOche().name)
    }

    /**
     * Updates the rivals current turn.
     */
    private fun updateRivalCurrentTurn() {
        // This runs after the oche has passed on, so the new round goes to the rival who throws
        // next.
        addRivalRound()
    }

    /// </Methods>



    /// <Overrides>

    @Suppress("UNCHECKED_CAST")
    override val match: IMatch get() {
        return halveItMatch
    }

    @Suppress("UNCHECKED_CAST")
    override val rivals: List<IRival> get() {
        // Returns a new list, so callers cannot reorder halveItRivals.
        return halveItRivals.toMutableList()
    }

    override fun initialise(
        savedMatch: IMatch,
        savedRivals: List<IRival>,
        logRecords: List<IMatchLogRecord>
    ) {

        // Initialise the match.
        // If this is a match that was previously saved to the database,
        // halveIt's Rivals, Rounds and Log Records are also loaded
        // (otherwise, this is a new game, so they are initialised).
        halveItMatch = savedMatch as HalveItMatch
        halveItRivals =
            (savedRivals.filterIsInstance<HalveItRival>()).sortedBy { it.ordinal }.toMutableList()
        // Every later .last() call on the rounds throws on an empty list, so a fresh match gets
        // its first round here, before the score panel is set up.
        if (rivalAtTheOche().rounds.value!!.isEmpty()) {
            addRivalRound()
        }

        // Initialise the match log.
        logManager = HalveItMatchLogManager(rivals = halveItRivals)
        logManager.loadLog((logRecords.filterIsInstance<HalveItMatchLogRecord>()).toMutableList())

        // Initialise the view model.
        setUpViewModel()

        // Send initialisation data to the UI.
        sessionHasStarted.value = true
        updateScorePanel(halveItMatch, halveItRivals)

        // If a match was previously loaded and finished,
        // end the game.
        if (halveItMatch.hasFinished()) {
            endMatch()
        }

        // If the current rival at the oche is a droid, process their turn for them.
        else if (playerIsADroid(rivalAtTheOche().playerID, players)) {
            processDroidTurn()
        }

        updateCurrentRivalInfo()
    }

    override fun isGameFinished(): Boolean {
        return halveItMatch.hasFinished()
    }

    override fun processDroidTurn() {
        val droid = getDroid(rivalAtTheOche().playerID)

        // If the current rival at the oche is a droid,
        // simulate the turn automatically.
        if (!halveItMatch.hasFinished() && droid != null) {
            val droidTurn =
                DroidService.processHalveItTurn(
                    droid = droid,
                    target = rivalAtTheOche().rounds.value!!.last().target
                )
            showDroidAtTheOcheDialog(droidTurn.first, droidTurn.second)
        }
    }

    override fun processTurn(items: List<Int>) {
        var totalNumberOfDartsThatHitTarget = 0
        // Entries are summed as dart counts. An empty list means 0 hits, which makes a round of 0
        // that halves the score.
        items.forEach {
            totalNumberOfDartsThatHitTarget += it
        }

        // Update the log and process the rival's turn
        // (to calculate their score, etc.).
        logManager.addLogRecord()
        // This runs after the log record is made, so the record is taken before this rival's score
        // changes and the oche passes on.
        processRivalTurn(numberOfDartsThatHitTarget = totalNumberOfDartsThatHitTarget)

        // Set whether the match is finished (setHasMatchFinished ends it). If the match is
        // continuing, advance to the next player's turn.
        if (!setHasMatchFinished()) {

            // Add the next round for the rival at the oche.
            updateRivalCurrentTurn()

            // Set up the score input panel for the next rival.
            setUpScoreInputPanel()
        }

        sendScoreInputResponse()
        updateCurrentRivalInfo()
        // This only acts if the next rival is a droid and the match is still open.
        processDroidTurn()
        saveMatch()
        updateScorePanel(halveItMatch, halveItRivals)
    }

    override fun saveMatch() {

        // Save everything to the database repository.
        super.saveMatchToDatabase(
            match = halveItMatch,
            iRivals = halveItRivals.toMutableList(),
            matchLogRecords = logManager.getLog().toMutableList()
        )
    }

    override fun undoTurn() {
        // Returns with nothing changed when no record can be loaded.
        if (!logManager.loadLastLogRecord()) {
            return
        }
        // If the rival now at the oche is a droid, its turn is undone as well, recursing until a
        // human's turn is reached. When the log is empty, the droid's turn is played again
        // instead.
        if (getDroid(rivalAtTheOche().playerID) != null) {
            if (logManager.getLog().size == 0) {
                processDroidTurn()
            } else {
                undoTurn()
            }
        }
        saveMatch()
        updateScorePanel(halveItMatch, halveItRivals)
        updateCurrentRivalInfo()
        // The restored round's target may take another number of darts.
        setUpScoreInputPanel()
    }


    override fun updatePlayerStatsData(records: List<PlayerStats>) {
    }

    /// </Overrides>
}
