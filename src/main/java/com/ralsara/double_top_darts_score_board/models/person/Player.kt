package com.ralsara.double_top_darts_score_board.models.person

/**
 * This data class stores a player
 *
 * @property id the id of the player
 * @property name the name of the player
 */
data class Player(
    var id : Long,
    var name : String,
    var playerType: String,
    var singleSkillLevel: Int = 0,
    var doubleSkillLevel: Int = 0,
    var trebleSkillLevel: Int = 0,
    var bull25SkillLevel: Int = 0,
    var bull50SkillLevel: Int = 0
)
