/*
 * Runs a game of Killer on top of the shared game view model, in which each rival first claims a
 * board segment and then throws at segments to gain killer level or take lives. Each turn goes
 * through processTurn: a log record is taken first, the entry is applied as a claim or as hits,
 * the turn moves on, and then the panel, droid turn, save and score board are refreshed. The
 * rivals list holds all game state in its LiveData fields (currentScore, killerLevel,
 * livesRemaining), and the log manager works on that same list. initialise must run before any
 * other call, because it sets the lateinit match and log manager.
 */
package com.ralsara.double_top_darts_score_board.viewModels.game

import androidx.lifecycle.LifecycleOwner
import com.ralsara.double_top_darts_score_board.R
import com.ralsara.double_top_darts_score_board.interfaces.IMatch
import com.ralsara.double_top_darts_score_board.interfaces.IMatchLogRecord
import com.ralsara.double_top_darts_score_board.interfaces.IRival
import com.ralsara.double_top_darts_score_board.managers.matchLogManagers.KillerMatchLogManager
import com.ralsara.double_top_darts_score_board.managers.uiManagers.SnackBarManager
import com.ralsara.double_top_darts_score_board.models.killer.KillerMatch
import com.ralsara.double_top_darts_score_board.models.killer.KillerRival
import com.ralsara.double_top_darts_score_board.models.matchLog.KillerMatchLogRecord
import com.ralsara.double_top_darts_score_board.models.person.PlayerStats
import com.ralsara.double_top_darts_score_board.services.droidServices.DroidService
import com.ralsara.double_top_darts_score_board.services.playerServices.playerIsADroid
import com.ralsara.double_top_darts_score_board.system.DoubleTopApplication
import com.ralsara.double_top_darts_score_board.types.BedType
import com.ralsara.double_top_darts_score_board.types.ContestType
import com.ralsara.double_top_darts_score_board.types.GameType
import com.ralsara.double_top_darts_score_board.types.MatchStatusType
import com.ralsara.double_top_darts_score_board.types.PlayerType
import com.ralsara.double_top_darts_score_board.types.ScoreInputPanelType
import com.ralsara.double_top_darts_score_board.types.SnackBarAction
import com.ralsara.double_top_darts_score_board.viewModels.scoreInput.ScoreInputPanelButtonModel

/**
 * The segment claim panel offers the digit buttons 1 to this value, plus a 0 button. processTurn
 * joins the pressed digits into the claimed number.
 */
const val lastSegmentNumber = 9

class KillerGameViewModel(
    lifecycleOwner: LifecycleOwner,
    contestType: ContestType,
    matchID: Long
)
    : BaseGameViewModel(lifecycleOwner, contestType, GameType.KILLER, matchID)
{
    override lateinit var match : KillerMatch
    private lateinit var logManager : KillerMatchLogManager
    /**
     * Kept sorted by ordinal, which sets the order of turns. A currentScore of -1 means the rival
     * has not yet claimed a segment.
     */
    override var rivals: MutableList<KillerRival> = mutableListOf()

    private fun endMatch()
    {
        val winner = getWinner()
        val matchStatus = winner.name + " " + getApplication<DoubleTopApplication>().getString(R.string.is_the_winner)

        match.matchStatus = MatchStatusType.FINISHED_WON

        onMatchEnd(match, listOf(winner.id), rivals, matchStatus)
    }

    /**
     * Takes the first rival that still has lives and has claimed a segment. It is only called once
     * at most one rival is left alive.
     */
    private fun getWinner(): KillerRival
        = rivals.first { !isRivalEliminated(it) && it.currentScore.value!! > -1 }

    private fun isRivalEliminated(rival: KillerRival): Boolean = rival.livesRemaining.value!! == 0

    private fun isSegmentAlreadyAcquired(segment: Int): Boolean {
        val anyOtherTargetAcquired = rivals
            .any { it.currentScore.value!! == segment }

        return  anyOtherTargetAcquired
    }

    /**
     * Example: 0 or 26 shows the no-number message and 25 is accepted. The turn passes only when
     * the claim succeeds, so a rejected claim leaves the same rival to try again.
     */
    private fun onAcquireSegment(segment: Int) {
        // A currentScore of -1 means no segment has been acquired. Here it rejects an entry that
        // produced no number or no board segment (1-20 or 25).
        if (segment == -1 || (segment !in 1..20 && segment != 25)){
            val txt = getApplication<DoubleTopApplication>().resources.getString(R.string.no_number_entered)
            SnackBarManager.display(txt, SnackBarAction.DISMISS, 0)
        } else if (isSegmentAlreadyAcquired(segment)){
            val txt = getApplication<DoubleTopApplication>().resources.getString(R.string.target_already_assigned)
            SnackBarManager.display(txt, SnackBarAction.DISMISS, 0)
        } else {
            processSetRivalSegment(segment)
            setNextRivalAtTheOche(true)
        }
    }

    /**
     * An empty list is a turn with no hits, so play just moves on. Otherwise the turn passes only
     * while the match is still running.
     */
    private fun onHitSegment(segments: List<Int>) {
        if(segments.isEmpty()){
            setNextRivalAtTheOche(false)
        } else {
            processOnHitRivalSegment(segments)

            if(!setHasMatchFinished())
                setNextRivalAtTheOche(false)
        }
    }

    private fun processOnHitRivalSegment(segments: List<Int>) {
        val rival = rivalAtTheOche()

        updateRivalHit(rival, segments, match.killerLevel)
    }

    private fun processSetRivalSegment(segment: Int) {
        val rival = rivalAtTheOche()

        rival.currentScore.value = segment
    }

    private fun rivalAtTheOche(): KillerRival
        = super.getRivalAtTheOche(rivals) as KillerRival

    /**
     * Ends the match once all but one rival have no lives left. For example, with 4 rivals, the
     * third elimination ends it.
     */
    private fun setHasMatchFinished(): Boolean {
        if (rivals.filter { it.livesRemaining.value!! == 0 }.size >= rivals.size - 1) {
            endMatch()
        }

        return match.hasFinished()
    }

    /**
     * After a hit turn this recurses until it reaches a rival with lives left. Claim turns skip
     * this check.
     */
    private fun setNextRivalAtTheOche(isSettingSegment: Boolean) {
        super.setNextRivalAtTheOche(rivals.toList())

        if(!isSettingSegment && isRivalEliminated(rivalAtTheOche()))
            setNextRivalAtTheOche(false)
    }

    /**
     * The value 0 gets its own button so that two-digit numbers such as 10 or 20 can be entered.
     */
    private fun setUpAcquiringSegmentInputPanel(){
        val items = mutableListOf<ScoreInputPanelButtonModel>()

        for (i in 1..lastSegmentNumber) {
            items.add(ScoreInputPanelButtonModel(BedType.SINGLE, i.toString(), i))
        }

        items.add(ScoreInputPanelButtonModel(BedType.SINGLE,"0", 0))

        scorePanelInputItems.value = items
    }

    /**
     * Shows one button per rival, carrying that rival's segment as its value, so every hit refers
     * to a segment some rival owns. Segment 25 is labelled Bull.
     */
    private fun setUpInputPanel(){
        val items = mutableListOf<ScoreInputPanelButtonModel>()

        for (rival: KillerRival in rivals) {
            var score      = rival.currentScore.value.toString()
            var multiplier = rival.currentScore.value!!

            if (rival.currentScore.value!! == 25) {
                score = "Bull"
                multiplier = 25
            }

            items.add(ScoreInputPanelButtonModel(BedType.SINGLE, score, multiplier))
        }

        scorePanelInputItems.value = items
    }

    /**
     * The rival now at the oche decides the panel. With no segment claimed, it shows the digit
     * panel. Otherwise it shows the segment hits panel.
     */
    private fun setUpScoreInputPanel() {
        val isSegmentSet: Boolean = rivalAtTheOche().currentScore.value!! != -1
        val panelType = if (isSegmentSet) {
            ScoreInputPanelType.NUMBER_OF_SEGMENT_HITS
        } else {
            ScoreInputPanelType.SET_NUMBER
        }

        scorePanelInputType.value = panelType

        if (isSegmentSet) {
            setUpInputPanel()
        } else {
            setUpAcquiringSegmentInputPanel()
        }
    }

    private fun setUpViewModel(){
        scorePanelIsMatchInProgress.value = true

        setUpScoreInputPanel()
    }

    private fun updateCurrentRivalInfo()
        = updateCurrentRivalInfo(rivals, rivalAtTheOche().name)

    /**
     * For each hit on its own segment, the rival gains one level until it reaches the match level,
     * and each hit after that costs it a life (never below 0). Example: match level 3, rival at 1,
     * three self hits give 2, then 3, then one life lost.
     */
    private fun updateRivalAtOcheHits(rivalAtTheOche: KillerRival,
                              segmentHits: List<Int>,
                              matchKillerLevel: Int)
    {
        segmentHits.forEach {
            if(rivalAtTheOche.killerLevel.value!! < matchKillerLevel) {
                rivalAtTheOche.killerLevel.value = rivalAtTheOche.killerLevel.value!! + 1
            } else if (rivalAtTheOche.livesRemaining.value!! > 0) {
                rivalAtTheOche.livesRemaining.value = rivalAtTheOche.livesRemaining.value!! - 1
            }
        }
    }

    /**
     * Self hits are applied first, so a rival that reaches killer level this turn can still use
     * its other hits on opponents in the same turn. A rival that loses its last life on self hits
     * does no damage.
     */
    private fun updateRivalHit(rivalAtTheOche: KillerRival,
                               segmentHits: List<Int>,
                               matchKillerLevel: Int) {
        val selfHit = segmentHits.filter {it == rivalAtTheOche.currentScore.value!! }

        updateRivalAtOcheHits(rivalAtTheOche, selfHit, matchKillerLevel)

        if (rivalAtTheOche.killerLevel.value!! >= matchKillerLevel
            && rivalAtTheOche.livesRemaining.value!! != 0) {

            val opponentHit = segmentHits.filter {it != rivalAtTheOche.currentScore.value!! }

            updateRivalOpponentHits(opponentHit)
        }
    }

    /**
     * Each hit takes one life, down to 0, from the rival that owns the segment hit.
     */
    private fun updateRivalOpponentHits(targetHits: List<Int>) {
        targetHits.forEach { segment ->
            val rival = rivals.first { it.currentScore.value == segment }

            if (rival.livesRemaining.value!! > 0)
                rival.livesRemaining.value = rival.livesRemaining.value!! - 1
        }
    }

    override fun initialise(
        savedMatch: IMatch,
        savedRivals: List<IRival>,
        logRecords: List<IMatchLogRecord>)
    {
        match = savedMatch as KillerMatch
        // The log manager is built on this same list, so loading the log and later undoing change
        // these rival objects in place.
        rivals = savedRivals.filterIsInstance<KillerRival>().sortedBy { rival -> rival.ordinal }.toMutableList()
        logManager = KillerMatchLogManager(rivals)
        logManager.loadLog(logRecords.filterIsInstance<KillerMatchLogRecord>().toMutableList())

        setUpViewModel()

        sessionHasStarted.value = true

        updateScorePanel(match, rivals)

        // A reloaded finished match announces its winner again. Otherwise, if a droid is at the
        // oche, it plays at once.
        when {
            match.hasFinished() -> endMatch()
            playerIsADroid(rivalAtTheOche().playerID, players) ->
                processDroidTurn()
        }

        updateCurrentRivalInfo()
    }

    override fun isGameFinished()
        = match.hasFinished()

    override fun processDroidTurn() {
        // Returns without doing anything when the rival at the oche is not a droid, so callers can
        // call this after every turn.
        val droid = players.firstOrNull {
            it.playerType == PlayerType.DROID.toString()
            && it.id == rivalAtTheOche().playerID} ?: return

        if (!match.hasFinished()) {
            val coordinates =
                if (rivalAtTheOche().currentScore.value == -1) {
                    // acquire segment number
                    val currentRivalsTargets = rivals.map { it.currentScore.value!! }

                    DroidService.processKillerAcquireTargetTurn(currentRivalsTargets)
                } else{
                    // hit target segment
                    DroidService.processKillerHitTargetTurn(droid,
                        rivalAtTheOche(),
                        rivals, match)
                }

            showDroidAtTheOcheDialog(coordinates.first, coordinates.second)
        }
    }

    override fun processTurn(items: List<Int>) {
        // The record is taken before anything changes, so undoTurn can go back to the state before
        // this turn.
        logManager.addLogRecord()

        if(rivalAtTheOche().currentScore.value!! == -1){
            // Example: buttons 1 then 5 give the list [1, 5], which becomes "15" and then 15.
            val number = items.joinToString(""){ it.toString() }.toInt()

            onAcquireSegment(number)
        } else {
            onHitSegment(items)
        }

        // This runs after the turn has passed, so the panel matches the next rival.
        setUpScoreInputPanel()

        sendScoreInputResponse()

        updateCurrentRivalInfo()

        processDroidTurn()

        saveMatch()

        updateScorePanel(match, rivals)
    }

    override fun saveMatch()
        = saveMatchToDatabase(match, rivals.toMutableList(), logManager.log.toMutableList())

    override fun undoTurn() {
        // Each call goes back one log record. The recursion keeps going back past states where the
        // rival at the oche has segment 0.
        logManager.loadLastLogRecord()

        if(rivalAtTheOche().currentScore.value!! == 0 ){
            undoTurn()
            return
        }

        val droid = getDroid(rivalAtTheOche().playerID)

        // With history left, undo keeps going back past droid turns so that it lands on a human
        // turn. With no history left, the droid plays its turn again.
        if (droid != null){
            if(logManager.log.isEmpty()){
                processDroidTurn()
            } else {
                undoTurn()
                return
            }
        }

        saveMatch()

        setUpScoreInputPanel()

        updateScorePanel(match, rivals)

        updateCurrentRivalInfo()
    }

    override fun updatePlayerStatsData(records: List<PlayerStats>) {
        // do nothing
    }
}
