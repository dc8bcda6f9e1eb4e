/*
 * Holds one player's live state in a Killer match as LiveData so views can observe it. Identity
 * and turn fields come through IRival but are kept out of JSON, while lives remaining and killer
 * level are serialized.
 */
package com.ralsara.double_top_darts_score_board.models.killer

import androidx.lifecycle.MutableLiveData
import com.fasterxml.jackson.annotation.JsonIgnore
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import com.ralsara.double_top_darts_score_board.interfaces.IRival
import com.ralsara.double_top_darts_score_board.managers.dataManager.SharedPreferencesManager

@JsonIgnoreProperties(ignoreUnknown = true)
class KillerRival(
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
    private val atTheOche: MutableLiveData<Boolean>,
    @JsonIgnore
    private val throwingFirst: MutableLiveData<Boolean>
) : IRival
{
    // Starts from the same saved Killer lives setting as KillerMatch.lives, with a default of 3,
    // and is read once at construction.
    @JsonProperty
    val livesRemaining: MutableLiveData<Int> = MutableLiveData(SharedPreferencesManager.getValue("com.ralsara.doubleTopDartsScoreBoard.prefs.KILLER_LIVES_KEY", 3))
    @JsonProperty
    val killerLevel: MutableLiveData<Int> = MutableLiveData(0)
    // Returns the constructor's LiveData object itself, so values posted to it reach observers of
    // this property.
    override val isAtTheOche: MutableLiveData<Boolean> get() {
        return atTheOche
    }

    override val isThrowingFirst: MutableLiveData<Boolean> get() {
        return throwingFirst
    }
}
