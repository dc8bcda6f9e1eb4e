/*
 * Three plain constants, NONE, PLAYER and OPTION, with no behavior.
 */
package com.ralsara.double_top_darts_score_board.types

enum class GameOptionsValidationErrorType {
    NONE,
    PLAYER,
    OPTION
}
