/*
 * One round of a Bob's 27 game: the board target aimed at and the score for it, both held as
 * LiveData and both written to JSON.
 */
package com.ralsara.double_top_darts_score_board.models.bobs27

import androidx.lifecycle.MutableLiveData

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import com.ralsara.double_top_darts_score_board.models.scoring.DartboardTarget

@JsonIgnoreProperties(ignoreUnknown = true)
class Bobs27Round(
        @JsonProperty val target: MutableLiveData<DartboardTarget>,
        @JsonProperty val score: MutableLiveData<Int>
)
