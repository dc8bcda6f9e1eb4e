package com.ralsara.double_top_darts_score_board.models.matchLog

import com.fasterxml.jackson.annotation.JsonIgnore
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import com.ralsara.double_top_darts_score_board.interfaces.IMatchLogRecord
import com.ralsara.double_top_darts_score_board.types.WicketsAndRunsRivalType

/**
 * An implementation for [IMatchLogRecord]. This class is simply a collection of properties with
 * accompanying getters and setters.
 *
 * @property id Same as [IMatchLogRecord].
 * @property ordinal Same as [IMatchLogRecord].
 * @property rivalID Same as [IMatchLogRecord].
 * @property currentScore Same as [IMatchLogRecord].
 * @property isAtTheOche Same as [IMatchLogRecord].
 * @property isThrowingFirst Same as [IMatchLogRecord].
 * @property innings The number of innings.
 * @property wicketsRemaining The number of wickets remaining.
 * @property rivalType The type of the rival.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class WicketsAndRunsMatchLogRecord(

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
    override val isThrowingFirst: Boolean,

    ): IMatchLogRecord{

    /**
     * Declared in the body rather than the constructor, so these fields are left out of the data
     * class equals, hashCode, toString and copy. A copy() comes back with them reset by the init
     * block.
     */
    @JsonProperty
    var innings: Int

    @JsonProperty
    var wicketsRemaining: Int

    @JsonProperty
    var rivalType: WicketsAndRunsRivalType

    /**
     * Every record starts with zero innings, zero wickets and an UNDEFINED rival type. Callers
     * assign the real values after construction.
     */
    init {
        this.innings = 0
        this.wicketsRemaining = 0
        this.rivalType = WicketsAndRunsRivalType.UNDEFINED
    }

}
