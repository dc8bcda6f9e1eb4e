/*
 * Tracks one rival in a baseball match. Identity and turn state come from IRival and are kept out
 * of JSON, while elimination, catch round and innings form the serialized observable state.
 */
package com.ralsara.double_top_darts_score_board.models.baseball

import androidx.lifecycle.MutableLiveData

import com.fasterxml.jackson.annotation.JsonIgnore
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import com.ralsara.double_top_darts_score_board.interfaces.IRival

@JsonIgnoreProperties(ignoreUnknown = true)
class BaseballRival(
        @JsonIgnore override var id: Long,
        @JsonIgnore override val playerID: Long,
        @JsonIgnore override val name: String,
        @JsonIgnore override var matchID: Long,
        @JsonIgnore override var ordinal: Int,
        @JsonIgnore override var teamOrdinal: Int,
        @JsonIgnore override val currentScore: MutableLiveData<Int>,
        @JsonIgnore override val isAtTheOche: MutableLiveData<Boolean>,
        @JsonIgnore override val isThrowingFirst: MutableLiveData<Boolean>
) : IRival {
    /**
     * A new rival starts not eliminated, with catch round 0 and no innings.
     */
    @JsonProperty val isEliminated = MutableLiveData(false)
    @JsonProperty val catchRound = MutableLiveData(0)
    /**
     * Observers are notified only when a new list is set, not when the list is changed in place.
     */
    @JsonProperty val innings: MutableLiveData<List<BaseballInnings>> = MutableLiveData(arrayListOf())
}
