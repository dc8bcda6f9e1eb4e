/*
 * Names three statuses a Gotcha scoring step can report: no effect, zeroed or bust.
 */
package com.ralsara.double_top_darts_score_board.types

enum class GotchaScoringStatusType {
    NO_EFFECT,
    ZEROED,
    BUST
}
