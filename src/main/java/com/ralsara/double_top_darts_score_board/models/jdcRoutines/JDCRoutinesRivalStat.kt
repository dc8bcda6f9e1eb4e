/*
 * A flat, Jackson-serialized record of one turn's results: round, routine and turn index, then
 * each of three targets' segment, bed name and hit count, plus shanghais hit.
 */
package com.ralsara.double_top_darts_score_board.models.jdcRoutines

import com.fasterxml.jackson.annotation.JsonProperty

class JDCRoutinesRivalStat(
    @JsonProperty var round: Int,
    @JsonProperty var routine: Int,
    @JsonProperty var turn: Int,
    @JsonProperty var target1Segment: Int,
    @JsonProperty var target1Bed: String,
    @JsonProperty var target1Hits: Int,
    @JsonProperty var target2Segment: Int,
    @JsonProperty var target2Bed: String,
    @JsonProperty var target2Hits: Int,
    @JsonProperty var target3Segment: Int,
    @JsonProperty var target3Bed: String,
    @JsonProperty var target3Hits: Int,
    @JsonProperty var shanghaisHit: Int
) {
}
