/*
 * Contest kinds with display labels in both directions. The lists come from the entry order, and
 * reverse lookup falls back to UNDEFINED.
 */
package com.ralsara.double_top_darts_score_board.types

enum class ContestType {
    UNDEFINED,
    SINGLE,
    LEAGUE,
    TEAM,
    TOURNAMENT;

    companion object {
        private const val LEAGUE_CONTEST_DISPLAY_VALUE : String = "League"
        private const val SINGLE_CONTEST_DISPLAY_VALUE : String = "Single"
        private const val TEAM_CONTEST_DISPLAY_VALUE : String = "Team"
        private const val TOURNAMENT_CONTEST_DISPLAY_VALUE : String = "Tournament"
        private const val UNDEFINED_CONTEST_DISPLAY_VALUE : String = "Undefined"

        /**
         * With addAllItem set and the defaults otherwise, the list is All, Single, League, Team,
         * Tournament.
         */
        fun allDisplayValues(removeUndefined: Boolean = true,
                             addAllItem: Boolean = false) :
                List<String> {
            val displayValues = mutableListOf<String>()
            val types = entries.toMutableList()

            if (addAllItem)
                displayValues.add("All")

            if (removeUndefined)
                types.remove(UNDEFINED)

            for (type in types)
                displayValues.add(displayValueFromType(type))

            return displayValues
        }

        /**
         * The when has no else branch, so adding an entry fails compilation until it gets a label
         * here.
         */
        fun displayValueFromType(type: ContestType) : String {
            return when (type) {
                UNDEFINED -> UNDEFINED_CONTEST_DISPLAY_VALUE
                SINGLE -> SINGLE_CONTEST_DISPLAY_VALUE
                LEAGUE -> LEAGUE_CONTEST_DISPLAY_VALUE
                TEAM -> TEAM_CONTEST_DISPLAY_VALUE
                TOURNAMENT -> TOURNAMENT_CONTEST_DISPLAY_VALUE
            }
        }

        /**
         * "Undefined" has no branch of its own and reaches UNDEFINED through else, as does "All"
         * or any other unknown label, so bad input never throws.
         */
        fun typeFromDisplayValue(name: String) : ContestType {
            return when (name) {
                SINGLE_CONTEST_DISPLAY_VALUE -> SINGLE
                LEAGUE_CONTEST_DISPLAY_VALUE -> LEAGUE
                TEAM_CONTEST_DISPLAY_VALUE -> TEAM
                TOURNAMENT_CONTEST_DISPLAY_VALUE -> TOURNAMENT
                else -> UNDEFINED
            }
        }
    }
}
