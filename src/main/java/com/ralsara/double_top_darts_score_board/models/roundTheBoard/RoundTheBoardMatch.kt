/*
 * Models a Round The Board match. The shared match fields go to BaseMatch and are left out of
 * JSON, so bedType and finishSegment are the only serialised properties. Both are read from shared
 * preferences when the match is built. From those two values an ordered target list is rebuilt on
 * every access. The query methods use it to turn a rival's current segment into an index, the next
 * target, the number of targets left, or up to three targets for a turn. Callers pass segment
 * numbers, except to getSegment, which takes an index.
 */
package com.ralsara.double_top_darts_score_board.models.roundTheBoard

import com.fasterxml.jackson.annotation.JsonIgnore
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import com.ralsara.double_top_darts_score_board.constants.Values
import com.ralsara.double_top_darts_score_board.managers.dataManager.SharedPreferencesManager
import com.ralsara.double_top_darts_score_board.models.BaseMatch
import com.ralsara.double_top_darts_score_board.types.BedType
import com.ralsara.double_top_darts_score_board.types.ContestType
import com.ralsara.double_top_darts_score_board.types.GameType
import com.ralsara.double_top_darts_score_board.types.MatchStatusType

@JsonIgnoreProperties(ignoreUnknown = true)
class RoundTheBoardMatch : BaseMatch {
    @JsonIgnore
    override var id: Long

    @JsonIgnore
    override var contestID: Long

    @JsonIgnore
    override var gameType: GameType

    @JsonIgnore
    override var contestType: ContestType

    @JsonIgnore
    override var ordinal: Int

    @JsonIgnore
    override var matchStatus: MatchStatusType

    @JsonIgnore
    override var savedDate: String

    @JsonIgnore
    override var startScore: Int

    @JsonProperty
    var bedType: BedType

    @JsonProperty
    val finishSegment: String

    /**
     * A fresh list is built on each read, so a change to bedType alters the targets at once.
     * Callers may also change a returned list without affecting later reads.
     */
    @get:JsonIgnore
    private val segments: MutableList<Int>
        get() {
            val segments: MutableList<Int> = mutableListOf(
                1,  2,  3,  4,  5,  6,  7,  8,  9,  10,
                11, 12, 13, 14, 15, 16, 17, 18, 19, 20
            )

            // Bull (25) is added as the last target only when finishSegment is exactly "Bull" and
            // the bed is single or double, giving 21 targets. A treble bed or any other finish
            // keeps the 20 numbered segments.
            return if (this.finishSegment == "Bull" && (this.bedType == BedType.SINGLE || this.bedType == BedType.DOUBLE)) {
                segments.add(25)
                segments
            } else
                segments
        }

    constructor(
        id: Long,
        contestID: Long, gameType: GameType, contestType: ContestType,
        ordinal: Int, matchStatus: MatchStatusType, savedDate: String,
        startScore: Int
    )
            : super(id, contestID, gameType, contestType, ordinal, matchStatus, savedDate, startScore) {
        this.id = id
        this.contestID = contestID
        this.gameType = gameType
        this.contestType = contestType
        this.ordinal = ordinal
        this.matchStatus = matchStatus
        this.savedDate = savedDate
        this.startScore = startScore
        // Bed type and finish are fixed from preferences at construction time, not when the match
        // is played. BedType.valueOf throws IllegalArgumentException if the stored string names no
        // constant.
        this.bedType = BedType.valueOf(SharedPreferencesManager.getValue("com.ralsara.doubleTopDartsScoreBoard.prefs.ROUND_THE_BOARD_BED_TYPE_KEY", Values.ROUND_THE_BOARD_DEFAULT_SEGMENT_TYPE))
        this.finishSegment = SharedPreferencesManager.getValue("com.ralsara.doubleTopDartsScoreBoard.prefs.ROUND_THE_BOARD_LAST_TARGET_KEY", "Bull")
    }

    @JsonIgnore
    fun getDartsRequired(currentSegment: Int): Int {
        val segments: MutableList<Int> = segments
        val index: Int = segments.indexOf(currentSegment)

        return (segments.size - index) - 1
    }

    @JsonIgnore
    fun getNextSegment(currentSegment: Int, increment: Int): Int {
        val segments: MutableList<Int> = segments
        val index: Int = getSegmentIndex(currentSegment)
        // An index past the end falls back to the last target. With Bull included, segment 19
        // (index 18) plus an increment of 3 gives index 21, which has no entry, so 25 is returned.
        val segment: Int? = segments.getOrNull(index + increment)

        return segment ?: (segments[segments.size - 1])
    }

    @JsonIgnore
    fun getSegment(segmentIndex: Int): Int? {
        return segments.getOrNull(segmentIndex)
    }

    @JsonIgnore
    fun getSegmentIndex(currentSegment: Int): Int {
        return segments.indexOf(currentSegment)
    }

    @JsonIgnore
    fun getSegmentsForTurn(currentSegment: Int): MutableList<Int> {
        val segments = segments
        val index: Int = segments.indexOf(currentSegment)
        val tempList: MutableList<Int> = mutableListOf()

        // Collects at most three targets from currentSegment onward, and fewer near the end. For
        // example, 19 gives [19, 20, 25] with Bull and [19, 20] without it.
        for (i in index..<segments.size) {
            tempList.add(segments[i])

            if (tempList.size == 3)
                break
        }

        return tempList
    }

    @JsonIgnore
    fun segmentCount(): Int {
        return segments.size
    }
}
