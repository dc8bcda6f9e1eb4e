/*
 * Converts contests between ContestEntity, which holds game type, contest type and status as
 * strings, and Contest, which holds them as enums.
 */
package com.ralsara.double_top_darts_score_board.mappers

import com.ralsara.double_top_darts_score_board.data.entities.ContestEntity
import com.ralsara.double_top_darts_score_board.models.contest.Contest
import com.ralsara.double_top_darts_score_board.types.ContestStatusType
import com.ralsara.double_top_darts_score_board.types.ContestType
import com.ralsara.double_top_darts_score_board.types.GameType
import com.ralsara.double_top_darts_score_board.utilities.getFormattedCurrentDateTime

/**
 * Each string must exactly match an enum constant name, or valueOf throws
 * IllegalArgumentException.
 */
fun ContestEntity.toContest(): Contest =
    Contest(
        id = id,
        gameType = GameType.valueOf(gameType),
        contestType = ContestType.valueOf(contestType),
        contestStatus = ContestStatusType.valueOf(contestStatus),
        savedDate = savedDate
    )
/**
 * savedDate is restamped with the current time on every conversion, and the Contest's own
 * savedDate is dropped.
 */
fun Contest.toContestEntity(): ContestEntity =
    ContestEntity(
        id = id,
        gameType = gameType.toString(),
        contestType = contestType.toString(),
        contestStatus = contestStatus.toString(),
        savedDate = getFormattedCurrentDateTime()
    )
