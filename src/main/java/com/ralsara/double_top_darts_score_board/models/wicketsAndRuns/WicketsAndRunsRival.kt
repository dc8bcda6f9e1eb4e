/*
 * Models one wicketsAndRuns rival whose game settings are read from shared preferences when it is
 * built. The init block loads the stored wicket count and first rival type into LiveData holders.
 * Then initialiseRival chooses this rival's own type from isThrowingFirst, and initialiseInnings
 * derives the starting innings from that type, so the two helpers must run in that order. Only the
 * three body properties are annotated for JSON output, while the constructor fields carry
 * JsonIgnore.
 */
package com.ralsara.double_top_darts_score_board.models.wicketsAndRuns

import androidx.lifecycle.MutableLiveData

import com.fasterxml.jackson.annotation.JsonIgnore
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import com.ralsara.double_top_darts_score_board.constants.Values
import com.ralsara.double_top_darts_score_board.interfaces.IRival
import com.ralsara.double_top_darts_score_board.managers.dataManager.SharedPreferencesManager
import com.ralsara.double_top_darts_score_board.types.WicketsAndRunsRivalType

/**
 * Data model for WicketsAndRunsRival entity
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class WicketsAndRunsRival(
    @field:JsonIgnore override var  id                :   Long,
    @field:JsonIgnore override val  playerID          :   Long,
    @field:JsonIgnore override val  name              :   String,
    @field:JsonIgnore override var  matchID           :   Long,
    @field:JsonIgnore override var  ordinal           :   Int,
    @field:JsonIgnore override var  teamOrdinal       :   Int,
    @field:JsonIgnore override val  currentScore      :   MutableLiveData<Int>,
    @field:JsonIgnore override val  isAtTheOche       :   MutableLiveData<Boolean>,
    @field:JsonIgnore override val  isThrowingFirst   :   MutableLiveData<Boolean>
) : IRival {

    /**
     * Starts at the stored wicket count. As this is a data class, equality and toString use only
     * the constructor parameters, so two rivals that differ only in wickets, type or innings
     * compare equal.
     */
    @JsonProperty
    val wicketsRemaining             :   MutableLiveData<Int>

    @JsonProperty
    val rivalType                    :   MutableLiveData<WicketsAndRunsRivalType>

    @JsonProperty
    val innings                      :   MutableLiveData<Int>

    /**
     * Each value assignment here goes through LiveData's value setter, which only works on the
     * main thread, so the rival has to be constructed there.
     */
    init {
        this.wicketsRemaining =
            MutableLiveData(
                SharedPreferencesManager.getValue(
                    "com.ralsara.doubleTopDartsScoreBoard.prefs.WICKETS_AND_RUNS_WICKETS_KEY",
                    3
                )
            )
        // valueOf throws IllegalArgumentException if the stored string names no
        // WicketsAndRunsRivalType constant. initialiseRival replaces this value straight after.
        this.rivalType          =
            MutableLiveData(
                WicketsAndRunsRivalType.valueOf(
                    SharedPreferencesManager.getValue(
                        "com.ralsara.doubleTopDartsScoreBoard.prefs.WICKETS_AND_RUNS_FIRST_RIVAL_TYPE_KEY",
                        Values.WICKETS_AND_RUNS_DEFAULT_FIRST_RIVAL_TYPE
                    )
                )
            )
        // Placeholder until initialiseInnings runs. The calls below must stay in this order
        // because the innings is derived from the type that initialiseRival sets.
        this.innings            =   MutableLiveData(0)
        this.initialiseRival()
        this.initialiseInnings()
    }

    /**
     * Function which sets the innings number according to rival type
     */
    private fun initialiseInnings() {
        // Example: a rival resolved to BOWLER starts at innings 0, while BATTER_RUNS or any other
        // type starts at 1.
        this.innings.value =
            if (this.rivalType.value!! == WicketsAndRunsRivalType.BOWLER)   0
            else                                                            1
    }

    /**
     * Function which sets the rival type from the stored first rival type, swapped when the rival is not throwing first
     */
    private fun initialiseRival() {

        var rivalType = WicketsAndRunsRivalType.valueOf(
            SharedPreferencesManager.getValue(
                "com.ralsara.doubleTopDartsScoreBoard.prefs.WICKETS_AND_RUNS_FIRST_RIVAL_TYPE_KEY",
                Values.WICKETS_AND_RUNS_DEFAULT_FIRST_RIVAL_TYPE
            )
        )

        // isThrowingFirst must already hold a value, or the !! throws NullPointerException.
        // Example: with BOWLER stored, the rival throwing first stays BOWLER and the other rival
        // becomes BATTER_RUNS.
        this.rivalType.value    =
            if (this.isThrowingFirst.value!!) {
                rivalType
            }
            else {
                // Every stored type other than BOWLER, not just BATTER_RUNS, maps to BOWLER for
                // the rival that is not throwing first.
                when (rivalType) {
                    WicketsAndRunsRivalType.BOWLER -> {
                        WicketsAndRunsRivalType.BATTER_RUNS
                    }
                    else -> {
                        WicketsAndRunsRivalType.BOWLER
                    }
                }
            }
    }

}
