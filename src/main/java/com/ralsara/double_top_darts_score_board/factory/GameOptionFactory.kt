package com.ralsara.double_top_darts_score_board.factory

import com.ralsara.double_top_darts_score_board.models.record.Option

object GameOptionFactory {

    /**
     * Create a list of Options given range limit integers using progression
     *
     * @param rangeLimit1 Int
     * @param rangeLimit2 Int
     * @param stepSize Int
     * @return MutableList<Option>
     */
    fun createOptionList(rangeLimit1: Int, rangeLimit2: Int, stepSize: Int): MutableList<Option> {
        val optionList = mutableListOf<Option>()
        // Equal limits match neither branch and give an empty list. stepSize must be positive, or
        // Kotlin's step throws IllegalArgumentException.
        if (rangeLimit1 < rangeLimit2) {
            for (i in rangeLimit1..rangeLimit2 step stepSize) {
                // Options from this overload always carry an empty key.
                optionList.add(Option("", i.toString()))
            }
        } else if (rangeLimit2 < rangeLimit1) {
            // Counts down when the first limit is larger: (10, 1, 3) gives 10, 7, 4, 1. A limit
            // the step skips is left out: (1, 10, 4) gives 1, 5, 9.
            for (i in rangeLimit1 downTo rangeLimit2 step stepSize) {
                optionList.add(Option("", i.toString()))
            }
        }
        return optionList
    }

    /**
     * Create a list of Options given range limit integers using progression
     *
     * @param key String
     * @param rangeLimit1 Int
     * @param rangeLimit2 Int
     * @param stepSize Int
     * @return MutableList<Option>
     */
    fun createOptionList(key: String, rangeLimit1: Int, rangeLimit2: Int, stepSize: Int): MutableList<Option> {
        val optionList = mutableListOf<Option>()
        if (rangeLimit1 < rangeLimit2) {
            for (i in rangeLimit1..rangeLimit2 step stepSize) {
                optionList.add(Option(key, i.toString()))
            }
        } else if (rangeLimit2 < rangeLimit1) {
            for (i in rangeLimit1 downTo rangeLimit2 step stepSize) {
                optionList.add(Option(key, i.toString()))
            }
        }
        return optionList
    }
}
