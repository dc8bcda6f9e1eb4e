/*
 * Builds a practice-routine darts match whose turns are generated once, at construction, from
 * three segment lists supplied by JDCRoutinesUtility. Routines 1 and 3 yield Shanghai turns aimed
 * at the single, double and treble of one segment. Routine 2 yields doubles turns of three doubles
 * on consecutive segments. Callers read turns by index through getTurn, bounded by
 * getNumberOfTurns.
 */
package com.ralsara.double_top_darts_score_board.models.jdcRoutines

import com.fasterxml.jackson.annotation.JsonIgnore
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import com.ralsara.double_top_darts_score_board.managers.dataManager.SharedPreferencesManager
import com.ralsara.double_top_darts_score_board.models.BaseMatch
import com.ralsara.double_top_darts_score_board.models.scoring.DartboardTarget
import com.ralsara.double_top_darts_score_board.types.BedType
import com.ralsara.double_top_darts_score_board.types.ContestType
import com.ralsara.double_top_darts_score_board.types.GameType
import com.ralsara.double_top_darts_score_board.types.JDCRoutinesTurnType
import com.ralsara.double_top_darts_score_board.types.MatchStatusType

/**
 * Unknown JSON keys are skipped on reading, and since every constructor field is ignored, the
 * serialised form carries only rounds.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class JDCRoutinesMatch(
    @field:JsonIgnore override var id: Long,
    @field:JsonIgnore override var contestID: Long,
    @field:JsonIgnore override var gameType: GameType,
    @field:JsonIgnore override var contestType: ContestType,
    @field:JsonIgnore override var ordinal: Int,
    @field:JsonIgnore override var matchStatus: MatchStatusType,
    @field:JsonIgnore override var savedDate: String,
    @field:JsonIgnore override var startScore: Int
) : BaseMatch(id, contestID, gameType, contestType, ordinal, matchStatus, savedDate, startScore) {

    /**
     * Read from shared preferences when the object is created, falling back to 5 when nothing is
     * stored.
     */
    @JsonProperty
    val rounds = SharedPreferencesManager.getValue("com.ralsara.doubleTopDartsScoreBoard.prefs.FIVES_ROUNDS_KEY", 5)

    /**
     * Not serialised; the init block rebuilds it on every construction, in routine order 1, 2, 3.
     */
    @JsonIgnore
    private val turns: MutableList<JDCRoutinesTurn> = ArrayList()

    /**
     * Runs after the property initialisers above, so turns already exists when initialiseTurns
     * appends to it.
     */
    init {
        initialiseTurns()
    }

    /**
     * Returns null for an index outside the built turns instead of throwing.
     */
    fun getTurn(roundIndex: Int): JDCRoutinesTurn? {
        return turns.getOrNull(roundIndex)
    }

    @JsonIgnore
    private fun initialiseTurns(): List<JDCRoutinesTurn> {

        // Next double segment for routine 2; it starts at double 1 and carries forward across
        // turns.
        var doubleSegmentIndex = 1

        val round1 = JDCRoutinesUtility.getRoutineSegments(routine = 1)

        round1.forEach {
            // Each id is the segment times its bed multiplier, so segment 20 gives ids 20, 40 and
            // 60.
            val singleTarget =
                DartboardTarget(bedType = BedType.SINGLE, segment = it, id = it.times(other = 1))
            val doubleTarget =
                DartboardTarget(bedType = BedType.DOUBLE, segment = it, id = it.times(other = 2))
            val trebleTarget =
                DartboardTarget(bedType = BedType.TREBLE, segment = it, id = it.times(other = 3))

            val targetSet = arrayOf(singleTarget, doubleTarget, trebleTarget).toMutableList()

            val routine = JDCRoutinesTurn(turnType = JDCRoutinesTurnType.SHANGHAI,
                targets = targetSet)

            turns.add(element = routine)
        }

        val round2 = JDCRoutinesUtility.getRoutineSegments(routine = 2)

        round2.forEach {
            val doubleTarget1 = DartboardTarget(bedType = BedType.DOUBLE,
                segment = doubleSegmentIndex,
                id = doubleSegmentIndex)

            val doubleTarget2 = DartboardTarget(bedType = BedType.DOUBLE,
                segment = doubleSegmentIndex + 1,
                id = doubleSegmentIndex + 1)

            // The seventh doubles turn ends on the bull instead of a third numbered double
            val bullseyeTarget = when (it.toInt()) {
                7 -> DartboardTarget(bedType = BedType.DOUBLE,
                    segment = 25,
                    id = 25)

                else -> DartboardTarget(bedType = BedType.DOUBLE,
                    segment = doubleSegmentIndex + 2,
                    id = doubleSegmentIndex + 2)
            }

            val targetSet =
                arrayOf(doubleTarget1, doubleTarget2, bullseyeTarget).toMutableList()

            val routine = JDCRoutinesTurn(turnType = JDCRoutinesTurnType.DOUBLES,
                targets = targetSet)

            turns.add(element = routine)

            // Moves by three to stay on consecutive doubles, or by two after the bull turn, which
            // used only two numbered doubles. For example, with six other values before 7, the
            // index reaches 19 and the value-7 turn is D19, D20, bull.
            doubleSegmentIndex += if (it.toInt() == 7) 2 else 3
        }

        val round3 = JDCRoutinesUtility.getRoutineSegments(routine = 3)

        round3.forEach {
            // Same Shanghai layout as routine 1, appended after all doubles turns.
            val singleTarget =
                DartboardTarget(bedType = BedType.SINGLE, segment = it, id = it.times(other = 1))
            val doubleTarget =
                DartboardTarget(bedType = BedType.DOUBLE, segment = it, id = it.times(other = 2))
            val trebleTarget =
                DartboardTarget(bedType = BedType.TREBLE, segment = it, id = it.times(other = 3))

            val targetSet = arrayOf(singleTarget, doubleTarget, trebleTarget).toMutableList()

            val routine = JDCRoutinesTurn(turnType = JDCRoutinesTurnType.SHANGHAI,
                targets = targetSet)

            turns.add(element = routine)
        }

        return turns
    }

    @JsonIgnore
    fun getNumberOfTurns(): Int {
        // Equals the combined size of the three routine segment lists, since each segment adds
        // exactly one turn.
        return turns.count()
    }
}
