/*
 * Distinguishes the three player kinds: a bye, a human or a droid.
 */
package com.ralsara.double_top_darts_score_board.types

enum class PlayerType() {
    BYE,
    HUMAN,
    DROID
}
