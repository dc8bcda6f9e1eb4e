/*
 * Runs a cricket darts match on top of BaseGameViewModel. initialise restores the match and the
 * rivals, sorted by ordinal, and builds a log manager; it must run first, because the lateinit
 * fields throw until it does. Each turn in processTurn adds a log record, applies every hit to the
 * rival at the oche, recomputes that segment's status for all rivals, and ends the match once
 * every target is CLOSED. It then moves to the next rival, refreshes the panel, lets a droid play
 * and saves. undoTurn loads the last log record and repeats while a droid is at the oche and log
 * records remain.
 */
package com.ralsara.double_top_darts_score_board.viewModels.game

import android.app.Application
import androidx.lifecycle.LifecycleOwner
import com.ralsara.double_top_darts_score_board.R
import com.ralsara.double_top_darts_score_board.interfaces.IMatch
import com.ralsara.double_top_darts_score_board.interfaces.IMatchLogRecord
import com.ralsara.double_top_darts_score_board.interfaces.IRival
import com.ralsara.double_top_darts_score_board.managers.matchLogManagers.CricketMatchLogManager
import com.ralsara.double_top_darts_score_board.models.cricket.CricketMatch
import com.ralsara.double_top_darts_score_board.models.cricket.CricketRival
import com.ralsara.double_top_darts_score_board.models.cricket.CricketRivalTarget
import com.ralsara.double_top_darts_score_board.models.matchLog.CricketMatchLogRecord
import com.ralsara.double_top_darts_score_board.models.person.PlayerStats
import com.ralsara.double_top_darts_score_board.services.droidServices.DroidService
import com.ralsara.double_top_darts_score_board.services.playerServices.playerIsADroid
import com.ralsara.double_top_darts_score_board.types.BedType
import com.ralsara.double_top_darts_score_board.types.ContestType
import com.ralsara.double_top_darts_score_board.types.CricketSegmentStatusType
import com.ralsara.double_top_darts_score_board.types.GameType
import com.ralsara.double_top_darts_score_board.types.MatchStatusType
import com.ralsara.double_top_darts_score_board.types.ScoreInputPanelType
import com.ralsara.double_top_darts_score_board.viewModels.scoreInput.ScoreInputPanelButtonModel

class CricketGameViewModel(lifecycleOwner: LifecycleOwner, contestType: ContestType, matchID: Long) : BaseGameViewModel(lifecycleOwner, contestType, GameType.CRICKET, matchID)
{
    /**
     * Assigned only in initialise.
     */
    private lateinit var cricketMatch: CricketMatch

    /**
     * Sorted by ordinal in initialise and passed whole to the base class's rotation and panel
     * helpers.
     */
    private var cricketRivals: MutableList<CricketRival> = mutableListOf()

    private lateinit var logManager: CricketMatchLogManager

    /**
     * Status and message are picked separately: more than one top scorer gives FINISHED_DRAWN, and
     * exactly one names that rival as winner.
     */
    private fun endMatch()
    {
        val winners: List<CricketRival> = getMatchWinners()

        cricketMatch.matchStatus =
            if (winners.size > 1)
            {
                MatchStatusType.FINISHED_DRAWN
            }
            else
            {
                MatchStatusType.FINISHED_WON
            }


        var endMessage: String

        if (winners.size == 1)
        {
            endMessage = winners.single().name + " " + getApplication<Application>().getString(R.string.is_the_winner)
        }
        else
        {
            endMessage = getApplication<Application>().getString(R.string.drawn_match)
        }

        onMatchEnd(cricketMatch,
                   winners.map { w -> w.id },
                   cricketRivals,
                   endMessage)
    }

    /**
     * Two passes: find the highest score, then collect every rival holding it. Scores 40, 55, 55
     * give highest 55 and two winners, which endMatch treats as a draw. Starting at -1 lets any
     * non-negative score replace it.
     */
    private fun getMatchWinners(): List<CricketRival>
    {
        var highestScore: Int = -1

        for (rival in cricketRivals)
        {
            if (rival.currentScore.value!! > highestScore)
            {
                highestScore = rival.currentScore.value!!
            }
        }

        val winners: MutableList<CricketRival> = mutableListOf()

        for (rival in cricketRivals)
        {
            if (rival.currentScore.value == null ||
                rival.currentScore.value != highestScore)
            {
                continue
            }

            winners.add(rival)
        }

        return winners
    }

    private fun processRivalTurn(hits: List<Int>)
    {
        // An empty hit list changes nothing, so no status is recomputed.
        if (hits.isEmpty())
        {
            return;
        }

        val rivalAtTheOche: CricketRival = rivalAtTheOche();

        for (hitSegment in hits)
        {
            // first throws if the segment is not among this rival's targets.
            val target: CricketRivalTarget = rivalAtTheOche.cricketRivalTarget.value!!.first {t -> t.target.segment == hitSegment}

            // A hit removes a wicket while any remain. It adds the segment value only when the
            // segment is OWNED, not LOCKED or CLOSED. With one wicket left on 20, two hits of 20
            // first clear the wicket, so the segment turns OWNED, and then score 20. If every
            // other rival had already cleared 20, the segment closes instead and the second hit
            // scores nothing.
            if (target.wicketsRemaining.value!! > 0)
            {
                target.wicketsRemaining.value = target.wicketsRemaining.value!! - 1
            }
            else if (target.status.value == CricketSegmentStatusType.OWNED)
            {
                // A null score stays null because of the safe call.
                rivalAtTheOche.currentScore.value = rivalAtTheOche.currentScore.value?.plus(hitSegment);
            }

            // Statuses are recomputed after each single hit, so later hits in the same list see
            // the new status.
            processSetRivalSegmentStatuses(hitSegment)
        }
    }

    // A segment is owned once a rival has no wickets left on it, locked for a rival while
    // all opponents have none left, and closed once no rival has any wickets left on it.
    private fun processSetRivalSegmentStatuses(segment: Int)
    {
        val rivalTargets: MutableList<CricketRivalTarget> = mutableListOf<CricketRivalTarget>()

        for (rival in cricketRivals)
        {
            val rivalTarget: CricketRivalTarget = rival.cricketRivalTarget.value!!.first {r -> r.target.segment == segment}

            // Closing is applied to every rival together, so one CLOSED target means the segment
            // is settled for all and nothing else needs updating.
            if (rivalTarget.status.value == CricketSegmentStatusType.CLOSED)
            {
                // IF TARGET STATUS IS ALREADY CLOSED THEN NOT MUCH MORE HAPPENS...

                return;
            }

            if (rivalTarget.wicketsRemaining.value == 0)
            {
                rivalTarget.status.value = CricketSegmentStatusType.OWNED;
            }

            rivalTargets.add(rivalTarget);

            // Opponents are matched by playerID, so rivals sharing an ID are not counted as
            // opponents of each other.
            val opponentRivals: List<CricketRival> = cricketRivals.filter { x -> rival.playerID != x.playerID }
            val opponentRivalTargets: MutableList<CricketRivalTarget> = mutableListOf<CricketRivalTarget>()

            for (opponentRival in opponentRivals)
            {
                val opponentTarget: CricketRivalTarget = opponentRival.cricketRivalTarget.value!!.first {t -> t.target.segment == segment}
                opponentRivalTargets.add(opponentTarget);
            }

            val opponentsHaveAllWickets: Boolean =
                opponentRivalTargets
                    .all { t -> t.wicketsRemaining.value == 0}

            // LOCKED goes only to a rival that still has wickets while every opponent has cleared
            // theirs. A rival with no wickets keeps the OWNED set above.
            if (rivalTarget.wicketsRemaining.value!! < 1 ||
                !opponentsHaveAllWickets)
            {
                continue;
            }

            rivalTarget.status.value = CricketSegmentStatusType.LOCKED
        }

        // Closes only when every rival has zero wickets. For example, if A cleared 20 earlier and
        // B clears its last wicket now, both targets become CLOSED, replacing OWNED.
        var hasAllWickets : Boolean = rivalTargets.none { t -> t.wicketsRemaining.value != 0 };

        if (!hasAllWickets)
        {
            return
        }

        for (t in rivalTargets)
        {
            t.status.value = CricketSegmentStatusType.CLOSED;
        }
    }

    private fun rivalAtTheOche(): CricketRival
    {
        return (getRivalAtTheOche(cricketRivals) as CricketRival)
    }

    /**
     * Needs every target of every rival to be CLOSED. endMatch then sets the status, and the
     * result is read back from hasFinished.
     */
    private fun setHasMatchFinished(): Boolean
    {
        val allTargetsClosed: Boolean =
            cricketRivals.all { r -> r.cricketRivalTarget.value!!.none { t -> t.status.value != CricketSegmentStatusType.CLOSED } }

        if (!allTargetsClosed)
        {
            return false;
        }

        endMatch()

        return cricketMatch.hasFinished()
    }

    /**
     * Adds one SINGLE button per selected target, sorted by ascending segment. The values are
     * written through the BaseGameViewModel class name rather than this instance.
     */
    private fun setUpScoreInputPanel()
    {
        val scorePanelInputItems: MutableList<ScoreInputPanelButtonModel> = mutableListOf<ScoreInputPanelButtonModel>()

        for (selectedTarget in cricketMatch.selectedTargets)
        {
            scorePanelInputItems.add(ScoreInputPanelButtonModel(BedType.SINGLE, selectedTarget.shortBedTitle, selectedTarget.segment));
        }

        if (scorePanelInputItems.size > 1)
        {
            scorePanelInputItems.sortBy { b -> b.segment }
        }

        BaseGameViewModel.scorePanelInputItems.value = scorePanelInputItems
        BaseGameViewModel.scorePanelInputType.value = ScoreInputPanelType.NUMBER_OF_SEGMENT_HITS
    }

    private fun setUpViewModel()
    {
        BaseGameViewModel.scorePanelIsMatchInProgress.value = true

        setUpScoreInputPanel()
    }

    private fun updateCurrentRivalInfo()
    {
        updateCurrentRivalInfo(cricketRivals, this.rivalAtTheOche().name)
    }

    override val match: IMatch get()
    {
        return cricketMatch;
    }

    override val rivals: List<IRival> get()
    {
        // Returns a copy, so callers cannot reorder or resize the internal list.
        return cricketRivals.toMutableList();
    }

    override fun initialise(savedMatch: IMatch, savedRivals: List<IRival>, logRecords: List<IMatchLogRecord>)
    {
        this.cricketMatch = savedMatch as CricketMatch

        // Rivals of other types are dropped, and the ordinal sort fixes the list order used for
        // turns.
        this.cricketRivals =
            savedRivals
                .filterIsInstance<CricketRival>()
                .sortedBy { r -> r.ordinal }
                .toMutableList()

        logManager = CricketMatchLogManager(this.cricketRivals);

        logManager.loadLog(
            logRecords
                .filterIsInstance<CricketMatchLogRecord>()
                .toMutableList()
        )

        this.setUpViewModel();

        this.sessionHasStarted.value = true

        updateScorePanel(this.cricketMatch, this.cricketRivals);

        // A restored finished match goes through endMatch again to report the result. Otherwise a
        // droid due at the oche plays at once.
        if (cricketMatch.hasFinished())
        {
            endMatch();
        }
        else if (playerIsADroid(rivalAtTheOche().playerID, players))
        {
            processDroidTurn()
        }

        this.updateCurrentRivalInfo();
    }

    override fun isGameFinished(): Boolean
    {
        return cricketMatch.hasFinished();
    }

    override fun processDroidTurn()
    {
        // getDroid yields null for a human rival, and then nothing happens.
        val droid = getDroid(rivalAtTheOche().playerID);

        if (!cricketMatch.hasFinished() && droid != null)
        {
            val droidTurn =
                DroidService.processCricketTurn(droid, rivalAtTheOche());

            showDroidAtTheOcheDialog(droidTurn.first, droidTurn.second)
        }
    }

    override fun processTurn(items: List<Int>)
    {
        // The log record is added before any hit is applied.
        logManager.addLogRecord()

        processRivalTurn(items);

        var isMatchOver: Boolean = setHasMatchFinished();

        if (!isMatchOver)
        {
            // The rival only advances while the match continues, so a finished match keeps its
            // last thrower.
            setNextRivalAtTheOche(cricketRivals.toList())
        }

        sendScoreInputResponse()
        updateCurrentRivalInfo()
        // If the next rival is a droid, its turn starts here, before this turn is saved.
        processDroidTurn()
        saveMatch()
        updateScorePanel(cricketMatch, cricketRivals)
    }

    override fun saveMatch()
    {
        saveMatchToDatabase(cricketMatch,
            cricketRivals.toMutableList(),
            logManager.getLog().toMutableList())
    }

    override fun undoTurn()
    {
        // After loading, if a droid is at the oche, undoTurn recurses until a human's turn is
        // reached. If the log is empty, the droid plays instead.
        logManager.loadLastLogRecord()

        if (getDroid(rivalAtTheOche().playerID) != null)
        {
            if (logManager.getLog().isEmpty())
            {
                processDroidTurn()
            }
            else
            {
                undoTurn()
            }
        }

        saveMatch()
        updateScorePanel(cricketMatch, cricketRivals)
        updateCurrentRivalInfo()
    }

    /**
     * Has no body, so nothing is recorded from the passed stats.
     */
    override fun updatePlayerStatsData(records: List<PlayerStats>) {

    }
}
