/*
 * Runs a darts baseball match, in which each turn is one innings on a dartboard segment and the
 * runs from all innings add up to a rival's score. processTurn drives each throw: it records the
 * runs, recomputes the score, passes the oche on, then eliminates trailing rivals, checks whether
 * the match has finished and opens the next innings. Rivals who are already eliminated are played
 * through with zero runs. undoTurn steps back through the log in the same way, passing over
 * eliminated and droid turns. initialise must run first, because match, rivals and logManager are
 * lateinit and every other method reads them.
 */
package com.ralsara.double_top_darts_score_board.viewModels.game

import android.app.Application
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData

import com.ralsara.double_top_darts_score_board.R
import com.ralsara.double_top_darts_score_board.interfaces.IMatch
import com.ralsara.double_top_darts_score_board.interfaces.IMatchLogRecord
import com.ralsara.double_top_darts_score_board.interfaces.IRival
import com.ralsara.double_top_darts_score_board.managers.matchLogManagers.BaseballMatchLogManager
import com.ralsara.double_top_darts_score_board.models.baseball.BaseballInnings
import com.ralsara.double_top_darts_score_board.models.baseball.BaseballMatch
import com.ralsara.double_top_darts_score_board.models.baseball.BaseballRival
import com.ralsara.double_top_darts_score_board.models.matchLog.BaseballMatchLogRecord
import com.ralsara.double_top_darts_score_board.models.person.PlayerStats
import com.ralsara.double_top_darts_score_board.models.scoring.DartboardTarget
import com.ralsara.double_top_darts_score_board.services.droidServices.DroidService
import com.ralsara.double_top_darts_score_board.services.playerServices.playerIsADroid
import com.ralsara.double_top_darts_score_board.types.BedType
import com.ralsara.double_top_darts_score_board.types.ContestType
import com.ralsara.double_top_darts_score_board.types.GameType
import com.ralsara.double_top_darts_score_board.types.MatchStatusType
import com.ralsara.double_top_darts_score_board.types.ScoreInputPanelType
import com.ralsara.double_top_darts_score_board.viewModels.scoreInput.ScoreInputPanelButtonModel

class BaseballGameViewModel(
    lifecycleOwner: LifecycleOwner,
    contestType: ContestType,
    matchID: Long,
): BaseGameViewModel(
    lifecycleOwner,
    contestType,
    GameType.BASEBALL,
    matchID
) {
    override lateinit var match: BaseballMatch
    /**
     * Replaced in initialise by the saved rivals sorted by ordinal. That order is the order used
     * to pick the rival at the oche.
     */
    override var rivals: MutableList<BaseballRival> = ArrayList()
    /**
     * Built in initialise from the rivals list. Any earlier use throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var logManager: BaseballMatchLogManager
    /**
     * Reused on every rebuild: it is cleared and refilled by setUpScoreInputPanel, and
     * DroidService reads the same buttons a human sees.
     */
    private val scoreInputPanelButtonModelItems = ArrayList<ScoreInputPanelButtonModel>()

    /**
     * Appends the next innings for the rival at the oche. Innings numbers count up from 1. The
     * segment advances by one and wraps after 20, so a last segment of 9 gives 10, and a last
     * segment of 20 gives 1.
     */
    private fun addRivalInnings() {
        val rival = this.rivalAtTheOche()
        val rivalInnings = rival.innings.value!!.toMutableList()
        val inning =
            if (rivalInnings.isEmpty()) 1
            else rivalInnings.last().inning.value!! + 1
        val segment =
            if (rivalInnings.isEmpty()
                || rivalInnings.last().segment.value!! > 19){
                1
            } else rivalInnings.last().segment.value!! + 1

        rivalInnings.add(
            BaseballInnings(
                inning = MutableLiveData(inning),
                segment = MutableLiveData(segment),
                runs = MutableLiveData(0)
            )
        )
        // A new list is assigned, rather than the old one mutated, so that the LiveData setter
        // dispatches the change to observers.
        rival.innings.value = rivalInnings
    }

    /**
     * Rebuilds the score from zero over every innings, in order. Halving in the catch round uses
     * integer division on the running total, so only earlier runs are cut. For example, innings of
     * 5, 3 and then a scoreless catch round give 8 and then 4, and later innings add in full.
     */
    private fun calculateRivalRuns() {
        val rival = rivalAtTheOche()
        rival.currentScore.value = 0
        rival.innings.value!!.forEach {
            val runs = it.runs.value!!
            rival.currentScore.value = rival.currentScore.value!! + runs
            // halve the score when no runs were made in the catch round
            if (it.inning.value == this.match.catchRound && runs == 0){
                rival.currentScore.value = rival.currentScore.value!! / 2
            }
        }
    }

    /**
     * Runs only from inning 9 onwards, and only once every rival has played the same round. Any
     * rival below the top score is eliminated, so tied leaders all stay in.
     */
    private fun eliminateRivals() {
        val lastInning = this.rivals.first().innings.value!!.last().inning.value!!

        // this game doesn't need elimination before last inning
        if (lastInning < 9) return

        // do not calculate if there is any rival without this round innings
        rivals.forEach {
            // The return inside forEach leaves eliminateRivals itself, so a single rival still
            // behind skips the whole check.
            if (it.innings.value!!.last().inning.value!! != lastInning) return
        }

        var topScore: Int = this.rivals.first().currentScore.value!!
        rivals.drop(1).forEach {
            if (topScore < it.currentScore.value!!) topScore = it.currentScore.value!!
        }

        // Scores of 30, 42 and 42 give a top score of 42. Only the first rival is eliminated, and
        // the other two play on.
        rivals.filter { it.currentScore.value!! < topScore }
            .forEach { it.isEliminated.value = true }
    }

    /**
     * Sets the status to drawn when more than one rival is still in, and won otherwise. It then
     * hands the outcome to onMatchEnd.
     */
    private fun endMatch(){
        val winners = this.getMatchWinners()
        this.match.matchStatus =
            if (winners.size > 1) MatchStatusType.FINISHED_DRAWN
            else MatchStatusType.FINISHED_WON
        var winnerName = ""

        // a result message is only shown when there are at least two rivals
        if (rivals.size > 1) {
            winnerName = if (winners.size == 1) {
                "${winners.first().name} ${getApplication<Application>().getString(R.string.is_the_winner)}"
            } else {
                getApplication<Application>().getString(R.string.drawn_match)
            }
        }

        // Despite its name, this list holds only the winners' IDs, and it is empty in a solo game.
        val topFivePlayerIDs =
            if (rivals.size > 1) {
                winners.map { it.id }
            } else { emptyList() }

        this.onMatchEnd(this.match, topFivePlayerIDs, this.rivals, winnerName)
    }

    /**
     * Winners are every rival not eliminated. In a multi-rival match that ends without sudden
     * death, tied leaders all count.
     */
    private fun getMatchWinners(): List<BaseballRival> =
        this.rivals.filter { !it.isEliminated?.value!! }

    private fun isRivalEliminated(): Boolean =
        rivalAtTheOche().isEliminated?.value!!

    /**
     * A null input means no hit was entered. Runs become 0, and if this innings is the match's
     * catch round, the rival's catchRound is set. The oche passes on before processTurn runs its
     * checks, so the next innings that processTurn adds belongs to the next rival.
     */
    private fun processRivalTurn(inputedRuns: Int?){
        val rival = this.rivalAtTheOche()
        val runs = inputedRuns ?: run {
            // set catch up round if is the first catch up attempt.
            if (this.match.catchRound == rival.innings.value!!.last().inning.value) {
                rival.catchRound.value = this.match.catchRound
            }
            0
        }
        // set innings runs
        rival.innings.value!!.last().runs.value = runs
        // calculate rival total runs
        this.calculateRivalRuns()

        // set next rival at the oche
        setNextRivalAtTheOche(rivals.toList())
    }

    private fun rivalAtTheOche(): BaseballRival =
        (this.getRivalAtTheOche(this.rivals as List<IRival>) as BaseballRival)

    /**
     * Returns false until every rival has at least nine innings. After that, a solo game ends at
     * once. With sudden death, the match ends only when one rival is left active, and tied rivals
     * keep playing further innings. Without sudden death, the match ends after the ninth round and
     * any tie is a draw. The result is read back through match.hasFinished().
     */
    private fun setHasMatchFinished(): Boolean {

        // if any rival has fewer than nine innings return false
        this.rivals.forEach { if (it.innings.value!!.size < 9) return false }

        // if game has one rival end match
        if (this.rivals.size == 1) {
            this.endMatch()
        } else if (this.match.suddenDeath) {
            // otherwise
            // if there is more than one active rival
            // continue game
            val activeRivals = this.rivals.filter { !it.isEliminated.value!! }
            if (activeRivals.size == 1) {
                this.endMatch()
            }
        } else this.endMatch()

        return this.match.hasFinished()
    }

    /**
     * Builds one button per bed on the current rival's segment. A runs value of 0 leaves that bed
     * off the panel.
     */
    private fun setUpScoreInputPanel() {
        this.scoreInputPanelButtonModelItems.clear()

        // This needs the rival to have at least one innings, which is why initialise adds one
        // before calling setUpViewModel.
        val icurrentSegment = rivalAtTheOche().innings.value!!.last().segment.value!!

        // do not add target to score input panel if it is off
        if (this.match.runsPerSingle != 0) {
            val singleTarget = DartboardTarget(BedType.SINGLE, icurrentSegment, this.match.runsPerSingle)
            this.scoreInputPanelButtonModelItems.add(
                ScoreInputPanelButtonModel(
                    bedType = singleTarget.bedType,
                    displayValue = singleTarget.bedInitialAndValueDisplay,
                    segment = singleTarget.id
                )
            )
        }
        if (this.match.runsPerDouble != 0) {
            val doubleTarget = DartboardTarget(BedType.DOUBLE, icurrentSegment, this.match.runsPerDouble)
            this.scoreInputPanelButtonModelItems.add(
                ScoreInputPanelButtonModel(
                    bedType = doubleTarget.bedType,
                    displayValue = doubleTarget.bedInitialAndValueDisplay,
                    segment = doubleTarget.id
                )
            )
        }
        if (this.match.runsPerTreble != 0) {
            val trebleTarget = DartboardTarget(BedType.TREBLE, icurrentSegment, this.match.runsPerTreble)
            this.scoreInputPanelButtonModelItems.add(
                ScoreInputPanelButtonModel(
                    bedType = trebleTarget.bedType,
                    displayValue = trebleTarget.bedInitialAndValueDisplay,
                    segment = trebleTarget.id
                )
            )
        }
        if (this.match.runsPerB25 != 0) {
            // The outer bull is modelled as a single on segment 25, and the bullseye as a double
            // on segment 25.
            val b25Target = DartboardTarget(BedType.SINGLE, 25, this.match.runsPerB25)
            this.scoreInputPanelButtonModelItems.add(
                ScoreInputPanelButtonModel(
                    bedType = b25Target.bedType,
                    displayValue = b25Target.bedInitialAndValueDisplay,
                    segment = b25Target.id
                )
            )
        }
        if (this.match.runsPerB50 != 0) {
            val b50Target = DartboardTarget(BedType.DOUBLE, 25, this.match.runsPerB50)
            this.scoreInputPanelButtonModelItems.add(
                ScoreInputPanelButtonModel(
                    bedType = b50Target.bedType,
                    displayValue = b50Target.bedInitialAndValueDisplay,
                    segment = b50Target.id
                )
            )
        }

        scorePanelInputItems.value = this.scoreInputPanelButtonModelItems
        scorePanelInputType.value = ScoreInputPanelType.TARGET_HITS
    }

    private fun setUpViewModel(){
        scorePanelIsMatchInProgress.value = true
        this.setUpScoreInputPanel()
    }

    private fun updateCurrentRivalInfo() {
        this.updateCurrentRivalInfo(this.rivals, rivalAtTheOche().name)
    }

    private fun updateRivalCurrentTurn(){
        this.addRivalInnings()
    }

    /**
     * The order matters here. Rivals and the log must be loaded before the oche can be read. A
     * brand-new match gets its first innings before the panel is built. A saved match that has
     * already finished is ended again, and otherwise a droid at the oche plays straight away.
     */
    override fun initialise(savedMatch: IMatch, savedRivals: List<IRival>, logRecords: List<IMatchLogRecord>) {
        this.match = (savedMatch as BaseballMatch)
        this.rivals = savedRivals.filterIsInstance<BaseballRival>().sortedBy { it.ordinal }.toMutableList()
        this.logManager = BaseballMatchLogManager(this.rivals)
        this.logManager.loadLog(logRecords.filterIsInstance<BaseballMatchLogRecord>().toMutableList())
        if (this.rivalAtTheOche().innings.value!!.isEmpty()) this.updateRivalCurrentTurn()
        this.setUpViewModel()
        sessionHasStarted.value = true
        this.updateScorePanel(this.match, this.rivals)
        if (this.match.hasFinished()) endMatch()
        else if (playerIsADroid(rivalAtTheOche().playerID, this.players)) {
            this.processDroidTurn()
        }
        this.updateCurrentRivalInfo()
    }

    override fun isGameFinished(): Boolean = this.match.hasFinished()

    /**
     * Does nothing once the match has finished or when the rival at the oche is not a droid. The
     * pair returned by DroidService is only passed to the dialog, and no runs are applied here.
     */
    override fun processDroidTurn(){
        val droid = this.getDroid(this.rivalAtTheOche().playerID)
        if (this.match.hasFinished() || droid == null) return

        // receive droid logRecords from Droid Service.
        val logRecords = DroidService.processBaseballTurn(
            droid = droid,
            innings = this.rivalAtTheOche().innings.value!!.last(),
            scoreInputPanelButtonModelItems = this.scoreInputPanelButtonModelItems,
            match = this.match
        )
        this.showDroidAtTheOcheDialog(logRecords.first, logRecords.second)
    }

    /**
     * The log record is added before any state changes. Empty input becomes null, which
     * processRivalTurn treats as a miss. Any other input is summed, so [1, 2] gives 3 runs.
     */
    override fun processTurn(items: List<Int>) {
        this.logManager.addLogRecord()

        val runs: Int? =
            if (items.isEmpty()) null
            else items.sum()

        this.processRivalTurn(runs)
        this.eliminateRivals()
        if (!this.setHasMatchFinished()) {
            this.updateRivalCurrentTurn()
            // When the next rival is already eliminated, their innings is played through with [0].
            // A non-empty list is used so that it does not count as a catch-round attempt. With
            // rivals A, B and C where B is out, A's throw plays B's zero and hands the oche to C.
            if (this.isRivalEliminated()) {
                val automaticScoreInput = mutableListOf<Int>()
                automaticScoreInput.add(0)
                processTurn(
                    items = automaticScoreInput
                )
                // The nested call has already saved and refreshed the panel, so returning here
                // avoids doing it twice.
                return
            }
        }
        this.sendScoreInputResponse()
        this.updateCurrentRivalInfo()
        this.processDroidTurn()
        this.saveMatch()
        this.updateScorePanel(this.match, this.rivals)
        this.setUpScoreInputPanel()
    }

    override fun saveMatch() {
        this.saveMatchToDatabase(
            match = this.match,
            iRivals = this.rivals.toMutableList<IRival>(),
            matchLogRecords = this.logManager.getLog().toMutableList()
        )
    }

    /**
     * Restores the previous log record. Eliminated rivals' automatic turns are undone again, until
     * a rival who is still in is at the oche. A droid's turn is also undone further, unless the
     * log is empty, in which case the droid plays its opening turn again.
     */
    override fun undoTurn() {
        this.logManager.loadLastLogRecord()
        if (rivalAtTheOche().isEliminated.value!!) {
            undoTurn()
            return
        } else if (this.getDroid(this.rivalAtTheOche().playerID) != null) {
            if(this.logManager.getLog().size == 0) this.processDroidTurn()
            else undoTurn()
        }
        this.saveMatch()
        this.updateScorePanel(this.match, this.rivals)
        this.updateCurrentRivalInfo()
        this.setUpScoreInputPanel()
    }

    override fun updatePlayerStatsData(records: List<PlayerStats>) {

    }
}
