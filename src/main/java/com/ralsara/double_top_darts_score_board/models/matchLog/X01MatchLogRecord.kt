package com.ralsara.double_top_darts_score_board.models.matchLog

import com.fasterxml.jackson.annotation.JsonIgnore
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import com.ralsara.double_top_darts_score_board.interfaces.IMatchLogRecord

/**
 * An implementation for [IMatchLogRecord] that contains several properties to describe a record of this type.
 * In addition to the data that is mirrored in [IMatchLogRecord], this class also contains the X01 statistics
 * of the rival for the leg and the entire match. Only [matchID] and the statistics can be changed.
 *
 * @property id The unique identity of the log record.
 * @property matchID Identification of the match this log record falls within.
 * @property ordinal The _order_ in which this log record occurred in relation to the match.
 * @property currentScore The current score of the rival for this log record.
 * @property isAtTheOche True if this log record is with this rival at the oche, false otherwise.
 * @property isThrowingFirst True if this log record is with this rival throwing first, false otherwise.
 * @property legs The number of legs.
 * @property sets The number of sets.
 * @property legDartsThrown The number of darts thrown in the current leg.
 * @property matchDartsThrown The number of darts thrown in the entire match.
 * @property legThreeDartAverage The three dart average of the current leg.
 * @property matchThreeDartAverage The three dart average for the entire match.
 * @property legScores A string representation of leg scores.
 * @property legPointsScored The points scored in the current leg.
 * @property matchPointsScored The points scored for the entire match.
 * @property matchLegsWon The number of legs won for the entire match.
 * @property matchLegsLost The number of legs lost for the entire match.
 * @property matchSetsWon The number of sets won for the entire match.
 * @property matchSetsLost The number of sets lost for the entire match.
 * @property highestCheckOut The highest check out scored in the entire match.
 * @property sixtyPlusHit The number of times 60+ has been scored in the entire match.
 * @property oneHundredPlusHit The number of times 100+ has been scored in the entire match.
 * @property oneFortyPlusHit The number of times 140+ has been scored in the entire match.
 * @property oneEightiesHit The number of times 180 has been scored in the entire match.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class X01MatchLogRecord(

    @JsonIgnore
    override val id: Long,

    @JsonIgnore
    override val ordinal: Int,

    @JsonIgnore
    override val rivalID: Long,

    @JsonIgnore
    override var matchID: Long,

    @JsonIgnore
    override val currentScore: Int,

    @JsonIgnore
    override val isAtTheOche: Boolean,

    @JsonIgnore
    override val isThrowingFirst: Boolean

    ): IMatchLogRecord{

    /**
     * These body properties are the only fields marked for JSON output, since every constructor
     * value is ignored. They take no part in equals, hashCode, toString or copy, so two records
     * with equal constructor values compare equal even when their statistics differ.
     */
    @JsonProperty
    var legs: Int

    @JsonProperty
    var sets: Int

    @JsonProperty
    var legDartsThrown: Int

    @JsonProperty
    var matchDartsThrown: Int

    /**
     * The averages are held as strings, not numbers, so the code that assigns them fixes any
     * formatting or rounding.
     */
    @JsonProperty
    var legThreeDartAverage: String

    @JsonProperty
    var matchThreeDartAverage: String

    @JsonProperty
    var legScores: String

    @JsonProperty
    var legPointsScored: Int

    @JsonProperty
    var matchPointsScored: Int

    @JsonProperty
    var matchLegsWon: Int

    @JsonProperty
    var matchLegsLost: Int

    @JsonProperty
    var matchSetsWon: Int

    @JsonProperty
    var matchSetsLost: Int

    @JsonProperty
    var highestCheckOut: Int

    @JsonProperty
    var sixtyPlusHit: Int

    @JsonProperty
    var oneHundredPlusHit: Int

    @JsonProperty
    var oneFortyPlusHit: Int

    @JsonProperty
    var oneEightiesHit: Int

    /**
     * A new record always starts with every count at zero and every string empty. The statistics
     * are filled in by assignment after construction, and copy() drops them back to these
     * defaults.
     */
    init {
        this.legs = 0
        this.sets = 0
        this.legDartsThrown = 0
        this.matchDartsThrown = 0
        this.legThreeDartAverage = ""
        this.matchThreeDartAverage = ""
        this.legScores = ""
        this.legPointsScored = 0
        this.matchPointsScored = 0
        this.matchLegsWon = 0
        this.matchLegsLost = 0
        this.matchSetsWon = 0
        this.matchSetsLost = 0
        // A match with no check out keeps this starting 0, so 0 can't be told apart from "none
        // yet".
        this.highestCheckOut = 0
        this.sixtyPlusHit = 0
        this.oneHundredPlusHit = 0
        this.oneFortyPlusHit = 0
        this.oneEightiesHit = 0
    }
}
