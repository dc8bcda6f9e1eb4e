/*
 * A rival in a match whose score, first-thrower flag and at-the-oche flag are MutableLiveData, so
 * holders can observe them and change them in place.
 */
package com.ralsara.double_top_darts_score_board.interfaces

import androidx.lifecycle.MutableLiveData

interface IRival {
    val id: Long

    var ordinal: Int

    val matchID: Long

    val currentScore: MutableLiveData<Int>

    val name: String

    var teamOrdinal: Int

    val playerID: Long

    val isThrowingFirst: MutableLiveData<Boolean>

    val isAtTheOche: MutableLiveData<Boolean>
}
