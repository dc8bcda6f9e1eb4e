/*
 * Dart bed kinds, each with a display label and a numeric value. Labels convert both ways through
 * the companion, and allDisplayValues builds option lists from the entry order.
 */
package com.ralsara.double_top_darts_score_board.types

import android.content.res.Resources

enum class BedType {
    NO_BED,
    SINGLE,
    DOUBLE,
    TREBLE,
    ANY;

    companion object {
        private const val ANY_DISPLAY_VALUE = "Any"
        private const val DOUBLE_DISPLAY_VALUE = "Double"
        /**
         * NO_BED shows as "Exact", so its label differs from the constant's name.
         */
        private const val NO_BED_DISPLAY_VALUE = "Exact"
        private const val SINGLE_DISPLAY_VALUE = "Single"
        private const val TREBLE_DISPLAY_VALUE = "Treble"

        /**
         * "All", when requested, comes first, and the rest keep declaration order. With the
         * defaults, the list is Single, Double, Treble.
         */
        fun allDisplayValues(removeNoBedItem: Boolean = true,
                             removeAnyItem: Boolean = true,
                             addAllItem: Boolean = false) :
                List<String> {
            val displayValues = mutableListOf<String>()
            val types = BedType.entries.toMutableList()

            if (addAllItem)
                displayValues.add("All")

            if (removeNoBedItem)
                types.remove(NO_BED)
            if (removeAnyItem)
                types.remove(ANY)

            for (type in types)
                displayValues.add(displayValueFromType(type))

            return displayValues
        }

        /**
         * Returns 1, 2 or 3 for the three scoring beds; NO_BED and ANY give 0.
         */
        fun bedValue(bedType: BedType) : Int {
            return when (bedType) {
                SINGLE -> 1
                DOUBLE -> 2
                TREBLE -> 3
                else -> 0
            }
        }

        fun displayValueFromType(type: BedType) : String {
            return when (type) {
                NO_BED -> NO_BED_DISPLAY_VALUE
                SINGLE -> SINGLE_DISPLAY_VALUE
                DOUBLE -> DOUBLE_DISPLAY_VALUE
                TREBLE -> TREBLE_DISPLAY_VALUE
                ANY -> ANY_DISPLAY_VALUE
            }
        }

        /**
         * Inverse of displayValueFromType, with an exact case-sensitive match. "All" and any other
         * unknown string throw Resources.NotFoundException.
         */
        fun typeFromDisplayValue(name: String) : BedType {
            return  when (name) {
                SINGLE_DISPLAY_VALUE -> SINGLE
                DOUBLE_DISPLAY_VALUE -> DOUBLE
                TREBLE_DISPLAY_VALUE -> TREBLE
                ANY_DISPLAY_VALUE -> ANY
                NO_BED_DISPLAY_VALUE -> NO_BED
                else -> throw Resources.NotFoundException("No such BedType")
            }
        }
    }
}
