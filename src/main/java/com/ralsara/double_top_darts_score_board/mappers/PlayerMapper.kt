/*
 * Copies player fields one to one between the stored PlayerEntity row and the Player model in both
 * directions, converting nothing, so a round trip gives back the same field values.
 */
package com.ralsara.double_top_darts_score_board.mappers

import com.ralsara.double_top_darts_score_board.data.entities.PlayerEntity
import com.ralsara.double_top_darts_score_board.models.person.Player

internal fun PlayerEntity.toPlayer(): Player = Player(
    id = id,
    name = name,
    playerType = playerType,
    singleSkillLevel = singleSkillLevel,
    doubleSkillLevel = doubleSkillLevel,
    trebleSkillLevel = trebleSkillLevel,
    bull25SkillLevel = bull25SkillLevel,
    bull50SkillLevel = bull50SkillLevel
)

internal fun Player.toPlayerEntity(): PlayerEntity = PlayerEntity(
    id = id,
    name = name,
    playerType = playerType,
    singleSkillLevel = singleSkillLevel,
    doubleSkillLevel = doubleSkillLevel,
    trebleSkillLevel = trebleSkillLevel,
    bull25SkillLevel = bull25SkillLevel,
    bull50SkillLevel = bull50SkillLevel
)

/**
 * Converts every entity in input order; an empty list gives an empty list.
 */
fun mapPlayerEntitiesToPlayers(entities: List<PlayerEntity>): List<Player> = entities.map { entity -> entity.toPlayer() }
