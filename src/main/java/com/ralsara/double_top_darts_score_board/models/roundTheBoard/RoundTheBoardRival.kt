package com.ralsara.double_top_darts_score_board.models.roundTheBoard

import androidx.lifecycle.MutableLiveData
import com.fasterxml.jackson.annotation.JsonIgnore
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import com.ralsara.double_top_darts_score_board.interfaces.IRival

/**
 * Only dartsThrown and segmentsHit are serialised. Identity, score and turn state are ignored.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
class RoundTheBoardRival(
    id: Long, playerID: Long, name: String,
    matchID: Long, ordinal: Int, teamOrdinal: Int,
    currentScore: MutableLiveData<Int>,
    isAtTheOche: MutableLiveData<Boolean>,
    isThrowingFirst: MutableLiveData<Boolean>
) : IRival {
    /**
     * Both counters start at 0, so the value!! reads in RoundTheBoardUtility succeed unless null
     * is posted.
     */
    @JsonProperty
    val dartsThrown: MutableLiveData<Int> = MutableLiveData(0)

    @JsonProperty
    val segmentsHit: MutableLiveData<Int> = MutableLiveData(0)

    @JsonIgnore
    private var matchID: Long = matchID

    @JsonIgnore
    private var id: Long = id

    @JsonIgnore
    private val name: String = name

    @JsonIgnore
    private val playerID: Long = playerID

    @JsonIgnore
    private var ordinal: Int = ordinal

    @JsonIgnore
    private var teamOrdinal: Int = teamOrdinal

    @JsonIgnore
    private var currentScore: MutableLiveData<Int> = currentScore

    @JsonIgnore
    private var isAtTheOche: MutableLiveData<Boolean> = isAtTheOche

    @JsonIgnore
    private var isThrowingFirst: MutableLiveData<Boolean> = isThrowingFirst

    override fun getCurrentScore(): MutableLiveData<Int> {
        return this.currentScore
    }

    override fun getMatchID(): Long {
        return this.matchID
    }

    override fun getId(): Long {
        return this.id
    }

    override fun getName(): String {
        return this.name
    }

    override fun getOrdinal(): Int {
        return this.ordinal
    }

    override fun getPlayerID(): Long {
        return this.playerID
    }

    override fun getTeamOrdinal(): Int {
        return this.teamOrdinal
    }

    override fun isAtTheOche(): MutableLiveData<Boolean> {
        return this.isAtTheOche
    }

    override fun isThrowingFirst(): MutableLiveData<Boolean> {
        return this.isThrowingFirst
    }

    /**
     * Swaps the LiveData object itself. Observers still attached to the old instance will not see
     * later updates.
     */
    fun setCurrentScore(currentScore: MutableLiveData<Int>) {
        this.currentScore = currentScore
    }

    fun setMatchID(matchID: Long) {
        this.matchID = matchID
    }

    fun setId(id: Long) {
        this.id = id
    }

    override fun setOrdinal(ordinal: Int) {
        this.ordinal = ordinal
    }

    override fun setTeamOrdinal(teamOrdinal: Int) {
        this.teamOrdinal = teamOrdinal
    }

    /**
     * Same as setCurrentScore: the old LiveData instance stops receiving updates.
     */
    fun setAtTheOche(isAtTheOche: MutableLiveData<Boolean>) {
        this.isAtTheOche = isAtTheOche
    }

    fun setThrowingFirst(isThrowingFirst: MutableLiveData<Boolean>) {
        this.isThrowingFirst = isThrowingFirst
    }
}
