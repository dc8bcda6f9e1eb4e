/*
 * Decides whether a total can be scored with exactly one, two or three darts. isScoreValid picks a
 * search by dart count. Each search tries segment codes 0..22 for each dart and multipliers 1..3
 * for each, and stops at the first combination that sums to the score. getDartScore turns a code
 * and multiplier into points. Segment 0 is a zero-point dart, so a total reachable with fewer
 * darts is also valid with more.
 */
package com.ralsara.double_top_darts_score_board.services.scoringServices

private fun is1DartScoreValid(score: Int): Boolean {
    // This one-argument overload loops over segments. The two-argument overload it calls loops
    // over multipliers.
    for (segment in 0..22) {
        if (is1DartScoreValid(segment, score)) {
            return true
        }
    }

    return false
}

private fun is2DartScoreValid(score: Int): Boolean {
    for (segment in 0..22) {
        for (segment2 in 0..22) {
            if (is2DartScoreValid(segment, segment2, score)) {
                return true
            }
        }
    }

    return false
}

private fun is3DartScoreValid(score: Int): Boolean {

    for (segment in 0..22) {
        for (segment2 in 0..22) {
            // With no match, this checks 12167 segment triples times 27 multiplier combinations.
            for (segment3 in 0..22) {
                if (is3DartScoreValid(segment, segment2, segment3, score)) {
                    return true
                }
            }
        }
    }


    return false
}

private fun is1DartScoreValid(segment: Int, score: Int): Boolean {
    for (multiplier in 1..3) {
        if (getDartScore(segment, multiplier) == score) {
            return true
        }
    }

    return false
}

private fun is2DartScoreValid(segment: Int, segment2: Int, score: Int): Boolean {
    for (multiplier in 1..3) {
        for (multiplier2 in 1..3) {
            if (getDartScore(segment, multiplier) + getDartScore(segment2, multiplier2) == score) {
                return true
            }
        }
    }

    return false
}

private fun is3DartScoreValid(segment: Int, segment2: Int, segment3: Int, score: Int): Boolean {
    for (multiplier in 1..3) {
        for (multiplier2 in 1..3) {
            for (multiplier3 in 1..3) {
                if (getDartScore(segment, multiplier) + getDartScore(
                        segment2,
                        multiplier2
                    ) + getDartScore(segment3, multiplier3) == score
                ) {
                    return true
                }
            }
        }
    }

    return false
}

// Segment 21 stands for the outer bull (25), 22 for the inner bull (50)
private fun getDartScore(segment: Int, multiplier: Int): Int {
    return when (segment) {
        // The multiplier is ignored for bulls, so a treble code 21 still scores 25, not 75.
        21 -> 25
        22 -> 50
        else -> {
            // Example: segment 20 with multiplier 3 gives 60, and segment 0 gives 0 for any
            // multiplier.
            segment * multiplier
        }
    }
}


/**
 * Example: isScoreValid(1, 23) is false because 23 is neither a single (at most 20), a double
 * (odd) nor a treble (not divisible by 3). isScoreValid(3, 180) is true through three treble 20s.
 */
fun isScoreValid(dartCount: Int, score: Int) : Boolean{
    return when(dartCount){
        1 -> is1DartScoreValid(score)

        2 -> is2DartScoreValid(score)
        3 -> is3DartScoreValid(score)

        else -> {
            // Dart counts outside 1..3, including 0, are never valid.
            false
        }
    }
}
