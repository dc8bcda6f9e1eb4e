/*
 * Holds one rival's state in a Round The Board match as LiveData, so observers can follow changes.
 * Only dartsThrown and segmentsHit are written to JSON; the identity, score and turn fields from
 * IRival are marked as ignored.
 */
package com.ralsara.double_top_darts_score_board.models.roundTheBoard

import androidx.lifecycle.MutableLiveData
import com.fasterxml.jackson.annotation.JsonIgnore
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import com.ralsara.double_top_darts_score_board.interfaces.IRival

@JsonIgnoreProperties(ignoreUnknown = true)
class RoundTheBoardRival(
    id: Long, playerID: Long, name: String,
    matchID: Long, ordinal: Int, teamOrdinal: Int,
    currentScore: MutableLiveData<Int>,
    isAtTheOche: MutableLiveData<Boolean>,
    isThrowingFirst: MutableLiveData<Boolean>
) : IRival {
    /**
     * Both counters start at 0 rather than null. RoundTheBoardUtility reads them with non-null
     * assertions, so setting either to null would make a stats update throw.
     */
    @JsonProperty
    val dartsThrown: MutableLiveData<Int> = MutableLiveData(0)

    @JsonProperty
    val segmentsHit: MutableLiveData<Int> = MutableLiveData(0)

    @JsonIgnore
    override var matchID: Long = matchID

    @JsonIgnore
    override var id: Long = id

    @JsonIgnore
    override val name: String = name

    @JsonIgnore
    override val playerID: Long = playerID

    @JsonIgnore
    override var ordinal: Int = ordinal

    @JsonIgnore
    override var teamOrdinal: Int = teamOrdinal

    /**
     * The score and turn flags are LiveData objects supplied by the caller, so several holders can
     * share and observe the same instances.
     */
    @JsonIgnore
    override var currentScore: MutableLiveData<Int> = currentScore

    @JsonIgnore
    override var isAtTheOche: MutableLiveData<Boolean> = isAtTheOche

    @JsonIgnore
    override var isThrowingFirst: MutableLiveData<Boolean> = isThrowingFirst
}
