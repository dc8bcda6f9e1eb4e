/*
 * A read-only record of one rival's score and turn flags in a match, where only matchID can be
 * reassigned.
 */
package com.ralsara.double_top_darts_score_board.interfaces

interface IMatchLogRecord {
    val id: Long
    var matchID: Long
    val rivalID: Long
    val currentScore: Int
    val ordinal: Int
    val isAtTheOche: Boolean
    val isThrowingFirst: Boolean
}
