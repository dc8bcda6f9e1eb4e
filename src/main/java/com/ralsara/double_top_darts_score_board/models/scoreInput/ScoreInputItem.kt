/*
 * Mutable holder pairing a display label with an integer segment value.
 */
package com.ralsara.double_top_darts_score_board.models.scoreInput

data class ScoreInputItem(
    var displayValue:String,
    var segmentValue:Int
)
