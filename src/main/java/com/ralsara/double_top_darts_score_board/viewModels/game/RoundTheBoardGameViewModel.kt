/*
 * Runs a round-the-board darts game: each rival works through the board's segments in order, and
 * once all are hit, the number of darts used to finish is recorded. initialise must run first,
 * because it sets the lateinit match and log manager, replaces the rival list and builds the first
 * input panel. processTurn then sends each entered value either to processRivalTurn (segments hit)
 * or to processCheckOut (darts used), logs the turn, saves, and lets a droid rival play. undoTurn
 * rolls the log back, and keeps rolling back past any droid turns.
 */
package com.ralsara.double_top_darts_score_board.viewModels.game

import android.app.Application
import androidx.lifecycle.LifecycleOwner
import com.ralsara.double_top_darts_score_board.R
import com.ralsara.double_top_darts_score_board.interfaces.IMatch
import com.ralsara.double_top_darts_score_board.interfaces.IMatchLogRecord
import com.ralsara.double_top_darts_score_board.interfaces.IRival
import com.ralsara.double_top_darts_score_board.managers.matchLogManagers.RoundTheBoardMatchLogManager
import com.ralsara.double_top_darts_score_board.models.matchLog.RoundTheBoardMatchLogRecord
import com.ralsara.double_top_darts_score_board.models.person.PlayerStats
import com.ralsara.double_top_darts_score_board.models.roundTheBoard.RoundTheBoardMatch
import com.ralsara.double_top_darts_score_board.models.roundTheBoard.RoundTheBoardRival
import com.ralsara.double_top_darts_score_board.models.roundTheBoard.RoundTheBoardUtility
import com.ralsara.double_top_darts_score_board.models.scoring.DartboardTarget
import com.ralsara.double_top_darts_score_board.services.droidServices.DroidService
import com.ralsara.double_top_darts_score_board.services.playerServices.playerIsADroid
import com.ralsara.double_top_darts_score_board.types.BedType
import com.ralsara.double_top_darts_score_board.types.ContestType
import com.ralsara.double_top_darts_score_board.types.GameType
import com.ralsara.double_top_darts_score_board.types.MatchStatusType
import com.ralsara.double_top_darts_score_board.types.ScoreInputPanelType
import com.ralsara.double_top_darts_score_board.viewModels.scoreInput.ScoreInputPanelButtonModel

class RoundTheBoardGameViewModel(lifecycleOwner: LifecycleOwner, contestType: ContestType, matchID: Long) :
    BaseGameViewModel(lifecycleOwner, contestType, GameType.ROUND_THE_BOARD, matchID)
{
    /**
     * Created in initialise over the same rival list, so any other call made before initialise
     * throws.
     */
    private lateinit var logManager: RoundTheBoardMatchLogManager
    override lateinit var match: RoundTheBoardMatch
    override var rivals = mutableListOf<RoundTheBoardRival>()

    private fun endMatch() {
        val winner = getMatchWinner()
        // Commentary and winner IDs are produced only when there is more than one rival, so a solo
        // game ends with an empty commentary and no winners.
        val commentary = if (rivals.count() > 1) {
            "${winner.name} ${getApplication<Application>().getString(R.string.is_the_winner)}"
        } else ""

        val winners = if (rivals.count() > 1) listOf(winner)
            .map { it.id } else emptyList()
        match.matchStatus = MatchStatusType.FINISHED_WON

        onMatchEnd(match, winners, rivals, commentary)
    }

    /**
     * Picks the highest currentScore; the sort is stable, so on a tie the earliest rival in
     * ordinal order wins. An empty rival list makes first() throw.
     */
    private fun getMatchWinner(): RoundTheBoardRival {
        return rivals.sortedByDescending { it.currentScore.value!! }
            .first()
    }

    /**
     * Here score is the number of darts picked on the check-out panel (1 to 3), added to the darts
     * already thrown before the match ends.
     */
    private fun processCheckOut(score: Int) {
        val rival = rivalAtTheOche()
        val newValue = rival.dartsThrown.value!! + score
        rival.dartsThrown.value = newValue

        setHasMatchFinished()
    }

    private fun processRivalTurn(score: Int) {
        val rival = rivalAtTheOche()
        rival.currentScore.value = match.getNextSegment(rival.currentScore.value!!, score)
        // The count is only increased while below segmentCount(), but one turn can push it past
        // that. If segmentCount() were 20 and segmentsHit were 18, a score of 3 gives 21, which
        // counts as checked out.
        if (rival.segmentsHit.value!! < match.segmentCount()) rival.segmentsHit.value = rival.segmentsHit.value!! + score

        val hasCheckedOut = rival.segmentsHit.value!! >= match.segmentCount()
        if (hasCheckedOut) {
            // A droid's finish ends the match at once; a human is first asked how many darts the
            // final turn took.
            if ( getDroid(rivalAtTheOche().playerID) != null) {
                setHasMatchFinished()
            } else {
                setUpScoreInputPanelForCheckOutInput()
            }
        } else {
            // A turn that does not finish is counted as a full three darts.
            rival.dartsThrown.value = rival.dartsThrown.value!! + 3
            setNextRivalAtTheOche()

            setUpScoreInputPanelForBedsHit()
        }
    }

    private fun rivalAtTheOche(): RoundTheBoardRival {
        return getRivalAtTheOche(rivals) as RoundTheBoardRival
    }

    /**
     * Ends the match whatever the state, then reports the match's own finished flag; neither
     * caller uses the result.
     */
    private fun setHasMatchFinished(): Boolean {
        rivalAtTheOche()

        endMatch()
        return match.hasFinished()
    }

    private fun setNextRivalAtTheOche() {
        setNextRivalAtTheOche(rivals)
    }

    private fun setUpScoreInputPanelForBedsHit() {
        val score = (getRivalAtTheOche(rivals) as RoundTheBoardRival).currentScore.value!!
        val startingBedIndex = match.getSegmentIndex(score)
        val items = mutableListOf<ScoreInputPanelButtonModel>()

        // Offers the next three segments from the current target; when getSegment returns null,
        // that button is left out, so fewer buttons appear near the end of the board.
        repeat (3) {
            val segmentValue = match.getSegment(startingBedIndex + it)
            if (segmentValue != null) {
                // The bed type is converted by name, so valueOf throws if the match's bed type has
                // no BedType of the same name.
                val bed = DartboardTarget(BedType.valueOf(match.bedType.toString()), segmentValue, it + 1)
                items.add(ScoreInputPanelButtonModel(bed.bedType, bed.bedInitialAndValueDisplay, bed.id))
            }
        }

        // Miss carries value 0, which leaves the target unchanged.
        items.add(ScoreInputPanelButtonModel(BedType.SINGLE, "Miss", 0))

        scorePanelInputItems.value = items
        scorePanelInputType.value = (ScoreInputPanelType.NUMBER_OF_DARTS_BLANK_ENTRY)
    }

    private fun setUpScoreInputPanelForCheckOutInput() {
        val rival = rivalAtTheOche()

        val checkoutDartsRequired = match.getDartsRequired(rival.currentScore.value!!)

        val items = mutableListOf<ScoreInputPanelButtonModel>()
        // Buttons for 1, 2 and 3 darts; each value is the dart count that processCheckOut adds.
        repeat(3) {
            val segmentValue = it + 1
            items.add(ScoreInputPanelButtonModel(BedType.SINGLE, segmentValue.toString(), segmentValue))
        }

        scorePanelInputItems.value = items
        scorePanelInputType.value = (ScoreInputPanelType.NUMBER_OF_DARTS)
    }

    private fun setUpViewModel() {
        scorePanelIsMatchInProgress.value = true
        setUpScoreInputPanelForBedsHit()
    }

    private fun updateCurrentRivalInfo() {
        // While segments remain, the label shows the next target bed; after that it shows the
        // darts-thrown label with an empty target.
        val scoreDisplay = if (rivalAtTheOche().segmentsHit.value!! < match.segmentCount()) "Current Target"
        else getApplication<Application>().resources.getString(R.string.number_of_darts_thrown)

        val target = if (rivalAtTheOche().segmentsHit.value!! < match.segmentCount()) {
            DartboardTarget(match.bedType, rivalAtTheOche().currentScore.value!!, 0).bedInitialAndValueDisplay
        } else ""

        updateCurrentRivalInfo(rivals, rivalAtTheOche().name, "$scoreDisplay $target")
    }

    override fun initialise(savedMatch: IMatch, savedRivals: List<IRival>, logRecords: List<IMatchLogRecord>) {
        match = savedMatch as RoundTheBoardMatch
        // Sorting by ordinal fixes turn order and decides tie-breaks in getMatchWinner.
        rivals = savedRivals.filterIsInstance<RoundTheBoardRival>()
            .sortedBy { it.ordinal }
            .toMutableList()

        logManager = RoundTheBoardMatchLogManager(rivals)
        logManager.loadLog(logRecords.filterIsInstance<RoundTheBoardMatchLogRecord>().toMutableList())

        setUpViewModel()
        sessionHasStarted.value = true
        updateScorePanel(match, rivals)

        // A saved match that has already finished is ended again so the end-of-match flow runs on
        // reload.
        if (match.hasFinished()) {
            endMatch()
        } else if (playerIsADroid(rivalAtTheOche().playerID, players)) {
            processDroidTurn()
        }

        updateCurrentRivalInfo()
    }

    override fun isGameFinished(): Boolean {
        return match.hasFinished()
    }

    override fun processDroidTurn() {
        val droid = getDroid(rivalAtTheOche().playerID)
        // Returns when the match is over or the rival at the oche has no droid, so it can be
        // called after every turn.
        if (match.hasFinished() || droid == null) return

        val segmentsRequired = match.getSegmentsForTurn(rivalAtTheOche().currentScore.value!!)

        val droidTurn = DroidService.processRoundTheBoardTurn(droid, match.bedType, segmentsRequired)
        showDroidAtTheOcheDialog(droidTurn.first, droidTurn.second)
    }

    override fun processTurn(items: List<Int>) {
        // Only the first entry is used: segments hit, or darts used during check-out.
        val score = items[0]

        // The record is added before the rival's values change, and undoTurn rolls the log back
        // with loadLastLogRecord.
        logManager.addLogRecord()

        if (rivalAtTheOche().segmentsHit.value!! < match.segmentCount()) processRivalTurn(score) else processCheckOut(score)
        sendScoreInputResponse()
        updateCurrentRivalInfo()
        // Runs after the turn has passed on, so a droid that is next gets prompted straight away.
        processDroidTurn()
        saveMatch()

        updateScorePanel(match, rivals)
    }

    override fun saveMatch() {
        saveMatchToDatabase(match, rivals.toMutableList(), logManager.log.toMutableList())
    }

    override fun undoTurn() {
        val thereIsAnUndoOpportunity = logManager.loadLastLogRecord()
        if (!thereIsAnUndoOpportunity) return

        // Undo keeps going past droid turns until a human is at the oche; if the log runs empty on
        // a droid, that droid plays again.
        if (getDroid(rivalAtTheOche().playerID) != null) {
            if (logManager.log.count() == 0) processDroidTurn() else undoTurn()
        }

        saveMatch()
        updateScorePanel(match, rivals)
        updateCurrentRivalInfo()
        // The panel is rebuilt for the restored state, because undo may move a rival back out of
        // check-out.
        if (rivalAtTheOche().segmentsHit.value!! < match.segmentCount()) setUpScoreInputPanelForBedsHit() else setUpScoreInputPanelForCheckOutInput()
    }

    override fun updatePlayerStatsData(records: List<PlayerStats>) {
        RoundTheBoardUtility.updatePlayerStats(match.bedType, records.toMutableList(), rivals)
    }
}
