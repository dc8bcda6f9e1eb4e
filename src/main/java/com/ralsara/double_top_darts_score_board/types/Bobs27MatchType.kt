/*
 * Two Bob's 27 variants, with label conversion in both directions.
 */
package com.ralsara.double_top_darts_score_board.types

import android.content.res.Resources

enum class Bobs27MatchType {
    TO_ZERO,
    ROUND_THE_BOARD;

    companion object {
        private const val ROUND_THE_BOARD_DISPLAY_VALUE = "Round The Board"
        private const val TO_ZERO_DISPLAY_VALUE = "To Zero"

        /**
         * Labels follow declaration order: "To Zero", then "Round The Board".
         */
        fun allDisplayValues() : List<String> {
            val displayValues = mutableListOf<String>()
            val types = Bobs27MatchType.entries.toMutableList()

            for (type in types)
                displayValues.add(displayValueFromType(type))

            return displayValues
        }

        fun displayValueFromType(type: Bobs27MatchType) : String {
            val typeValue = when(type) {
                TO_ZERO -> TO_ZERO_DISPLAY_VALUE
                ROUND_THE_BOARD -> ROUND_THE_BOARD_DISPLAY_VALUE
            }

            return  typeValue
        }

        /**
         * Requires an exact label. Any other string, even one with different case, throws
         * Resources.NotFoundException.
         */
        fun typeFromDisplayValue(name: String) : Bobs27MatchType {
            return when(name) {
                TO_ZERO_DISPLAY_VALUE -> TO_ZERO
                ROUND_THE_BOARD_DISPLAY_VALUE -> ROUND_THE_BOARD
                else -> throw Resources.NotFoundException("No such Bobs27 Match Type")
            }
        }
    }
}
