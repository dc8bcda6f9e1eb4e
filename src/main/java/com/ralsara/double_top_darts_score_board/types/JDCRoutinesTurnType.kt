/*
 * Names the two turn kinds in JDC Routines and gives each its display label.
 */
package com.ralsara.double_top_darts_score_board.types

enum class JDCRoutinesTurnType {
    SHANGHAI,
    DOUBLES;

    companion object {
        private const val DOUBLES__DISPLAY_VALUE = "Doubles"
        private const val SHANGHAI_DISPLAY_VALUE = "Shanghai"

        /**
         * The when has no else branch, so a new constant must be given a label here before the
         * code compiles.
         */
        fun displayValueFromType(type: JDCRoutinesTurnType): String{
            return when(type){
                SHANGHAI -> SHANGHAI_DISPLAY_VALUE
                DOUBLES -> DOUBLES__DISPLAY_VALUE
            }
        }
    }
}
