/*
 * Room entity for the players table: a name, a player type string and five skill levels, one each
 * for single, double, treble, bull 25 and bull 50.
 */
package com.ralsara.double_top_darts_score_board.data.entities

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * The order of the constructor parameters sets the table's column order, which the seed INSERT in
 * AppDatabase relies on; reordering them would put the seeded values into the wrong columns. Skill
 * levels default to 0 when not given, whereas the seeded BYE and guest rows store 1.
 */
@Entity(tableName = PlayerEntity.TABLE_NAME)
class PlayerEntity(
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = ID_COLUMN)
    var id: Long = 0,
    @ColumnInfo(name = NAME_COLUMN)
    var name: String,
    @ColumnInfo(name = PLAYER_TYPE_COLUMN)
    var playerType: String,
    @ColumnInfo(name = SINGLE_SKILL_LEVEL_COLUMN)
    var singleSkillLevel: Int = 0,
    @ColumnInfo(name = DOUBLE_SKILL_LEVEL_COLUMN)
    var doubleSkillLevel: Int = 0,
    @ColumnInfo(name = TREBLE_SKILL_LEVEL_COLUMN)
    var trebleSkillLevel: Int = 0,
    @ColumnInfo(name = BULL_25_SKILL_LEVEL_COLUMN)
    var bull25SkillLevel: Int = 0,
    @ColumnInfo(name = BULL_50_SKILL_LEVEL_COLUMN)
    var bull50SkillLevel: Int = 0
) {
    companion object {
        const val TABLE_NAME = "players"
        const val ID_COLUMN = "id"
        const val NAME_COLUMN = "name"
        const val PLAYER_TYPE_COLUMN = "player_type"
        private const val SINGLE_SKILL_LEVEL_COLUMN = "single_skill_level"
        private const val DOUBLE_SKILL_LEVEL_COLUMN = "double_skill_level"
        private const val TREBLE_SKILL_LEVEL_COLUMN = "treble_skill_level"
        private const val BULL_25_SKILL_LEVEL_COLUMN = "bull_25_skill_level"
        private const val BULL_50_SKILL_LEVEL_COLUMN = "bull_50_skill_level"
    }
}
