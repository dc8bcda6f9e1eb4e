/*
 * Holds one rival in a Gotcha match: IRival identity, ordering and observable scoring fields, plus
 * a per-rival Gotcha scoring status.
 */
package com.ralsara.double_top_darts_score_board.models.gotcha

import androidx.lifecycle.MutableLiveData

import com.fasterxml.jackson.annotation.JsonIgnore
import com.fasterxml.jackson.annotation.JsonProperty
import com.ralsara.double_top_darts_score_board.interfaces.IRival
import com.ralsara.double_top_darts_score_board.types.GotchaScoringStatusType

/**
 * A plain class, so equality is by instance identity.
 */
class GotchaRival (
    @JsonIgnore
    override var id: Long,
    @JsonIgnore
    override val playerID: Long,
    @JsonIgnore
    override val name: String,
    @JsonIgnore
    override var matchID: Long,
    @JsonIgnore
    override var ordinal: Int,
    @JsonIgnore
    override var teamOrdinal: Int,
    @JsonIgnore
    override val currentScore: MutableLiveData<Int>,
    @JsonIgnore
    override val isAtTheOche: MutableLiveData<Boolean>,
    @JsonIgnore
    override val isThrowingFirst: MutableLiveData<Boolean>
) : IRival {

    /**
     * Only member marked for JSON; each rival starts at NO_EFFECT, and the holder is a val, so
     * observers keep one object while its value changes.
     */
    @JsonProperty
    val scoringStatus = MutableLiveData(GotchaScoringStatusType.NO_EFFECT)

}
