/*
 * Describes one Knock Out match for JSON storage. BaseMatch fields are kept out of JSON, and only
 * the lives setting and the last score are written. Unlike KillerMatch, this is a plain class, so
 * equality is by reference.
 */
package com.ralsara.double_top_darts_score_board.models.knockOut

import androidx.lifecycle.MutableLiveData
import com.fasterxml.jackson.annotation.JsonIgnore
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import com.ralsara.double_top_darts_score_board.managers.dataManager.SharedPreferencesManager
import com.ralsara.double_top_darts_score_board.models.BaseMatch
import com.ralsara.double_top_darts_score_board.types.ContestType
import com.ralsara.double_top_darts_score_board.types.GameType
import com.ralsara.double_top_darts_score_board.types.MatchStatusType

@JsonIgnoreProperties(ignoreUnknown = true)
class KnockOutMatch(
    @JsonIgnore
    override var id: Long,
    @JsonIgnore
    override var contestID: Long,
    @JsonIgnore
    override var gameType: GameType,
    @JsonIgnore
    override var contestType: ContestType,
    @JsonIgnore
    override var ordinal: Int,
    @JsonIgnore
    override var matchStatus: MatchStatusType,
    @JsonIgnore
    override var savedDate: String,
    @JsonIgnore
    override var startScore: Int
): BaseMatch(
    id,
    contestID,
    gameType,
    contestType,
    ordinal,
    matchStatus,
    savedDate,
    startScore
)
{
    /**
     * Read from the Knock Out lives preference when the match is built, with a default of 3. Later
     * changes to that preference don't alter an existing match.
     */
    @JsonProperty
    var lives: Int = SharedPreferencesManager.getValue("com.ralsara.doubleTopDartsScoreBoard.prefs.KNOCK_OUT_LIVES_KEY", 3)

    /**
     * Starts at 0 and is held as LiveData so changes can be observed.
     */
    @JsonProperty
    val lastScore: MutableLiveData<Int> = MutableLiveData(0)
}
