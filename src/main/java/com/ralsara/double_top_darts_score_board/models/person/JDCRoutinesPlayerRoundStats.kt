package com.ralsara.double_top_darts_score_board.models.person

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * This class stores the stats for a specific round for a JDC Routines Player
 *
 * @property routine value to store the routine that the stats were recorded for
 * @property turn value to store the turn in the current routine that the stats was for
 * @property round value to store the round in the current turn of the routine that the stats were
 * for
 * @property target1Segment value to hold the number for target 1's segment being hit
 * @property target1Bed value to hold the bed for target 1's segment being hit
 * @property target1Hits value to hold the number of darts that hit target 1
 * @property target2Segment value to hold the number for target 2's segment being hit
 * @property target2Bed value to hold the bed for target 2's segment being hit
 * @property target2Hits value to hold the number of darts that hit target 2
 * @property target3Segment value to hold the number for target 3's segment being hit
 * @property target3Bed value to hold the bed for the target 3's segment being hit
 * @property target3Hits value to hold the number of darts that hit target 3
 * @property shanghaisHit value to hold the number of shanghais hit in the round for the current
 * routine
 */
class JDCRoutinesPlayerRoundStats(
    @field:JsonProperty var routine : Int,
    @field:JsonProperty var turn : Int,
    @field:JsonProperty var round : Int = 0,
    @field:JsonProperty var target1Segment : Int = 0,
    @field:JsonProperty var target1Bed : String = "",
    @field:JsonProperty var target1Hits : Int = 0,
    @field:JsonProperty var target2Segment : Int = 0,
    @field:JsonProperty var target2Bed : String = "",
    @field:JsonProperty var target2Hits : Int = 0,
    @field:JsonProperty var target3Segment : Int = 0,
    @field:JsonProperty var target3Bed : String = "",
    @field:JsonProperty var target3Hits : Int = 0,
    @field:JsonProperty var shanghaisHit : Int = 0
)
