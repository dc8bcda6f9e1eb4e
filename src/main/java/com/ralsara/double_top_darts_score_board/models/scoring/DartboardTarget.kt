/*
 * Models one dart's target as a bed type plus a segment number, and is read from JSON by Jackson
 * with unknown properties skipped. Several display strings are built once at construction from
 * those two immutable values and are left out of JSON. Each string treats the bull (segment 25)
 * specially. Score is recomputed on every read from BedType.bedValue. The mutable id defaults to
 * -1 and feeds none of the derived values.
 */
package com.ralsara.double_top_darts_score_board.models.scoring

import com.fasterxml.jackson.annotation.JsonIgnore
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import com.ralsara.double_top_darts_score_board.constants.BedTypeDisplayValues
import com.ralsara.double_top_darts_score_board.types.BedType

@JsonIgnoreProperties(ignoreUnknown = true)
class DartboardTarget(
    @field:JsonProperty val bedType: BedType = BedType.NO_BED,
    @field:JsonProperty val segment: Int,
    @field:JsonProperty var id: Int = -1
) {
    @JsonIgnore
    val bedInitialAndValueDisplay: String = when {
        segment == 25 -> when (bedType) {
            BedType.SINGLE -> "B25"
            BedType.DOUBLE -> "B50"
            else -> ""
        }
        else -> when (bedType) {
            BedType.SINGLE -> "S$segment"
            BedType.DOUBLE -> "D$segment"
            BedType.TREBLE -> "T$segment"
            BedType.ANY -> "Any $segment"
            BedType.NO_BED -> segment.toString()
        }
    }

    @JsonIgnore
    val bedAndValueDisplay: String = when {
        segment == 25 -> when (bedType) {
            BedType.SINGLE -> "B25"
            BedType.DOUBLE -> "B50"
            else -> ""
        }
        segment == 50 -> "B50"
        else -> when (bedType) {
            BedType.SINGLE -> "Single $segment"
            BedType.DOUBLE -> "Double $segment"
            BedType.TREBLE -> "Treble $segment"
            BedType.ANY -> "Any $segment"
            BedType.NO_BED -> segment.toString()
        }
    }

    @JsonIgnore
    val selectedBedDisplayValue:String = when (bedType) {
        BedType.NO_BED -> segment.toString()
        BedType.SINGLE -> {
            if (segment == 25) {
                "B25"
            } else {
                "Single $segment"
            }
        }
        BedType.DOUBLE -> {
            if (segment == 25) {
                "B50"
            } else {
                "Double $segment"
            }
        }
        BedType.TREBLE -> {
            "Treble $segment"
        }
        BedType.ANY -> {
            if (segment == 25) {
                "Any Bull"
            } else {
                "Any $segment"
            }
        }
    }

    @JsonIgnore
    val targetValueDisplay:String = when {
        // Every bull whose bed is not DOUBLE, including NO_BED and ANY, collapses to B25 here.
        segment == 25 -> if (bedType == BedType.DOUBLE) "B50" else "B25"
        segment == 50 -> "B50"
        else -> when (bedType) {
            BedType.NO_BED -> segment.toString()
            BedType.SINGLE -> segment.toString()
            BedType.DOUBLE -> segment.toString()
            BedType.TREBLE -> segment.toString()
            BedType.ANY -> "${BedTypeDisplayValues.ANY} $segment"
        }
    }

    @JsonIgnore
    val shortBedTitle:String = when (bedType) {
        BedType.NO_BED -> segment.toString()
        BedType.SINGLE -> {
            when {
                segment == 25 -> {
                    "Bull"
                }
                else -> {
                    segment.toString()
                }
            }
        }
        BedType.DOUBLE -> {
            segment.toString()
        }
        BedType.TREBLE -> {
            segment.toString()
        }
        BedType.ANY -> {
            "Any"
        }
    }

    @get:JsonIgnore
    val score: Int
        get() = BedType.bedValue(bedType) * segment
}
