/*
 * Holds a cricket-game match whose shared fields pass to BaseMatch and are kept out of JSON, while
 * wickets and selectedTargets are serialised. Both are seeded from SharedPreferencesManager during
 * construction, so that manager must be usable before any instance is built.
 */
package com.ralsara.double_top_darts_score_board.models.cricket

import com.fasterxml.jackson.annotation.JsonIgnore
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import com.ralsara.double_top_darts_score_board.managers.dataManager.SharedPreferencesManager
import com.ralsara.double_top_darts_score_board.models.BaseMatch
import com.ralsara.double_top_darts_score_board.models.scoring.DartboardTarget
import com.ralsara.double_top_darts_score_board.types.BedType
import com.ralsara.double_top_darts_score_board.types.ContestType
import com.ralsara.double_top_darts_score_board.types.GameType
import com.ralsara.double_top_darts_score_board.types.MatchStatusType

/**
 * Unknown JSON keys are skipped during deserialisation instead of raising an error.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class CricketMatch(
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

) : BaseMatch(
    id,
    contestID,
    gameType,
    contestType,
    ordinal,
    matchStatus,
    savedDate,
    startScore
) {

    /**
     * 3 is the fallback value passed to getValue.
     */
    @JsonProperty
    var wickets: Int = SharedPreferencesManager.getValue(
        "com.ralsara.doubleTopDartsScoreBoard.prefs.CRICKET_WICKETS_KEY", 3
    )

    @JsonProperty
    var selectedTargets = mutableListOf<DartboardTarget>()

    /**
     * Must stay below the selectedTargets declaration, because initialisers and init blocks run in
     * declaration order and the list would otherwise still be null here.
     */
    init {
        initialiseSelectedSegments()
    }


    // Builds the targets in play from the comma-separated segment list stored in preferences
    private fun initialiseSelectedSegments() {
        this.selectedTargets.clear()
        val segmentsFromPrefs = SharedPreferencesManager.getValue(
            "com.ralsara.doubleTopDartsScoreBoard.prefs.CRICKET_SEGMENTS_IN_PLAY_KEY",
            "25,20,19,18,17,16,15"
        )
        // Guards blank input, since splitting an empty string gives one empty entry whose toInt
        // would throw.
        if (segmentsFromPrefs.isNotBlank()) {
            // With the fallback string this yields seven SINGLE targets for 25 through 15, with
            // list indices 0 to 6; an entry containing spaces or letters makes toInt throw
            // NumberFormatException.
            segmentsFromPrefs.split(",")
                .forEachIndexed { index, segment ->
                    val excludedSegment = DartboardTarget(
                        BedType.SINGLE,
                        segment.toInt(),
                        index
                    )
                    this.selectedTargets.add(excludedSegment)
                }
        }
    }
}
