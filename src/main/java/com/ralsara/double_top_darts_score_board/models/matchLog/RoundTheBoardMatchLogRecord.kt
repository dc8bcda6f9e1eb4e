/*
 * Models one round-the-board match log entry: constructor fields satisfy IMatchLogRecord but are
 * hidden from Jackson, so JSON carries only dartsThrown and targetsHit, and unknown names are
 * ignored on read.
 */
package com.ralsara.double_top_darts_score_board.models.matchLog

import com.fasterxml.jackson.annotation.JsonIgnore
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import com.ralsara.double_top_darts_score_board.interfaces.IMatchLogRecord

@JsonIgnoreProperties(ignoreUnknown = true)
data class RoundTheBoardMatchLogRecord (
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
     * Both counters start at 0; they sit outside the constructor, so equals, hashCode and copy do
     * not include them.
     */
    @JsonProperty
    var dartsThrown: Int = 0

    @JsonProperty
    var targetsHit: Int = 0
}
