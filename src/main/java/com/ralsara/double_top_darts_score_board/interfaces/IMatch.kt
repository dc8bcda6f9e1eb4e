/*
 * Describes a match whose id, contest link, ordinal, saved date and status can be reassigned,
 * while game type, contest type and start score stay fixed; hasFinished reports whether it is
 * over.
 */
package com.ralsara.double_top_darts_score_board.interfaces

import com.ralsara.double_top_darts_score_board.types.ContestType
import com.ralsara.double_top_darts_score_board.types.GameType
import com.ralsara.double_top_darts_score_board.types.MatchStatusType

interface IMatch {
    var id: Long
    var contestID: Long
    val gameType: GameType

    val contestType: ContestType

    val startScore: Int

    var ordinal: Int

    var savedDate: String

    var matchStatus: MatchStatusType

    fun hasFinished(): Boolean
}
