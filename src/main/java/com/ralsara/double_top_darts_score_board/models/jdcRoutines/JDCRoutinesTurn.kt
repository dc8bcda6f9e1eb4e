/*
 * Pairs a turn type with that turn's dartboard targets; JDCRoutinesRival reads the first three
 * targets.
 */
package com.ralsara.double_top_darts_score_board.models.jdcRoutines

import com.ralsara.double_top_darts_score_board.models.scoring.DartboardTarget
import com.ralsara.double_top_darts_score_board.types.JDCRoutinesTurnType

class JDCRoutinesTurn (
    val turnType: JDCRoutinesTurnType,
    val targets: MutableList<DartboardTarget>
){
}
