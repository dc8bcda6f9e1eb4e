/*
 * Callback that receives the GameType picked from the main menu.
 */
package com.ralsara.double_top_darts_score_board.interfaces

import com.ralsara.double_top_darts_score_board.types.GameType

interface ISelectMainMenuItemConfirmation {
    fun onMainMenuItemSelected(gameType: GameType)
}
