/*
 * Four cricket segment states: open, locked, owned and closed.
 */
package com.ralsara.double_top_darts_score_board.types

enum class CricketSegmentStatusType {
    OPEN,
    LOCKED,
    OWNED,
    CLOSED
}
