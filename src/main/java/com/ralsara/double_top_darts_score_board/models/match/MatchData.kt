/*
 * Pairs a row title with that row's column strings.
 */
package com.ralsara.double_top_darts_score_board.models.match

data class MatchData(
    val rowTitle : String,
    val columnData : List<String>
)
