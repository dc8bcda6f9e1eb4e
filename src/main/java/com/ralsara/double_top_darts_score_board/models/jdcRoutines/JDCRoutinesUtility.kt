/*
 * Merges each player's round-by-round results from a three-routine darts game into that player's
 * stored JSON statistics. Turns 0 to 18 are split into three routines by the index constants.
 * Routines 1 and 3 score each hit at the value of its dartboard target and add a bonus for a
 * shanghai, while routine 2 gives a flat 50 per hit. updatePlayerStats is the entry point. It
 * parses the saved JSON, merges the matching rival's per-turn hits, folds each round's routine
 * scores into lowest, highest and total fields, and then writes the JSON back.
 */
package com.ralsara.double_top_darts_score_board.models.jdcRoutines

import com.fasterxml.jackson.databind.JsonNode
import com.fasterxml.jackson.module.kotlin.jacksonObjectMapper
import com.ralsara.double_top_darts_score_board.models.person.JDCRoutinesPlayerRoundStats
import com.ralsara.double_top_darts_score_board.models.person.JDCRoutinesPlayerStats
import com.ralsara.double_top_darts_score_board.models.person.PlayerStats
import com.ralsara.double_top_darts_score_board.models.scoring.DartboardTarget
import com.ralsara.double_top_darts_score_board.types.BedType
import com.ralsara.double_top_darts_score_board.utilities.JacksonUtilities

object JDCRoutinesUtility {
    /**
     * Turn ranges are inclusive, so routine 1 covers turns 0 to 5 (six turns), routine 2 covers 6
     * to 12 (seven) and routine 3 covers 13 to 18 (six).
     */
    private const val ROUTINE_1_START_INDEX = 0
    private const val ROUTINE_1_END_INDEX = 5
    private const val ROUTINE_2_START_INDEX = 6
    private const val ROUTINE_2_END_INDEX = 12
    private const val ROUTINE_3_START_INDEX = 13
    private const val ROUTINE_3_END_INDEX = 18

    /**
     * Counts hits on all three targets for the routine's turns in one round, so a turn with 1, 0
     * and 2 hits adds 3.
     */
    private fun getDoublesRoutineHits(round: Int, routine: Int, stats: List<JDCRoutinesRivalStat>): Int {
        return stats
            .filter { it.round == round && getRoutineTurns(routine).contains(it.turn) }
            .sumOf { it.target1Hits + it.target2Hits + it.target3Hits }
    }

    /**
     * Segment and bed are ignored, and every hit is worth 50. For example, hits of 1, 0 and 2 in
     * one turn give 150.
     */
    fun getDoublesRoutineScore(round: Int, routine: Int, stats: List<JDCRoutinesRivalStat>): Int {
        return stats
            .filter { it.round == round && getRoutineTurns(routine).contains(it.turn) }
            .sumOf { (it.target1Hits * 50) + (it.target2Hits * 50) + (it.target3Hits * 50) }
    }

    /**
     * A current value of -1 means no score has been recorded yet, so the first score is taken as
     * it is, even when it is 0.
     */
    private fun getHighestScore(currentHighestScore: Int, routineScore: Int): Int {
        return if (currentHighestScore == -1 || routineScore > currentHighestScore) routineScore else currentHighestScore
    }

    /**
     * Uses the same -1 sentinel as getHighestScore, so a first score of 0 replaces -1 and is then
     * only replaced by a smaller score.
     */
    private fun getLowestScore(currentLowestScore: Int, score: Int): Int {
        return if (currentLowestScore == -1 || score < currentLowestScore) score else currentLowestScore
    }

    private fun updateJDCRoutinesPlayerRecordData(
        stats: JDCRoutinesPlayerRoundStats,
        rivalStat: JDCRoutinesRivalStat
    ) {
        // Routine, turn, segments and beds are overwritten with the latest rival stat, while hit
        // and shanghai counts are added, so an entry accumulates counts across calls. Round is
        // never written, so an existing entry keeps the round it was created with.
        stats.routine = rivalStat.routine
        stats.turn = rivalStat.turn
        stats.target1Segment = rivalStat.target1Segment
        stats.target1Bed = rivalStat.target1Bed
        stats.target1Hits += rivalStat.target1Hits
        stats.target2Segment = rivalStat.target2Segment
        stats.target2Bed = rivalStat.target2Bed
        stats.target2Hits += rivalStat.target2Hits
        stats.target3Segment = rivalStat.target3Segment
        stats.target3Bed = rivalStat.target3Bed
        stats.target3Hits += rivalStat.target3Hits
        stats.shanghaisHit += rivalStat.shanghaisHit
    }

    /**
     * Any index other than 1 to 3 returns an empty string.
     */
    fun getRoutineName(routineIndex: Int): String {
        return when (routineIndex) {
            1 -> { "Routine 1" }
            2 -> { "Routine 2" }
            3 -> { "Routine 3" }
            else -> { "" }
        }
    }

    /**
     * These literal ranges repeat the ROUTINE_* constants, so changing those constants means
     * changing these too. Turns outside 0 to 18 return an empty string.
     */
    fun getRoutineNameFromTurn(turnIndex: Int): String {
        return when (turnIndex) {
            in 0..5 -> {
                getRoutineName(1) }
            in 6..12 -> {
                getRoutineName(2) }
            in 13..18 -> {
                getRoutineName(3) }
            else -> { "" }
        }
    }

    /**
     * Unlike the name helpers, a turn outside 0 to 18 throws here instead of returning a default.
     */
    fun getRoutineNumber(turn: Int): Int {
        return when (turn) {
            in ROUTINE_1_START_INDEX..ROUTINE_1_END_INDEX -> 1
            in ROUTINE_2_START_INDEX..ROUTINE_2_END_INDEX -> 2
            in ROUTINE_3_START_INDEX..ROUTINE_3_END_INDEX -> 3
            else -> throw IndexOutOfBoundsException("Invalid round index")
        }
    }

    /**
     * Inclusive segment ranges: routine 1 gives 10 to 15, routine 2 gives 1 to 7 and routine 3
     * gives 15 to 20. Each has as many values as its routine has turns. Any other routine falls to
     * 0..0 and returns [0].
     */
    fun getRoutineSegments(routine: Int): List<Int> {
        val startingSegment = when (routine) {
            1 -> { 10 }
            2 -> { 1 }
            3 -> { 15 }
            else -> 0
        }

        val endingSegment = when (routine) {
            1 -> { 15 }
            2 -> { 7 }
            3 -> { 20 }
            else -> 0
        }

        val result = mutableListOf<Int>()
        for (value in startingSegment..endingSegment) {
            result.add(value)
        }

        return result
    }

    /**
     * An unknown routine falls to 0..0 and returns [0], which matches turn 0, the first turn of
     * routine 1.
     */
    fun getRoutineTurns(routine: Int): List<Int> {
        val startingTurn = when (routine) {
            1 -> { ROUTINE_1_START_INDEX }
            2 -> { ROUTINE_2_START_INDEX }
            3 -> { ROUTINE_3_START_INDEX }
            else -> 0
        }

        val endingTurn = when (routine) {
            1 -> { ROUTINE_1_END_INDEX }
            2 -> { ROUTINE_2_END_INDEX }
            3 -> { ROUTINE_3_END_INDEX }
            else -> 0
        }

        val result = mutableListOf<Int>()
        for (value in startingTurn..endingTurn) {
            result.add(value)
        }

        return result
    }

    /**
     * Each hit count is multiplied by the score of a target built from the stored bed name and
     * segment. BedType.valueOf throws IllegalArgumentException when the bed string is not an enum
     * constant name. The 100 bonus is added once per turn whenever shanghaisHit is non-zero,
     * whatever its count.
     */
    fun getShanghaiRoutineScore(round: Int, routine: Int, stats: List<JDCRoutinesRivalStat>): Int {
        return stats
            .filter { it.round == round && getRoutineTurns(routine).contains(it.turn) }
            .sumOf {
                (it.target1Hits * DartboardTarget(BedType.valueOf(it.target1Bed), it.target1Segment).score) +
                (it.target2Hits * DartboardTarget(BedType.valueOf(it.target2Bed), it.target2Segment).score) +
                (it.target3Hits * DartboardTarget(BedType.valueOf(it.target3Bed), it.target3Segment).score) +
                (if (it.shanghaisHit != 0) 100 else 0) // Instantly add 100 points for getting a Shanghai
            }
    }

    /**
     * Every player in playerStats needs a rival with the same playerID, or first throws
     * NoSuchElementException. Only rival stats whose round lies in 1..numberOfRounds are scored,
     * but all of them are merged into the per-turn entries.
     */
    fun updatePlayerStats(numberOfRounds: Int, playerStats: List<PlayerStats>, rivals: List<JDCRoutinesRival>) {
        playerStats.forEach { playerStat ->
            // Get the rivals Entity
            val rival = rivals.first { it.playerID == playerStat.playerID }

            // Extract the JSON from the player stats data
            val jsonNode: JsonNode = jacksonObjectMapper().readTree(playerStat.data)

            // Map player stats to our JDC Routines Player Stats object
            var jdcRoutinesPlayerStats = JDCRoutinesPlayerStats()
            // A node with no children, such as {}, keeps the default stats object instead of
            // deserialising.
            if (!jsonNode.isEmpty) {
                jdcRoutinesPlayerStats = JacksonUtilities.deserialise<JDCRoutinesPlayerStats>(jsonNode.toString())
            }

            // Loop through the rivals stats and update the JDC Routines Player Stats object
            rival.stats.forEach { rivalStat ->
                // Get the existing player stats for the given routine and turn - if exists then update, otherwise create a new one
                // Saved round stats are keyed by routine and turn only, not round, so hits
                // from every round and game for one turn accumulate in a single entry. The add
                // below checks the same key, so an existing entry is updated in place rather
                // than duplicated.
                val jdcRoutinesPlayerRoundStats = jdcRoutinesPlayerStats.stats.firstOrNull { it.routine == rivalStat.routine && it.turn == rivalStat.turn }
                    ?: JDCRoutinesPlayerRoundStats(rivalStat.round, rivalStat.routine, rivalStat.turn)

                // Update the current round stats with rivalStats
                updateJDCRoutinesPlayerRecordData(jdcRoutinesPlayerRoundStats, rivalStat)

                // If round already exists in stats, leave it be. Otherwise, add it
                if(jdcRoutinesPlayerStats.stats.none { it.routine == rivalStat.routine && it.turn == rivalStat.turn })
                {
                    // Add the round stats to the main stats list
                    jdcRoutinesPlayerStats.stats.add(jdcRoutinesPlayerRoundStats)
                }
            }

            // Now loop through each round and calculate high score, low score and total score
            for (roundNumber in 1..numberOfRounds) {
                // Routine 1 scoring
                val routine1Score = getShanghaiRoutineScore(roundNumber, 1, rival.stats)
                // Each round gives one score per routine, so lowest and highest are per-round
                // values, carried over from earlier saved games through the loaded JSON. A round
                // with no hits scores 0 and can become the lowest.
                jdcRoutinesPlayerStats.routine1LowestScore = getLowestScore(jdcRoutinesPlayerStats.routine1LowestScore, routine1Score)
                jdcRoutinesPlayerStats.routine1HighestScore = getHighestScore(jdcRoutinesPlayerStats.routine1HighestScore, routine1Score)
                jdcRoutinesPlayerStats.routine1TotalScore += routine1Score

                // Routine 2 scoring
                val routine2Score = getDoublesRoutineScore(roundNumber, 2, rival.stats)
                jdcRoutinesPlayerStats.routine2LowestScore = getLowestScore(jdcRoutinesPlayerStats.routine2LowestScore, routine2Score)
                jdcRoutinesPlayerStats.routine2HighestScore = getHighestScore(jdcRoutinesPlayerStats.routine2HighestScore, routine2Score)
                jdcRoutinesPlayerStats.routine2TotalScore += routine2Score
                // Only routine 2 keeps a targets-hit count, taken from the same filter as its
                // score.
                jdcRoutinesPlayerStats.routine2TargetsHit += getDoublesRoutineHits(roundNumber, 2, rival.stats)

                // Routine 3 Scoring
                val routine3Score = getShanghaiRoutineScore(roundNumber, 3, rival.stats)
                jdcRoutinesPlayerStats.routine3LowestScore = getLowestScore(jdcRoutinesPlayerStats.routine3LowestScore, routine3Score)
                jdcRoutinesPlayerStats.routine3HighestScore = getHighestScore(jdcRoutinesPlayerStats.routine3HighestScore, routine3Score)
                jdcRoutinesPlayerStats.routine3TotalScore += routine3Score

                // General round scoring
                val roundScore = routine1Score + routine2Score + routine3Score
                // The round score is the sum of the three routine scores. For example, 120 + 150 +
                // 200 gives 470, which is checked against the stored lowest and highest round
                // scores.
                jdcRoutinesPlayerStats.lowestRoundScore = getLowestScore(jdcRoutinesPlayerStats.lowestRoundScore, roundScore)
                jdcRoutinesPlayerStats.highestRoundScore = getHighestScore(jdcRoutinesPlayerStats.highestRoundScore, roundScore)
                // The loaded JSON already holds earlier totals, so totals and numberOfRounds grow
                // across games rather than reset.
                jdcRoutinesPlayerStats.totalScore += roundScore
            }

            // Update the games info
            jdcRoutinesPlayerStats.numberOfRounds += numberOfRounds

            // Assign the new values (serialised JSON) to the players results
            playerStat.data = JacksonUtilities.serialise(jdcRoutinesPlayerStats)
        }
    }
}
