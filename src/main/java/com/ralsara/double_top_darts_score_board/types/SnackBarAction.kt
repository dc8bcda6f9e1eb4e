/*
 * Names the two actions a snackbar can report: dismiss or undo.
 */
package com.ralsara.double_top_darts_score_board.types

enum class SnackBarAction {
    DISMISS,
    UNDO
}
