/*
 * A selectable value tied to a record ID; only isSelected can change, and it starts as false.
 */
package com.ralsara.double_top_darts_score_board.models.record

data class Option(
    val recordID: String,
    val value: String,
    var isSelected: Boolean = false
)
