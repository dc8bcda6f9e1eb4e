/*
 * Lists the game modes and converts each to and from the text label shown to users. allTypes
 * builds the constants in declaration order, optionally without UNDEFINED. allDisplayValues maps
 * that list through displayValueFromType and can put an "All" entry first, so the label order
 * follows the enum order. typeFromDisplayValue reverses the mapping and falls back to UNDEFINED
 * for any unknown text, so labels must stay distinct for a label to map back to its own type.
 */
package com.ralsara.double_top_darts_score_board.types

enum class GameType(){
    UNDEFINED,
    X01,
    BASEBALL,
    BOBS_27,
    CRICKET,
    FIVES,
    GOTCHA,
    HALVE_IT,
    JDC_ROUTINES,
    KILLER,
    KNOCK_OUT,
    ROUND_THE_BOARD,
    WICKETS_AND_RUNS;

    companion object {
        private const val BASEBALL_GAME_DISPLAY_VALUE = "Baseball"
        private const val BOBS_27_GAME_DISPLAY_VALUE = "Bobs 27"
        private const val CRICKET_GAME_DISPLAY_VALUE = "Cricket"
        private const val FIVES_GAME_DISPLAY_VALUE = "Fives"
        private const val GOTCHA_GAME_DISPLAY_VALUE = "Gotcha"
        private const val HALVE_IT_GAME_DISPLAY_VALUE = "Halve It"
        private const val JDC_ROUTINE_GAME_DISPLAY_VALUE = "JDC Routines"
        private const val KILLER_GAME_DISPLAY_VALUE = "Killer"
        private const val KNOCK_OUT_GAME_DISPLAY_VALUE = "Knock Out"
        private const val ROUND_THE_BOARD_DISPLAY_VALUE = "Round The Board"
        private const val UNDEFINED_GAME_DISPLAY_VALUE = "Undefined"
        private const val WICKETS_AND_RUNS_GAME_DISPLAY_VALUE = "Wickets And Runs"
        private const val X01_GAME_DISPLAY_VALUE = "01"

        /**
         * With the defaults this returns twelve labels, starting with "01" and then "Baseball".
         * With addAllItem true, "All" comes first, giving thirteen. A new list is built on each
         * call, so callers may change it freely.
         */
        fun allDisplayValues(removeUndefined: Boolean = true, addAllItem: Boolean = false):MutableList<String>{
            val displayValues = mutableListOf<String>()
            val types = allTypes(removeUndefined)

            if (addAllItem) displayValues.add("All")

            for (type in types) {
                displayValues.add(displayValueFromType(type))
            }
            return displayValues
        }

        fun allTypes(removeUndefined: Boolean = true): MutableList<GameType> {
            // values() returns a new array on each call, so removing from this copy leaves the
            // enum itself untouched.
            val types = GameType.values().toMutableList()
            if (removeUndefined) {
                types.remove(UNDEFINED)
            }

            return types
        }

        /**
         * The when has no else branch, so a new constant will not compile until it is given a
         * label here.
         */
        fun displayValueFromType(type: GameType): String{
            return when(type){
                UNDEFINED -> UNDEFINED_GAME_DISPLAY_VALUE
                X01 -> X01_GAME_DISPLAY_VALUE
                BASEBALL -> BASEBALL_GAME_DISPLAY_VALUE
                BOBS_27 -> BOBS_27_GAME_DISPLAY_VALUE
                CRICKET -> CRICKET_GAME_DISPLAY_VALUE
                FIVES -> FIVES_GAME_DISPLAY_VALUE
                GOTCHA -> GOTCHA_GAME_DISPLAY_VALUE
                HALVE_IT -> HALVE_IT_GAME_DISPLAY_VALUE
                JDC_ROUTINES -> JDC_ROUTINE_GAME_DISPLAY_VALUE
                KILLER -> KILLER_GAME_DISPLAY_VALUE
                KNOCK_OUT -> KNOCK_OUT_GAME_DISPLAY_VALUE
                ROUND_THE_BOARD -> ROUND_THE_BOARD_DISPLAY_VALUE
                WICKETS_AND_RUNS -> WICKETS_AND_RUNS_GAME_DISPLAY_VALUE
            }
        }

        /**
         * Matching is exact and case-sensitive. "All", "Undefined" and any other text all fall
         * through to UNDEFINED rather than throwing.
         */
        fun typeFromDisplayValue(name: String): GameType{
            return when(name){
                X01_GAME_DISPLAY_VALUE -> X01
                BASEBALL_GAME_DISPLAY_VALUE -> BASEBALL
                BOBS_27_GAME_DISPLAY_VALUE -> BOBS_27
                CRICKET_GAME_DISPLAY_VALUE -> CRICKET
                FIVES_GAME_DISPLAY_VALUE -> FIVES
                GOTCHA_GAME_DISPLAY_VALUE -> GOTCHA
                HALVE_IT_GAME_DISPLAY_VALUE -> HALVE_IT
                JDC_ROUTINE_GAME_DISPLAY_VALUE -> JDC_ROUTINES
                KILLER_GAME_DISPLAY_VALUE -> KILLER
                KNOCK_OUT_GAME_DISPLAY_VALUE -> KNOCK_OUT
                ROUND_THE_BOARD_DISPLAY_VALUE -> ROUND_THE_BOARD
                WICKETS_AND_RUNS_GAME_DISPLAY_VALUE -> WICKETS_AND_RUNS
                else -> UNDEFINED
            }
        }
    }
}
