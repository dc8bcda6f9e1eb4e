package com.ralsara.double_top_darts_score_board.models.matchLog

import com.fasterxml.jackson.annotation.JsonIgnore
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.ralsara.double_top_darts_score_board.interfaces.IMatchLogRecord

//#region - === FIVES LOG RECORD ===
@JsonIgnoreProperties(ignoreUnknown = true)
data class FivesMatchLogRecord(
    @JsonIgnore override val id: Long,
    @JsonIgnore override val ordinal: Int,
    @JsonIgnore override val rivalID: Long,
    @JsonIgnore override var matchID: Long,
    @JsonIgnore override val currentScore: Int,
    @JsonIgnore override val isAtTheOche: Boolean,
    @JsonIgnore override val isThrowingFirst: Boolean
) : IMatchLogRecord
//#endregion - === FIVES LOG RECORD ===
