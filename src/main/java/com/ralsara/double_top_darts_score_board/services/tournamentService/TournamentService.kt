/*
 * Stateless bracket arithmetic built on powers of two. The round count comes from the rival count,
 * the first-round match count from the round count, and byes from both. The match-count helpers
 * treat a count as a running total of round sizes that halve from the first round.
 */
package com.ralsara.double_top_darts_score_board.services.tournamentService

import kotlin.math.ceil
import kotlin.math.ln

object TournamentService {
    /**
     * Adds each halved round size to the running total until it equals matchCount; first round 4
     * gives totals 4, 6, 7, so 6 is round 2. A total never reached, such as 5, falls back to round
     * 1.
     */
    private fun getCurrentRound(firstRoundMatchCount: Int, matchCount: Int) : Int {
        var mMatchCount = firstRoundMatchCount
        var mRoundMatchCount = firstRoundMatchCount
        val defaultRound = 1

        // Add the matches of each following round until the given match count is reached
        for (round in 1..firstRoundMatchCount) {
            if (mMatchCount == matchCount)
                return round

            mRoundMatchCount /= 2
            mMatchCount += mRoundMatchCount
        }

        return defaultRound
    }

    /**
     * 2^rounds / 2; for example, 3 rounds give 4 first-round matches.
     */
    fun calculateNumberOfFirstRoundMatches(numberOfRounds : Int) : Int {
        return (Math.pow(2.0, numberOfRounds.toDouble()) / 2).toInt()
    }

    /**
     * Open slots left over: 4 matches and 5 rivals leave 3 byes.
     */
    fun calculateNumberOfRoundByes(matchCount : Int, rivalCount: Int) : Int {
        return matchCount * 2 - rivalCount
    }

    /**
     * ceil(log2 rivalCount): 5 rivals give 3 rounds, and 8 also give 3.
     */
    fun calculateNumberOfRounds(rivalCount: Int) : Int =
        ceil(ln(rivalCount.toDouble()) / ln(2.0)).toInt()

    /**
     * Returns the largest power of two not above matchCount: 6 gives 4, 4 gives 4, and 0 skips the
     * loop and gives 0.
     */
    fun getFirstRoundMatchCount(matchCount: Int) : Int {
        var mRivalCount = 1

        for (rivalIndex in 1..matchCount) {
            if (mRivalCount == matchCount)
                return mRivalCount
            else if (mRivalCount > matchCount)
                break
            mRivalCount *= 2
        }

        return mRivalCount / 2
    }

    fun getMatchCountForCurrentRound(matchCount: Int) : Int {
        var mMatchCount = getFirstRoundMatchCount(matchCount)
        val currentRound = getCurrentRound(mMatchCount, matchCount)

        for (round in 1..< currentRound)
            mMatchCount /= 2

        return mMatchCount
    }

    /**
     * Halves one more time than the current-round version does: 6 gives 1, and 7 halves 4 down to
     * 0.
     */
    fun getMatchCountForNextRound(matchCount: Int) : Int {
        var mMatchCount = getFirstRoundMatchCount(matchCount)
        val currentRound = getCurrentRound(mMatchCount, matchCount)

        for (index in 1..currentRound)
            mMatchCount /= 2

        return mMatchCount
    }
}
