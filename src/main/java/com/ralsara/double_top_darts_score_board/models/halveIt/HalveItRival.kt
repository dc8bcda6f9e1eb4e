/*
 * Holds one player's place in a Halve It match. Identity and turn state are observable through
 * LiveData but excluded from JSON, so only the rounds list is serialised.
 */
package com.ralsara.double_top_darts_score_board.models.halveIt

import androidx.lifecycle.MutableLiveData
import com.fasterxml.jackson.annotation.JsonIgnore
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import com.ralsara.double_top_darts_score_board.interfaces.IRival

@JsonIgnoreProperties(ignoreUnknown = true)
class HalveItRival(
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
    override val isThrowingFirst: MutableLiveData<Boolean>,
) : IRival {

    /**
     * Observers of rounds are notified only when a new list is set, not when the wrapped list is
     * changed in place.
     */
    @JsonProperty
    val rounds = MutableLiveData(mutableListOf<HalveItRound>())

}
