/*
 * Records one visit: the score before and after, plus the darts thrown.
 */
package com.ralsara.double_top_darts_score_board.models.scoring

data class PlayerTurn(
    val startScore: Int,
    val darts: List<DartboardTarget>,
    val endScore: Int,
) {
    val dartCount: Int = darts.size

}
