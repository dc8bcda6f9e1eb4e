/*
 * Stores the inning, segment and runs of one baseball inning as observable LiveData values that
 * Jackson serializes.
 */
package com.ralsara.double_top_darts_score_board.models.baseball

import androidx.lifecycle.MutableLiveData

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Unknown JSON keys are skipped when reading.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
class BaseballInnings(
        @JsonProperty val inning: MutableLiveData<Int>,
        @JsonProperty val segment: MutableLiveData<Int>,
        @JsonProperty val runs: MutableLiveData<Int>,
)
