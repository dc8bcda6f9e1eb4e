/*
 * Converts per-player statistics between the stored PlayerStatsEntity and the PlayerStats model,
 * copying counts and data unchanged and storing gameType as its enum name.
 */
package com.ralsara.double_top_darts_score_board.mappers

import com.ralsara.double_top_darts_score_board.data.entities.PlayerStatsEntity
import com.ralsara.double_top_darts_score_board.models.person.PlayerStats
import com.ralsara.double_top_darts_score_board.types.GameType

/**
 * valueOf throws IllegalArgumentException when the stored gameType is not a GameType constant, and
 * mapPlayerStatsEntitiesToPlayerStats does not catch it, so one bad row fails the whole list.
 */
internal fun PlayerStatsEntity.toPlayerStats(): PlayerStats = PlayerStats(
    id = id,
    playerID = playerID,
    gameType = GameType.valueOf(gameType),
    matchesWon = matchesWon,
    matchesLost = matchesLost,
    matchesDrawn = matchesDrawn,
    data = data,
)

/**
 * The gameType string written here has to be a name valueOf accepts in toPlayerStats, or the row
 * cannot be loaded again.
 */
internal fun PlayerStats.toPlayerStatsEntity(): PlayerStatsEntity = PlayerStatsEntity(
    id = id,
    playerID = playerID,
    gameType = gameType.toString(),
    matchesWon = matchesWon,
    matchesLost = matchesLost,
    matchesDrawn = matchesDrawn,
    data = data,
)

fun mapPlayerStatsEntitiesToPlayerStats(entities: List<PlayerStatsEntity>): List<PlayerStats> = entities.map { entity -> entity.toPlayerStats() }

/**
 * Converts each record in input order for saving; an empty list gives an empty list.
 */
fun mapPlayerStatsToPlayerStatsEntities(records: List<PlayerStats>): List<PlayerStatsEntity> = records.map { stats -> stats.toPlayerStatsEntity() }
