/*
 * Defines the three Gotcha match rules and converts each to and from its display label.
 * allDisplayValues builds the labels in enum order through displayValueFromType, and
 * typeFromDisplayValue reverses that mapping.
 */
package com.ralsara.double_top_darts_score_board.types

import android.content.res.Resources

enum class GotchaMatchType {
    EXACT,
    AT_LEAST,
    BOUNCE_BACK;

    companion object {
        private const val AT_LEAST_DISPLAY_VALUE = "At Least"
        private const val BOUNCE_BACK_DISPLAY_VALUE = "Bounce Back"
        private const val EXACT_DISPLAY_VALUE = "Exact"

        /**
         * Yields "Exact", "At Least" and "Bounce Back", with "All" first when addAllItem is true.
         */
        fun allDisplayValues(addAllItem: Boolean = false): MutableList<String> {
            val displayValues = mutableListOf<String>()
            val types = GotchaMatchType.values().toMutableList()

            if (addAllItem) displayValues.add("All")

            for (type in types) {
                displayValues.add(displayValueFromType(type))
            }
            return displayValues
        }

        fun displayValueFromType(type: GotchaMatchType): String {
            return when (type) {
                EXACT -> EXACT_DISPLAY_VALUE
                AT_LEAST -> AT_LEAST_DISPLAY_VALUE
                BOUNCE_BACK -> BOUNCE_BACK_DISPLAY_VALUE
            }
        }

        /**
         * Unknown text, including "All", throws Resources.NotFoundException instead of returning a
         * default, so callers must pass only labels produced by this class.
         */
        fun typeFromDisplayValue(name: String): GotchaMatchType {
            return when (name) {
                EXACT_DISPLAY_VALUE -> EXACT
                AT_LEAST_DISPLAY_VALUE -> AT_LEAST
                BOUNCE_BACK_DISPLAY_VALUE -> BOUNCE_BACK
                else -> throw Resources.NotFoundException("No such GotchaMatchType")
            }
        }
    }
}
