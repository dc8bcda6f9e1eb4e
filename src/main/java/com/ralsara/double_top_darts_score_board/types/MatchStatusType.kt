/*
 * Lists the states a match can be in, from unplayable through to finished.
 */
package com.ralsara.double_top_darts_score_board.types

enum class MatchStatusType() {
    UNPLAYABLE,
    TEAM_SET_UP,
    READY,
    IN_PROGRESS,
    BYE,
    FINISHED_WON,
    FINISHED_DRAWN
}
