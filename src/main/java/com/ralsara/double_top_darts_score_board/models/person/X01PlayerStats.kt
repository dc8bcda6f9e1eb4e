/*
 * Holds one player's running X01 totals (match, leg and set results, darts, points, checkout and
 * scoring-band counts) as mutable integers that start at zero and are read and written as JSON
 * fields.
 */
package com.ralsara.double_top_darts_score_board.models.person

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Extra JSON properties are skipped rather than failing the read; since every parameter has a
 * default, absent fields stay at zero.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class X01PlayerStats(

    @field:JsonProperty
    var matchesWon: Int = 0,
    @field:JsonProperty
    var matchesDrawn: Int = 0,
    @field:JsonProperty
    var matchesLost: Int = 0,
    @field:JsonProperty
    var legsWon: Int = 0,
    @field:JsonProperty
    var legsLost: Int = 0,
    @field:JsonProperty
    var setsWon: Int = 0,
    @field:JsonProperty
    var setsLost: Int = 0,
    @field:JsonProperty
    var startScore: Int = 0,
    @field:JsonProperty
    var dartsThrown: Int = 0,
    @field:JsonProperty
    var pointsScored: Int = 0,
    @field:JsonProperty
    var statHighestCheckOut: Int = 0,
    @field:JsonProperty
    var oneEightiesHit: Int = 0,
    @field:JsonProperty
    var oneFortyPlusHit: Int = 0,
    @field:JsonProperty
    var oneHundredPlusHit: Int = 0,
    @field:JsonProperty
    var sixtyPlusHit: Int = 0,

    )
