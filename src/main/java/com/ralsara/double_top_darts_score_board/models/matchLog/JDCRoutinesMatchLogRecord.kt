/*
 * Holds one rival's state for a JDC Routines match log. The shared IMatchLogRecord fields and the
 * per-rival stats are all hidden from Jackson, so this record's JSON carries only the current
 * round and turn counters.
 */
package com.ralsara.double_top_darts_score_board.models.matchLog

import com.fasterxml.jackson.annotation.JsonIgnore
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import com.ralsara.double_top_darts_score_board.interfaces.IMatchLogRecord
import com.ralsara.double_top_darts_score_board.models.jdcRoutines.JDCRoutinesRivalStat

//#region - === JDC ROUTINES LOG RECORD ===
@JsonIgnoreProperties(ignoreUnknown = true)
data class JDCRoutinesMatchLogRecord(
    @JsonIgnore override val id: Long,
    @JsonIgnore override val ordinal: Int,
    @JsonIgnore override val rivalID: Long,
    @JsonIgnore override var matchID: Long,
    @JsonIgnore override val currentScore: Int,
    @JsonIgnore override val isAtTheOche: Boolean,
    @JsonIgnore override val isThrowingFirst: Boolean
) : IMatchLogRecord {
    /**
     * Starts at 0. Being a body property, it is outside equals, hashCode and copy, so a copy
     * resets it to 0.
     */
    @JsonProperty
    var currentRound: Int = 0

    /**
     * Same rules as currentRound: it starts at 0 and is reset by copy.
     */
    @JsonProperty
    var currentTurn: Int = 0

    /**
     * Ignored by Jackson, so the stats are never written to or restored from JSON and exist only
     * in memory, starting empty.
     */
    @JsonIgnore
    var stats: MutableList<JDCRoutinesRivalStat> = mutableListOf()
}
//#endregion - === JDC ROUTINES LOG RECORD ===
