/*
 * Builds the game-type selector used when resetting player stats. Unlike the game option objects,
 * it creates a new view model on every call of createGameOptionViewModel. That view model has an
 * empty default, an empty preferences key and the last flag set to true.
 */
package com.ralsara.double_top_darts_score_board.optionSelectors

import com.ralsara.double_top_darts_score_board.R
import com.ralsara.double_top_darts_score_board.models.record.Option
import com.ralsara.double_top_darts_score_board.system.DoubleTopApplication
import com.ralsara.double_top_darts_score_board.types.DataType
import com.ralsara.double_top_darts_score_board.types.GameType
import com.ralsara.double_top_darts_score_board.viewModels.optionSelectorDialog.OptionSelectorViewModel

object ManagePlayersResetStatsOptions {
    fun createGameOptionViewModel(): OptionSelectorViewModel {
        return OptionSelectorViewModel(
            DataType.ENUM,
            DoubleTopApplication.getInstance().getString(R.string.games),
            gameTypeOptions(),
            "",
            "",
            true
        )
    }

    /**
     * Makes one Option per display value from GameType.allDisplayValues(true, false), in that
     * order. Each Option takes the enum's toString() first and the display text second.
     */
    private fun gameTypeOptions(): List<Option> {
        val gameTypeOptions: MutableList<Option> = ArrayList()
        for (gameType in GameType.allDisplayValues(true, false)) {
            gameTypeOptions += Option(
                GameType.typeFromDisplayValue(gameType).toString(),
                gameType
            )
        }
        return gameTypeOptions
    }
}
