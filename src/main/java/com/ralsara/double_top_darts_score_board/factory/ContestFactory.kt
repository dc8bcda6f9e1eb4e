/*
 * Builds a new Contest for a chosen game and contest type, always starting with status
 * IN_PROGRESS, the formatted current date-time, and a fixed leading 0L.
 */
package com.ralsara.double_top_darts_score_board.factory

import com.ralsara.double_top_darts_score_board.models.contest.Contest
import com.ralsara.double_top_darts_score_board.types.ContestStatusType
import com.ralsara.double_top_darts_score_board.types.ContestType
import com.ralsara.double_top_darts_score_board.types.GameType
import com.ralsara.double_top_darts_score_board.utilities.getFormattedCurrentDateTime

object ContestFactory {

    /**
     * Create a new Contest object
     *
     * @param gameType GameType
     * @param contestType ContestType
     * @return Contest
     */
    fun createContest(
        gameType: GameType,
        contestType: ContestType,
    ): Contest {
        // The date-time is read at the moment of each call.
        return Contest(
            0L,
            gameType,
            contestType,
            ContestStatusType.IN_PROGRESS,
            getFormattedCurrentDateTime()
        )
    }
}
