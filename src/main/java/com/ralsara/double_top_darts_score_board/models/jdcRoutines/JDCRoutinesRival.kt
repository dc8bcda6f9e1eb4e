/*
 * Keeps one player's live state in a routines match and records, per round and turn, how often
 * each of a turn's three targets was hit. The list-based updateRoutineStatistics counts the
 * matching values in segmentsHit for each target and hands the counts to the count-based overload.
 * That overload updates or inserts a JDCRoutinesRivalStat keyed by the current values of
 * currentRound and currentTurn, so callers must set those before recording. Jackson serializes
 * only currentRound and currentTurn; the IRival fields and stats are ignored.
 */
package com.ralsara.double_top_darts_score_board.models.jdcRoutines

import androidx.lifecycle.MutableLiveData
import com.fasterxml.jackson.annotation.JsonIgnore
import com.fasterxml.jackson.annotation.JsonProperty
import com.ralsara.double_top_darts_score_board.interfaces.IRival
import com.ralsara.double_top_darts_score_board.types.JDCRoutinesTurnType

data class JDCRoutinesRival (
    @JsonIgnore override var id: Long,
    @JsonIgnore override val playerID: Long,
    @JsonIgnore override val name: String,
    @JsonIgnore override var matchID: Long,
    @JsonIgnore override var ordinal: Int,
    @JsonIgnore override var teamOrdinal: Int,
    @JsonIgnore override val currentScore: MutableLiveData<Int>,
    @JsonIgnore override val isAtTheOche: MutableLiveData<Boolean>,
    @JsonIgnore override val isThrowingFirst: MutableLiveData<Boolean>,
): IRival
{
    @JsonProperty val currentRound: MutableLiveData<Int> = MutableLiveData(1)
    @JsonProperty val currentTurn: MutableLiveData<Int> = MutableLiveData(0)

    @JsonIgnore var stats: MutableList<JDCRoutinesRivalStat> = mutableListOf()

    @JsonIgnore fun updateRoutineStatistics(routine: Int, turn: JDCRoutinesTurn, segmentsHit: List<Int>, shanghaisHit: Int)
    {
        // Target 1 is matched against its plain segment value, whatever the turn type.
        var target1Hits = segmentsHit.filter { it == turn.targets[0].segment }.size
        var target2Hits = when (turn.turnType) {
            // In SHANGHAI turns, target 2 hits arrive as segment times two, so segment 20 counts
            // entries equal to 40.
            JDCRoutinesTurnType.SHANGHAI -> segmentsHit.filter { it == (turn.targets[1].segment * 2) }.size
            JDCRoutinesTurnType.DOUBLES -> segmentsHit.filter { it == turn.targets[1].segment }.size
        }
        var target3Hits = when (turn.turnType) {
            // Likewise times three here: segment 20 counts entries equal to 60. Both when
            // expressions name only SHANGHAI and DOUBLES, so any new turn type needs a branch in
            // each.
            JDCRoutinesTurnType.SHANGHAI -> segmentsHit.filter { it == (turn.targets[2].segment * 3) }.size
            JDCRoutinesTurnType.DOUBLES -> segmentsHit.filter { it == turn.targets[2].segment}.size
        }

        updateRoutineStatistics(routine, turn, target1Hits, target2Hits, target3Hits, shanghaisHit)
    }

    @JsonIgnore fun updateRoutineStatistics(
        routine: Int,
        turn: JDCRoutinesTurn,
        target1Hits: Int,
        target2Hits: Int,
        target3Hits: Int,
        shanghaisHit: Int
    ) {
        // The !! throws if either LiveData holds null; they start at round 1, turn 0.
        var thisTurn: JDCRoutinesRivalStat? = stats.firstOrNull{ it.round == currentRound.value!! && it.turn == currentTurn.value!! }
        if (null == thisTurn) {
            // turn.targets needs at least three entries, or indexing throws.
            stats.add(
                JDCRoutinesRivalStat(
                    currentRound.value!!,
                    routine,
                    currentTurn.value!!,
                    turn.targets[0].segment,
                    turn.targets[0].bedType.toString(),
                    target1Hits,
                    turn.targets[1].segment,
                    turn.targets[1].bedType.toString(),
                    target2Hits,
                    turn.targets[2].segment,
                    turn.targets[2].bedType.toString(),
                    target3Hits,
                    shanghaisHit
                )
            )
        } else {
            // Recording the same round and turn again overwrites the earlier counts; round,
            // routine and turn stay as first stored.
            thisTurn.target1Segment = turn.targets[0].segment
            thisTurn.target1Bed = turn.targets[0].bedType.toString()
            thisTurn.target1Hits = target1Hits
            thisTurn.target2Segment = turn.targets[1].segment
            thisTurn.target2Bed = turn.targets[1].bedType.toString()
            thisTurn.target2Hits = target2Hits
            thisTurn.target3Segment = turn.targets[2].segment
            thisTurn.target3Bed = turn.targets[2].bedType.toString()
            thisTurn.target3Hits = target3Hits
            thisTurn.shanghaisHit = shanghaisHit
        }
    }
}
