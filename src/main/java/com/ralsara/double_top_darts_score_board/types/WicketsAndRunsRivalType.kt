/*
 * Names the roles in Wickets And Runs and converts them to and from display labels. Both batter
 * roles share the label "Batter", so the mapping back cannot tell them apart: typeFromDisplayValue
 * turns "Batter" into BATTER_RUNS. By default allDisplayValues drops BATTER_WICKETS and UNDEFINED,
 * so its list holds no duplicate label.
 */
package com.ralsara.double_top_darts_score_board.types

import android.content.res.Resources

enum class WicketsAndRunsRivalType {
    UNDEFINED,
    BOWLER,
    BATTER_RUNS,
    BATTER_WICKETS;

    companion object {
        private const val BATTER_DISPLAY_VALUE = "Batter"
        private const val BOWLER_DISPLAY_VALUE = "Bowler"

        /**
         * With the defaults this returns "Bowler" and then "Batter". Passing false for
         * removeBatterWickets adds a second "Batter". The removals act only on the type list, so
         * an "All" entry is never removed.
         */
        fun allDisplayValues(
            removeBatterWickets: Boolean = true,
            removeUndefined: Boolean = true,
            addAllItem: Boolean = false): MutableList<String> {
            val displayValues = mutableListOf<String>()
            val types = WicketsAndRunsRivalType.values().toMutableList()

            if (addAllItem) displayValues.add("All")
            if (removeUndefined) types.remove(UNDEFINED)
            if (removeBatterWickets) types.remove(BATTER_WICKETS)

            for (type in types) {
                displayValues.add(displayValueFromType(type))
            }
            return displayValues
        }

        fun displayValueFromType(type: WicketsAndRunsRivalType): String {
            return when (type) {
                UNDEFINED -> "Undefined"
                BOWLER -> BOWLER_DISPLAY_VALUE
                BATTER_RUNS -> BATTER_DISPLAY_VALUE
                BATTER_WICKETS -> BATTER_DISPLAY_VALUE
                else -> throw Resources.NotFoundException("No such WicketsAndRunsRivalType")
            }
        }

        /**
         * Any text other than "Bowler" or "Batter", including "All" and "Undefined", returns
         * UNDEFINED instead of throwing.
         */
        fun typeFromDisplayValue(name: String): WicketsAndRunsRivalType {
            return if(BOWLER_DISPLAY_VALUE == name) {
                BOWLER
            } else if (BATTER_DISPLAY_VALUE == name){
                BATTER_RUNS
            }else{
                UNDEFINED
            }
        }
    }
}
