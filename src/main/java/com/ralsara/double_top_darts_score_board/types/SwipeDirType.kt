/*
 * Pairs each swipe direction with an integer value: 4 for left and 8 for right.
 */
package com.ralsara.double_top_darts_score_board.types

enum class SwipeDirType(var value: Int) {
    LEFT(4),
    RIGHT(8)
}
