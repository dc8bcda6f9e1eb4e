/*
 * Defines the two X01 match formats and converts each to and from its label. allDisplayValues
 * lists the labels in enum order through displayValueFromType, and typeFromDisplayValue reverses
 * that mapping.
 */
package com.ralsara.double_top_darts_score_board.types

import android.content.res.Resources

enum class X01MatchType {
    FIRST_TO,
    BEST_OF;

    companion object {
        private const val BEST_OF_DISPLAY_VALUE = "Best Of"
        private const val FIRST_TO_DISPLAY_VALUE = "First To"

        /**
         * Returns "First To" and then "Best Of". Unlike the other label lists, it offers no "All"
         * option.
         */
        fun allDisplayValues(): MutableList<String> {
            val displayValues = mutableListOf<String>()
            val types = X01MatchType.values()

            for (type in types) {
                displayValues.add(displayValueFromType(type))
            }
            return displayValues
        }

        fun displayValueFromType(type: X01MatchType): String {
            return when (type) {
                FIRST_TO -> FIRST_TO_DISPLAY_VALUE
                BEST_OF -> BEST_OF_DISPLAY_VALUE
            }
        }

        /**
         * The lookup needs an exact match. Any other text throws Resources.NotFoundException, so
         * callers should pass only labels from allDisplayValues.
         */
        fun typeFromDisplayValue(name: String): X01MatchType {
            return if(FIRST_TO_DISPLAY_VALUE == name) {
                FIRST_TO
            } else if (BEST_OF_DISPLAY_VALUE == name){
                BEST_OF
            }else{
                throw Resources.NotFoundException("No such X01MatchType")
            }
        }
    }
}
