/*
 * One player's side in a Bob's 27 game. The constructor brings in identity, order and live score
 * state, and the body adds counters and the history of each round. Of the properties declared
 * here, only isEliminated and rounds are serialised. The dart and hit counters are read by
 * Bobs27Utility to update accuracy statistics.
 */
package com.ralsara.double_top_darts_score_board.models.bobs27

import androidx.lifecycle.MutableLiveData

import com.fasterxml.jackson.annotation.JsonIgnore
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import com.ralsara.double_top_darts_score_board.interfaces.IRival

@JsonIgnoreProperties(ignoreUnknown = true)
class Bobs27Rival(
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
     * Darts thrown and hits are counted separately so Bobs27Utility can pass both to the accuracy
     * update for the match's bed type, and neither count is serialised.
     */
    @JsonIgnore
    var statDartsThrown: Int = 0

    @JsonIgnore
    var statHits = 0

    /**
     * Starts as false.
     */
    @JsonProperty
    val isEliminated = MutableLiveData(false)

    /**
     * Starts empty, and each entry pairs a target with its score as a Bobs27Round.
     */
    @JsonProperty
    val rounds: MutableLiveData<List<Bobs27Round>> = MutableLiveData(ArrayList())
}
