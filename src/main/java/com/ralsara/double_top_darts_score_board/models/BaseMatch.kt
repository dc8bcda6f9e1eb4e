/*
 * Holds the fields every match shares and decides when a match counts as over. startScore and
 * hasFinished carry JsonIgnore, so JSON handling skips them.
 */
package com.ralsara.double_top_darts_score_board.models

import com.fasterxml.jackson.annotation.JsonIgnore
import com.ralsara.double_top_darts_score_board.interfaces.IMatch
import com.ralsara.double_top_darts_score_board.types.ContestType
import com.ralsara.double_top_darts_score_board.types.GameType
import com.ralsara.double_top_darts_score_board.types.MatchStatusType

open class BaseMatch(
    override var id: Long,
    override var contestID: Long,
    override var gameType: GameType,
    override var contestType: ContestType,
    override var ordinal: Int,
    override var matchStatus: MatchStatusType,
    override var savedDate: String,
    @field:JsonIgnore override var startScore: Int
) : IMatch
{
    // Returns true only for FINISHED_WON or FINISHED_DRAWN; every other matchStatus, including any
    // new one, counts as still unfinished.
    @JsonIgnore
    override fun hasFinished() : Boolean
    {
        return (matchStatus == MatchStatusType.FINISHED_WON || matchStatus == MatchStatusType.FINISHED_DRAWN)
    }
}
