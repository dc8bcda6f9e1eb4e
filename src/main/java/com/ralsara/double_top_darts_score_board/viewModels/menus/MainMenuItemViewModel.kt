package com.ralsara.double_top_darts_score_board.viewModels.menus

import androidx.lifecycle.AndroidViewModel
import com.ralsara.double_top_darts_score_board.system.DoubleTopApplication
import com.ralsara.double_top_darts_score_board.types.GameType

/**
 * Built from only a game type, taking its application from DoubleTopApplication.instance; the
 * button text is worked out once, at construction.
 */
class MainMenuItemViewModel(gameType: GameType) :
    AndroidViewModel(DoubleTopApplication.instance)
{

    // region Public Properties

    // The text to be shown for this game type in the main menu.
    val buttonText = GameType.displayValueFromType(gameType)

    // The type of game this item represents.
    val gameType = gameType

    // endregion Public Properties

}
