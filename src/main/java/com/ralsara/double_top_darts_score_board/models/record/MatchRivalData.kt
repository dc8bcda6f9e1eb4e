/*
 * Pairs how many rivals were selected with whether every selected rival is a droid.
 */
package com.ralsara.double_top_darts_score_board.models.record

data class MatchRivalData(val selectedRivalCount: Int, val allRivalsAreDroids: Boolean)
