package com.ralsara.double_top_darts_score_board.extensions

import com.ralsara.double_top_darts_score_board.models.cricket.CricketRivalTarget

/**
 * Helper function that sorts Cricket RivalTargets by the given Target segment integer value in descending order 20.......16, 15, 0.
 * BULL (25) is the only exception and is moved to just after the lowest of the segments 17 to 20 that is present
 *
 * @receiver MutableList<CricketRivalTarget>
 * @return MutableList<CricketRivalTarget>
 */
fun MutableList<CricketRivalTarget>.sortCricketRivalTargets(): MutableList<CricketRivalTarget> {
    val targets = this
    // Sorting puts BULL (25) first, before every other segment, so the move below always starts
    // from index 0.
    targets.sortByDescending { it.target.segment }

    //ugly hack but there is always only 1 BULL
    targets.find { it.target.segment == 25 }?.let { bull ->
        for (i in 17 until 21) {
            targets.find { it.target.segment == i }?.let { pair ->
                val index = targets.indexOf(pair)
                // The pair's index is read before BULL is removed from in front of it.
                // Re-inserting there lands BULL right after the pair: [25,20,19,18,17,16] becomes
                // [20,19,18,17,25,16].
                targets.removeAt(targets.indexOf(bull))
                targets.add(index, bull)
                return targets
            }
        }
    }
    // With none of 17 to 20 present, BULL stays first. The list is sorted in place and the same
    // list is returned.
    return targets
}
