/*
 * Holds one rival's state for a Gotcha match log. The shared IMatchLogRecord fields are all marked
 * @JsonIgnore, so Jackson writes only the scoring status for this record, and it skips unknown
 * keys when reading.
 */
package com.ralsara.double_top_darts_score_board.models.matchLog

import com.fasterxml.jackson.annotation.JsonIgnore
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import com.ralsara.double_top_darts_score_board.interfaces.IMatchLogRecord
import com.ralsara.double_top_darts_score_board.types.GotchaScoringStatusType

//#region - === GOTCHA LOG RECORD ===
@JsonIgnoreProperties(ignoreUnknown = true)
data class GotchaMatchLogRecord(
    @JsonIgnore override val id: Long,
    @JsonIgnore override val ordinal: Int,
    @JsonIgnore override val rivalID: Long,
    @JsonIgnore override var matchID: Long,
    @JsonIgnore override val currentScore: Int,
    @JsonIgnore override val isAtTheOche: Boolean,
    @JsonIgnore override val isThrowingFirst: Boolean
) : IMatchLogRecord {
    /**
     * Declared in the class body, so it is left out of the data class equals, hashCode, toString
     * and copy. A copy resets it to NO_EFFECT.
     */
    @JsonProperty
    var scoringStatus: GotchaScoringStatusType = GotchaScoringStatusType.NO_EFFECT
}
//#endregion - === GOTCHA LOG RECORD ===
