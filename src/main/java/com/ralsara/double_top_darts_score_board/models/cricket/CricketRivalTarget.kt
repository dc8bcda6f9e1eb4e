/*
 * Tracks a rival's progress on one segment: its dartboard target, the wickets left and its open or
 * closed status. All three are serialized, and the counters are observable LiveData that can
 * change in place.
 */
package com.ralsara.double_top_darts_score_board.models.cricket

import androidx.lifecycle.MutableLiveData
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import com.ralsara.double_top_darts_score_board.models.scoring.DartboardTarget
import com.ralsara.double_top_darts_score_board.types.CricketSegmentStatusType

@JsonIgnoreProperties(ignoreUnknown = true)
data class CricketRivalTarget(
    @JsonProperty
    var target: DartboardTarget,

    @JsonProperty
    val wicketsRemaining: MutableLiveData<Int>,

    @JsonProperty
    val status: MutableLiveData<CricketSegmentStatusType>
)
