/*
 * Defines the rival record for a Fives match, implementing IRival with identity, ordering and
 * observable scoring state; every property is marked @JsonIgnore, so Jackson writes none of them.
 */
package com.ralsara.double_top_darts_score_board.models.fives

import androidx.lifecycle.MutableLiveData

import com.fasterxml.jackson.annotation.JsonIgnore
import com.ralsara.double_top_darts_score_board.interfaces.IRival

/**
 * Being a data class, equals compares the LiveData holders by reference, so two rivals match only
 * when they share the same holders.
 */
data class FivesRival(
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
    ) : IRival
{

}
