package com.ralsara.double_top_darts_score_board.models.person

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * This class stores the JDC Routines Player stats for a particular match
 *
 * @property routine1TotalScore value to store the total score for the routine
 * @property routine2TotalScore value to store the total score for the routine
 * @property routine3TotalScore value to store the total score for the routine
 * @property totalScore value to hold the total score for all the routines for a match
 * @property highestRoundScore value to hold the highest round score during this match
 * @property lowestRoundScore value to hold the lowest round score during this match
 * @property routine1HighestScore value to hold the highest round score during routine 1 of this
 * match
 * @property routine1LowestScore value to hold the lowest round score during routine 1 of this
 * match
 * @property routine2HighestScore value to hold the highest round score during routine 2 of this
 * match
 * @property routine2LowestScore value to hold the lowest round score during routine 2 of this
 * match
 * @property routine3HighestScore value to hold the highest round score during routine 3 of this
 * match
 * @property routine3LowestScore value to hold the lowest round score during routine 3 of this
 * match
 * @property routine2TargetsHit value to hold how many targets were hit in the second routine
 * @property stats a list to store each round's stats
 * @property numberOfRounds value to hold the number of rounds thus far during this match
 */
class JDCRoutinesPlayerStats {
    @JsonProperty var routine1TotalScore = 0
    @JsonProperty var routine2TotalScore = 0
    @JsonProperty var routine3TotalScore = 0
    @JsonProperty var totalScore = 0
    /**
     * Declared val, so the list itself is never replaced; rounds are added to or removed from this
     * same instance.
     */
    @JsonProperty val stats = mutableListOf<JDCRoutinesPlayerRoundStats>()
    /**
     * Highest and lowest round fields start at -1 rather than 0, so -1 marks a slot where no round
     * has been recorded yet, while a genuine 0 score stays distinct.
     */
    @JsonProperty var highestRoundScore = -1
    @JsonProperty var lowestRoundScore = -1
    @JsonProperty var routine1HighestScore = -1
    @JsonProperty var routine1LowestScore = -1
    @JsonProperty var routine2HighestScore = -1
    @JsonProperty var routine2LowestScore = -1
    @JsonProperty var routine3HighestScore = -1
    @JsonProperty var routine3LowestScore = -1
    @JsonProperty var routine2TargetsHit = 0
    /**
     * Counted separately from stats.size; nothing in this class keeps the two equal.
     */
    @JsonProperty var numberOfRounds = 0
}
