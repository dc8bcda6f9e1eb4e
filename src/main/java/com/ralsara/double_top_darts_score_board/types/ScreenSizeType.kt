/*
 * Classifies screen size, with UNSET for a size not yet known, and offers one equality check per
 * size.
 */
package com.ralsara.double_top_darts_score_board.types

enum class ScreenSizeType {
    UNSET,
    NORMAL,
    LARGE,
    EXTRA_LARGE;

    companion object {
        /**
         * For UNSET all three checks return false, so callers must handle that case separately.
         */
        fun isExtraLargeSize(type: ScreenSizeType): Boolean {
            return EXTRA_LARGE == type
        }
        fun isLargeSize(type: ScreenSizeType): Boolean {
            return LARGE == type
        }
        fun isNormalSize(type: ScreenSizeType): Boolean {
            return NORMAL == type
        }
    }
}
