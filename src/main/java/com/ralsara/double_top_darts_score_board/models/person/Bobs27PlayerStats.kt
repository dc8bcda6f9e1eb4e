package com.ralsara.double_top_darts_score_board.models.person

import com.fasterxml.jackson.annotation.JsonIgnore
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class Bobs27PlayerStats (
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
    /**
     * Not serialized. Each is derived from its matching hits and darts counts when an instance is
     * built.
     */
    @JsonIgnore var singleOverallAccuracy: Float = 0f
    @JsonIgnore var singleHighestAccuracy: Float = 0f
    @JsonIgnore var singleLowestAccuracy: Float = 0f

    @JsonIgnore var doubleOverallAccuracy: Float = 0f
    @JsonIgnore var doubleHighestAccuracy: Float = 0f
    @JsonIgnore var doubleLowestAccuracy: Float = 0f

    @JsonIgnore var trebleOverallAccuracy: Float = 0f
    @JsonIgnore var trebleHighestAccuracy: Float = 0f
    @JsonIgnore var trebleLowestAccuracy: Float = 0f

    /**
     * The accuracy fields are set here from the counts passed to the constructor. The update
     * methods change the counts and refresh the highest and lowest fields, but not the overall ones.
     */
    init {
        singleOverallAccuracy = calculatePercentage(singleHits, singleDartsThrown)
        singleHighestAccuracy = calculatePercentage(this.singleHighestHits, this.singleHighestDartsThrown)
        singleLowestAccuracy = calculatePercentage(this.singleLowestHits, this.singleLowestDartsThrown)

        doubleOverallAccuracy = calculatePercentage(this.doubleHits, this.doubleDartsThrown)
        doubleHighestAccuracy = calculatePercentage(this.doubleHighestHits, this.doubleHighestDartsThrown)
        doubleLowestAccuracy = calculatePercentage(this.doubleLowestHits, this.doubleLowestDartsThrown)

        trebleOverallAccuracy = calculatePercentage(this.trebleHits, this.trebleDartsThrown)
        trebleHighestAccuracy = calculatePercentage(this.trebleHighestHits, this.trebleHighestDartsThrown)
        trebleLowestAccuracy = calculatePercentage(this.trebleLowestHits, this.trebleLowestDartsThrown)
    }

    ///////////////////////////
    // helper
    ///////////////////////////

    private fun calculatePercentage(value: Int, divisor: Int): Float {
        // A zero divisor gives 0 instead of NaN or infinity. Example: 3 hits from 9 darts gives
        // 33.33.
        return if (value == 0 || divisor == 0) 0f else (value.toFloat() / divisor.toFloat()) * 100f
    }

    // updates the statistics for the doubles
    @JsonIgnore fun updateDoubleStatisticsAccuracy(dartsThrown: Int, hits: Int) {
        // With dartsThrown 0 this is NaN when hits is 0, or infinity otherwise. A NaN never passes
        // the comparisons below, so it is stored only when the compared accuracy is 0.
        val thisAccuracyPercentage: Float = (hits.toFloat() / dartsThrown.toFloat()) * 100f

        // update accuracy scores
        doubleDartsThrown += dartsThrown
        // Totals add up across calls, while highest and lowest keep a single round.
        doubleHits += hits

        // find highest and lowest percentages
        // no value yet or a higher one
        if (doubleHighestAccuracy == 0f || thisAccuracyPercentage > doubleHighestAccuracy) {
            doubleHighestDartsThrown = dartsThrown
            doubleHighestHits = hits
            doubleHighestAccuracy = calculatePercentage(hits, dartsThrown)
        }

        // no value yet or a lower one
        if (doubleLowestAccuracy == 0f || thisAccuracyPercentage < doubleLowestAccuracy) {
            doubleLowestDartsThrown = dartsThrown
            doubleLowestHits = hits
            doubleLowestAccuracy = calculatePercentage(hits, dartsThrown)
        }
    }

    // updates the statistics for the singles
    @JsonIgnore fun updateSingleStatisticsAccuracy(dartsThrown: Int, hits: Int) {
        // Same rules as updateDoubleStatisticsAccuracy, applied to the single fields.
        val thisAccuracyPercentage: Float = (hits.toFloat() / dartsThrown.toFloat()) * 100f

        // update accuracy scores
        singleDartsThrown += dartsThrown
        singleHits += hits

        // find the highest and lowest percentages
        // no value yet or a higher one
        if (singleHighestAccuracy == 0f || thisAccuracyPercentage > singleHighestAccuracy) {
            singleHighestDartsThrown = dartsThrown
            singleHighestHits = hits
            singleHighestAccuracy = calculatePercentage(hits, dartsThrown)
        }
        // no value yet or a lower one
        if (singleLowestAccuracy == 0f || thisAccuracyPercentage < singleLowestAccuracy) {
            singleLowestDartsThrown = dartsThrown
            singleLowestHits = hits
            singleLowestAccuracy = calculatePercentage(hits, dartsThrown)
        }
    }

    // updates the statistics for the trebles
    @JsonIgnore fun updateTrebleStatisticsAccuracy(dartsThrown: Int, hits: Int) {
        // Same rules as updateDoubleStatisticsAccuracy, applied to the treble fields.
        val thisAccuracyPercentage: Float = (hits.toFloat() / dartsThrown.toFloat()) * 100f

        // update accuracy scores
        trebleDartsThrown += dartsThrown
        trebleHits += hits

        // find the highest and lowest percentages
        // no value yet or a higher one
        if (trebleHighestAccuracy == 0f || thisAccuracyPercentage > trebleHighestAccuracy) {
            trebleHighestDartsThrown = dartsThrown
            trebleHighestHits = hits
            trebleHighestAccuracy = calculatePercentage(hits, dartsThrown)
        }

        // no value yet or a lower one
        if (trebleLowestAccuracy == 0f || thisAccuracyPercentage < trebleLowestAccuracy) {
            trebleLowestDartsThrown = dartsThrown
            trebleLowestHits = hits
            trebleLowestAccuracy = calculatePercentage(hits, dartsThrown)
        }
    }
}
