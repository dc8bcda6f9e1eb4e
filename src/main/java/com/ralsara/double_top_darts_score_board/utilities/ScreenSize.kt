/*
 * Holds one process-wide screen size that starts as UNSET; get returns whatever set stored last.
 */
package com.ralsara.double_top_darts_score_board.utilities

import com.ralsara.double_top_darts_score_board.types.ScreenSizeType

object ScreenSize {
    private var screenSize: ScreenSizeType = ScreenSizeType.UNSET

    fun get(): ScreenSizeType = screenSize

    fun set(screenSizeType: ScreenSizeType) {
        screenSize = screenSizeType
    }
}
