/*
 * Records the target and observable score of one round.
 */
package com.ralsara.double_top_darts_score_board.models.halveIt

import androidx.lifecycle.MutableLiveData
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import com.ralsara.double_top_darts_score_board.models.scoring.DartboardTarget

@JsonIgnoreProperties(ignoreUnknown = true)
class HalveItRound(
    val target: DartboardTarget,
    @field:JsonProperty
    val score: MutableLiveData<Int>,
) {

    /**
     * Read once from the target when the round is created and serialised alongside the score; it
     * is not recomputed afterwards.
     */
    @JsonProperty
    val roundBed: String = target.selectedBedDisplayValue

}
