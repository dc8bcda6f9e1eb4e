/*
 * Holds one match log row as plain mutable fields, with rivalData kept as a single string and no
 * JSON annotations.
 */
package com.ralsara.double_top_darts_score_board.models.matchLog

data class MatchLogRecord (
    var id: Long,
    var ordinal: Int,
    var rivalID: Long,
    var matchID: Long,
    var currentScore: Int,
    var isAtTheOche: Boolean,
    var isThrowingFirst: Boolean,
    var rivalData: String,
)
