/*
 * Carries a snackbar's message text, its action and its display duration.
 */
package com.ralsara.double_top_darts_score_board.models.snackbar

import com.ralsara.double_top_darts_score_board.types.SnackBarAction

data class AppSnackBarData(val message: String, val action: SnackBarAction, val duration: Int)
