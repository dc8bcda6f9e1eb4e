/*
 * Holds one contest's ID, game type, contest type, status and saved date as mutable fields,
 * compared and copied by value.
 */
package com.ralsara.double_top_darts_score_board.models.contest

import com.ralsara.double_top_darts_score_board.types.ContestStatusType
import com.ralsara.double_top_darts_score_board.types.ContestType
import com.ralsara.double_top_darts_score_board.types.GameType

data class Contest(
    var id: Long,
    var gameType: GameType,
    var contestType: ContestType,
    var contestStatus: ContestStatusType,
    var savedDate: String
)
