/*
 * Flat immutable record of contest, match and player values with the types kept as strings; every
 * parameter has a default.
 */
package com.ralsara.double_top_darts_score_board.models.contest

data class SavedContest(
    val contestID: Long = -1,
    val matchID: Long = -1,
    val gameType: String = "",
    val contestType: String = "",
    val contestStatus: String = "",
    val savedDate: String = "",
    val playerID: Long = -1,
    val playerName: String = ""
)
