/*
 * Holds one rival's state for a Halve It match log. The shared IMatchLogRecord fields are hidden
 * from Jackson, so the JSON for this record carries only the list of rounds, and unknown keys are
 * skipped on read.
 */
package com.ralsara.double_top_darts_score_board.models.matchLog

import com.fasterxml.jackson.annotation.JsonIgnore
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import com.ralsara.double_top_darts_score_board.interfaces.IMatchLogRecord
import com.ralsara.double_top_darts_score_board.models.halveIt.HalveItRound

//#region - === HALVE IT LOG RECORD ===
@JsonIgnoreProperties(ignoreUnknown = true)
data class HalveItMatchLogRecord(
    @JsonIgnore override val id: Long,
    @JsonIgnore override val ordinal: Int,
    @JsonIgnore override val rivalID: Long,
    @JsonIgnore override var matchID: Long,
    @JsonIgnore override val currentScore: Int,
    @JsonIgnore override val isAtTheOche: Boolean,
    @JsonIgnore override val isThrowingFirst: Boolean
) : IMatchLogRecord {
    /**
     * Starts empty. Being a body property, it is outside equals and copy, so a copy gets a new
     * empty list instead of these rounds.
     */
    @JsonProperty
    var rounds: MutableList<HalveItRound> = mutableListOf()
}
//#endregion - === HALVE IT LOG RECORD ===
