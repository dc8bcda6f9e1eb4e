/*
 * Models one knockout match log entry: the IMatchLogRecord fields are set by the constructor and
 * ignored by Jackson, leaving livesRemaining as the only JSON property, and unknown names are
 * skipped on read.
 */
package com.ralsara.double_top_darts_score_board.models.matchLog

import com.fasterxml.jackson.annotation.JsonIgnore
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import com.ralsara.double_top_darts_score_board.interfaces.IMatchLogRecord

@JsonIgnoreProperties(ignoreUnknown = true)
data class KnockOutMatchLogRecord (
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
     * Defaults to 0; because it sits outside the constructor, equals does not compare it and copy
     * does not carry it.
     */
    @JsonProperty
    var livesRemaining: Int = 0
}
