/*
 * Records whether a single throw hit or missed.
 */
package com.ralsara.double_top_darts_score_board.types

enum class ThrowOutcomeType {
    HIT,
    MISS
}
