/*
 * Pairs a board segment number with a list of neighbouring segment numbers.
 */
package com.ralsara.double_top_darts_score_board.models.scoring

data class SegmentNeighbours(
    val segmentNumber: Int,
    val neighbours: List<Int>,
)
