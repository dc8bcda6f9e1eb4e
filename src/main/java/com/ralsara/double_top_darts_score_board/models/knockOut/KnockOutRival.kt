/*
 * Holds one player's live state in a Knock Out match. Identity and turn fields come through IRival
 * but are left out of JSON, and only livesRemaining is serialized. The turn LiveData fields are
 * vars, so the setters can replace the objects being observed.
 */
package com.ralsara.double_top_darts_score_board.models.knockOut

import androidx.lifecycle.MutableLiveData
import com.fasterxml.jackson.annotation.JsonIgnore
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import com.ralsara.double_top_darts_score_board.interfaces.IRival
import com.ralsara.double_top_darts_score_board.managers.dataManager.SharedPreferencesManager

@JsonIgnoreProperties(ignoreUnknown = true)
class KnockOutRival(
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
    override var currentScore: MutableLiveData<Int>,
    @JsonIgnore
    private var atTheOche: MutableLiveData<Boolean>,
    @JsonIgnore
    private var throwingFirst: MutableLiveData<Boolean>
) : IRival
{
    // Seeded once, at construction, from the same Knock Out lives preference as
    // KnockOutMatch.lives, with a default of 3.
    @JsonProperty
    val livesRemaining: MutableLiveData<Int> = MutableLiveData(SharedPreferencesManager.getValue("com.ralsara.doubleTopDartsScoreBoard.prefs.KNOCK_OUT_LIVES_KEY", 3))

    override val isAtTheOche: MutableLiveData<Boolean> get() {
        return atTheOche
    }

    override val isThrowingFirst: MutableLiveData<Boolean> get() {
        return throwingFirst
    }

    // Replaces the held LiveData object rather than posting a value to it. Observers attached to
    // the previous object stay on it, so callers must observe isAtTheOche again after this call.
    fun setAtTheOche(isAtTheOche: MutableLiveData<Boolean>) {
        atTheOche = isAtTheOche
    }
    fun setThrowingFirst(isThrowingFirst: MutableLiveData<Boolean>) {
        throwingFirst = isThrowingFirst
    }
}
