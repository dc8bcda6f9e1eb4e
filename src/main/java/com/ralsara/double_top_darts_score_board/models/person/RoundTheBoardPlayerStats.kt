/*
 * Tracks a player's hit rates on singles, doubles and trebles in round-the-board play. For each
 * segment type it keeps running dart and hit totals, plus the counts of the best and worst single
 * round recorded. Only the count fields are mapped by Jackson, while the nine percentage fields
 * are ignored and derived from those counts. The init block computes the percentages once from the
 * constructor arguments. After that, each update method adds a round to the totals, recomputes
 * overall accuracy and may replace the highest or lowest record for that segment type.
 */
package com.ralsara.double_top_darts_score_board.models.person

import com.fasterxml.jackson.annotation.JsonIgnore
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Unknown keys in stored JSON are skipped instead of failing deserialisation.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class RoundTheBoardPlayerStats(

    @JsonProperty var singleDartsThrown: Int = 0,
    @JsonProperty var singleHits: Int = 0,

    @JsonProperty var singleHighestDartsThrown: Int = 0,
    @JsonProperty var singleHighestHits: Int = 0,

    @JsonProperty var singleLowestDartsThrown: Int = 0,
    @JsonProperty var singleLowestHits: Int = 0,

    @JsonProperty var doubleDartsThrown: Int = 0,
    @JsonProperty var doubleHits: Int = 0,

    @JsonProperty var doubleHighestDartsThrown: Int = 0,
    @JsonProperty var doubleHighestHits: Int = 0,

    @JsonProperty var doubleLowestDartsThrown: Int = 0,
    @JsonProperty var doubleLowestHits: Int = 0,

    @JsonProperty var trebleDartsThrown: Int = 0,
    @JsonProperty var trebleHits: Int = 0,

    @JsonProperty var trebleHighestDartsThrown: Int = 0,
    @JsonProperty var trebleHighestHits: Int = 0,

    @JsonProperty var trebleLowestDartsThrown: Int = 0,
    @JsonProperty var trebleLowestHits: Int = 0,


    ) {

    // Overall propertes (accuracy)
    @JsonIgnore
    var singleOverallAccuracy = 0f
    /**
     * Highest and lowest accuracies hold the percentage of one recorded round, not of the totals,
     * and the update methods read a value of 0f as no round recorded yet.
     */
    @JsonIgnore
    var singleHighestAccuracy = 0f
    @JsonIgnore
    var singleLowestAccuracy = 0f
    @JsonIgnore
    var doubleOverallAccuracy = 0f
    @JsonIgnore
    var doubleHighestAccuracy = 0f
    @JsonIgnore
    var doubleLowestAccuracy = 0f
    @JsonIgnore
    var trebleOverallAccuracy = 0f
    @JsonIgnore
    var trebleHighestAccuracy = 0f
    @JsonIgnore
    var trebleLowestAccuracy = 0f


    /**
     * Runs once at construction, so counts passed to the constructor get matching percentages;
     * assigning the count vars directly later does not refresh them.
     */
    init {
        // Initialize accuracy values in the init block
        singleOverallAccuracy = calculatePercentage(singleHits, singleDartsThrown)
        singleHighestAccuracy = calculatePercentage(singleHighestHits, singleHighestDartsThrown)
        singleLowestAccuracy = calculatePercentage(singleLowestHits, singleLowestDartsThrown)
        doubleOverallAccuracy = calculatePercentage(doubleHits, doubleDartsThrown)
        doubleHighestAccuracy = calculatePercentage(doubleHighestHits, doubleHighestDartsThrown)
        doubleLowestAccuracy = calculatePercentage(doubleLowestHits, doubleLowestDartsThrown)
        trebleOverallAccuracy = calculatePercentage(trebleHits, trebleDartsThrown)
        trebleHighestAccuracy = calculatePercentage(trebleHighestHits, trebleHighestDartsThrown)
        trebleLowestAccuracy = calculatePercentage(trebleLowestHits, trebleLowestDartsThrown)
    }

    /**
     * Returns hits as a percentage of darts thrown, so 3 of 12 gives 25.0; if either argument is 0
     * it returns 0f rather than dividing by zero.
     */
    private fun calculatePercentage(number: Int, outOf: Int): Float{
        return if (number != 0 && outOf != 0) {
            (number.toFloat()/ outOf.toFloat()) * 100
        } else {
            0f
        }
    }

    /**
     * Update the double statistics accuracy properties
     *
     * @param dartsThrown Darts thrown or outOf
     * @param hits hits
     */
    @JsonIgnore
    fun updateDoubleStatisticsAccuracy(dartsThrown: Int,hits: Int){
        // Accuracy of this round alone, used only to compare against the stored best and worst
        // rounds; 4 hits from 10 darts gives 40.0.
        val accuracy = (hits.toFloat() / dartsThrown.toFloat()) * 100

        // Totals accumulate across rounds, so 6 of 20 plus 4 of 10 makes 10 of 30 and overall
        // accuracy becomes about 33.3.
        this.doubleDartsThrown += dartsThrown
        this.doubleHits += hits
        this.doubleOverallAccuracy = calculatePercentage(this.doubleHits, this.doubleDartsThrown)

        // A 0f highest counts as empty, so the first round fills it; afterwards only a strictly
        // higher rate replaces it, and a tie keeps the earlier round.
        if (this.doubleHighestAccuracy == 0f || accuracy > this.doubleHighestAccuracy) {
            this.doubleHighestDartsThrown = dartsThrown
            this.doubleHighestHits = hits
            // The round's raw counts are stored with its percentage, so the record survives
            // serialisation and init can rebuild the percentage from them.
            this.doubleHighestAccuracy = calculatePercentage(hits, dartsThrown)
        }

        // Same rule for the worst round: when it is already set, only a strictly lower rate
        // replaces it.
        if (this.doubleLowestAccuracy == 0f || accuracy < this.doubleLowestAccuracy) {
            this.doubleLowestDartsThrown = dartsThrown
            this.doubleLowestHits = hits
            this.doubleLowestAccuracy = calculatePercentage(hits, dartsThrown)
        }

    }

    /**
     *  Update the single statistics accuracy properties
     *
     * @param dartsThrown Darts thrown or outOf
     * @param hits hits
     */
    @JsonIgnore
    fun updateSingleStatisticsAccuracy(dartsThrown: Int,hits: Int){
        // Same flow as the double update, applied to the single counters and records.
        val accuracy = (hits.toFloat() / dartsThrown.toFloat()) * 100

        this.singleDartsThrown += dartsThrown
        this.singleHits += hits
        this.singleOverallAccuracy = calculatePercentage(this.singleHits, this.singleDartsThrown)

        if (this.singleHighestAccuracy == 0f || accuracy > this.singleHighestAccuracy) {
            this.singleHighestDartsThrown = dartsThrown
            this.singleHighestHits = hits
            this.singleHighestAccuracy = calculatePercentage(hits, dartsThrown)
        }

        if (this.singleLowestAccuracy == 0f || accuracy < this.singleLowestAccuracy) {
            this.singleLowestDartsThrown = dartsThrown
            this.singleLowestHits = hits
            this.singleLowestAccuracy = calculatePercentage(hits, dartsThrown)
        }

    }

    /**
     *  Update the treble statistics accuracy properties
     *
     * @param dartsThrown Darts thrown or outOf
     * @param hits hits
     */
    @JsonIgnore
    fun updateTrebleStatisticsAccuracy(dartsThrown: Int,hits: Int){
        // Same flow again for the treble counters; each segment type keeps its own totals and best
        // and worst records.
        val accuracy = (hits.toFloat() / dartsThrown.toFloat()) * 100

        this.trebleDartsThrown += dartsThrown
        this.trebleHits += hits
        this.trebleOverallAccuracy = calculatePercentage(this.trebleHits, this.trebleDartsThrown)

        if (this.trebleHighestAccuracy == 0f || accuracy > this.trebleHighestAccuracy) {
            this.trebleHighestDartsThrown = dartsThrown
            this.trebleHighestHits = hits
            this.trebleHighestAccuracy = calculatePercentage(hits, dartsThrown)
        }

        if (this.trebleLowestAccuracy == 0f || accuracy < this.trebleLowestAccuracy) {
            this.trebleLowestDartsThrown = dartsThrown
            this.trebleLowestHits = hits
            this.trebleLowestAccuracy = calculatePercentage(hits, dartsThrown)
        }

    }
}
