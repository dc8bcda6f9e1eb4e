/*
 * Holds one player's cricket state. Identity, ordering and live score fields come from IRival and
 * are kept out of JSON, while the list of segment targets is serialized. Each construction runs
 * init, which builds that list from two shared-preferences settings, so a rival picks up whatever
 * segments and wicket count are set at the time it is created.
 */
package com.ralsara.double_top_darts_score_board.models.cricket

import androidx.lifecycle.MutableLiveData
import com.fasterxml.jackson.annotation.JsonIgnore
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import com.ralsara.double_top_darts_score_board.interfaces.IRival
import com.ralsara.double_top_darts_score_board.managers.dataManager.SharedPreferencesManager
import com.ralsara.double_top_darts_score_board.models.scoring.DartboardTarget
import com.ralsara.double_top_darts_score_board.types.BedType
import com.ralsara.double_top_darts_score_board.types.CricketSegmentStatusType

/**
 * Unknown JSON properties are skipped instead of making deserialization fail.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
class CricketRival(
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

): IRival {
    /**
     * Starts as an empty list so initialiseTargets can append to it.
     */
    @JsonProperty
    val cricketRivalTarget: MutableLiveData<MutableList<CricketRivalTarget>> = MutableLiveData(mutableListOf<CricketRivalTarget>())

    /**
     * Must stay below the cricketRivalTarget declaration: Kotlin runs initializers in source
     * order, so init placed above it would find the property unset and fail when adding.
     */
    init {
        initialiseTargets()
    }

    // Creates one open target per segment in play, each starting with the configured number of wickets
    private fun initialiseTargets() {
        // Every comma-separated entry must parse as an Int, or toInt below throws
        // NumberFormatException. Blank entries, as from an empty setting, are skipped.
        val targetSegments = SharedPreferencesManager.getValue("com.ralsara.doubleTopDartsScoreBoard.prefs.CRICKET_SEGMENTS_IN_PLAY_KEY", "25,20,19,18,17,16,15").split(",").filter { it.isNotBlank() }.toMutableList()
        // Each target gets its own LiveData holding this count, so wickets are tracked per
        // segment.
        val targetWickets = SharedPreferencesManager.getValue("com.ralsara.doubleTopDartsScoreBoard.prefs.CRICKET_WICKETS_KEY", 3)
        // Ids follow the setting's order: with the default, 25 gets 0, 20 gets 1, down to 15
        // getting 6.
        var idCount = 0;
        targetSegments.forEach {
            // Every target is built with BedType.SINGLE, whatever the segment.
            val target = DartboardTarget(BedType.SINGLE, it.toInt(), idCount)
            val rivalTarget = CricketRivalTarget(target = target, wicketsRemaining = MutableLiveData(targetWickets), MutableLiveData(
                CricketSegmentStatusType.OPEN))

            // Mutates the list inside the LiveData without posting a new value.
            cricketRivalTarget.value!!.add(rivalTarget)
            idCount++;
        }

    }
}
