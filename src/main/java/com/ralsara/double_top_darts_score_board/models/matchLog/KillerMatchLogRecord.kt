/*
 * Models one Killer match log entry: the IMatchLogRecord fields come in through the constructor
 * but are marked to stay out of JSON, so only killerLevel and livesRemaining are written.
 */
package com.ralsara.double_top_darts_score_board.models.matchLog

import com.fasterxml.jackson.annotation.JsonIgnore
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import com.ralsara.double_top_darts_score_board.interfaces.IMatchLogRecord

@JsonIgnoreProperties(ignoreUnknown = true)
data class KillerMatchLogRecord (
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
) : IMatchLogRecord{
    /**
     * Body properties start at 0 and are left out of the data-class equals, hashCode, copy and
     * toString.
     */
    @JsonProperty
    var killerLevel: Int = 0

    @JsonProperty
    var livesRemaining: Int = 0
}
