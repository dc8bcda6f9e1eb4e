/*
 * Finds the targets next to a given dartboard target and returns them with the target in a
 * SegmentNeighbours. Numbered segments are looked up in a circular list of board order, so each
 * gets its left and right neighbour. Either bull gets all twenty numbers plus the other bull. Any
 * other value throws.
 */
package com.ralsara.double_top_darts_score_board.services.scoringServices

import com.ralsara.double_top_darts_score_board.models.scoring.SegmentNeighbours

object NeighbourService {
    private const val BULL_25_VALUE = 25
    private const val BULL_50_VALUE = 50
    /**
     * Board order wraps around, so 20 and 5 are neighbours.
     */
    private val segmentValues =
        listOf(20, 1, 18, 4, 13, 6, 10, 15, 2, 17, 3, 19, 7, 16, 8, 11, 14, 9, 12, 5)

    fun segmentNeighbours(segment: Int): SegmentNeighbours{
        val segmentIndex = segmentValues.indexOf(segment)
        val neighbours = mutableListOf<Int>()
        if (segmentIndex != -1) {
            // Example: 20 is at index 0, so left wraps to index 19 (5) and right is index 1 (1),
            // giving [5, 1].
            val leftIndex = if(segmentIndex > 0) segmentIndex - 1 else (segmentValues.count() - 1)
            val rightIndex = if(segmentIndex < segmentValues.count() - 1) segmentIndex + 1 else 0
            val left = segmentValues[leftIndex]
            val right = segmentValues[rightIndex]
            neighbours.addAll(listOf(left, right))
        } else {
            if (segment == BULL_25_VALUE) {
                neighbours.addAll(segmentValues)
                neighbours.add(BULL_50_VALUE)
            } else if (segment == BULL_50_VALUE) {
                neighbours.addAll(segmentValues)
                neighbours.add(BULL_25_VALUE)
            } else {
                // Values outside 1-20, 25 and 50, including 0, end here.
                throw Exception("Invalid Target")
            }
        }
        return SegmentNeighbours(segment, neighbours)
    }
}
