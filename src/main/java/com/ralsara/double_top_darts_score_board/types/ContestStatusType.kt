/*
 * Contest status values with display labels and filter lists. Unlike BedType, reverse lookup never
 * throws.
 */
package com.ralsara.double_top_darts_score_board.types

enum class ContestStatusType {
    UNDEFINED,
    IN_PROGRESS,
    FINISHED;

    companion object {
        private const val FINISHED_DISPLAY_VALUE : String = "Finished"
        private const val IN_PROGRESS_DISPLAY_VALUE : String = "In Progress"
        private const val UNDEFINED_CONTEST_STATUS_DISPLAY_VALUE : String = "Undefined"

        /**
         * By default the list is In Progress, Finished; with addAllItem, "All" is put first.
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
         * Any value other than UNDEFINED or IN_PROGRESS falls to the last branch, so a new entry
         * would show as "Finished".
         */
        fun displayValueFromType(contestStatusType: ContestStatusType) : String {
            return if (contestStatusType == UNDEFINED)
                UNDEFINED_CONTEST_STATUS_DISPLAY_VALUE
            else if (contestStatusType == IN_PROGRESS)
                IN_PROGRESS_DISPLAY_VALUE
            else
                FINISHED_DISPLAY_VALUE
        }

        /**
         * Unknown labels, including "All" and "Undefined" itself, map to UNDEFINED rather than
         * throwing.
         */
        fun typeFromDisplayValue(contestStatusName: String) : ContestStatusType {
            return when (contestStatusName) {
                IN_PROGRESS_DISPLAY_VALUE -> IN_PROGRESS
                FINISHED_DISPLAY_VALUE -> FINISHED
                else -> UNDEFINED
            }
        }
    }
}
