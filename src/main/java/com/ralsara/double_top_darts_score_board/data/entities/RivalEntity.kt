package com.ralsara.double_top_darts_score_board.data.entities

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Room table with one row per player in a match. The id defaults to 0 so callers may omit it; the
 * id is generated, so a rival saved with 0 gets the next free id.
 */
@Entity(tableName = RivalEntity.TABLE_NAME)
class RivalEntity(
    @PrimaryKey(autoGenerate = true) @ColumnInfo(name = ID_COLUMN) var id: Long = 0 ,
    @ColumnInfo(name = PLAYER_ID_COLUMN) var playerID: Long,
    @ColumnInfo(name = MATCH_ID_COLUMN) var matchID: Long,
    @ColumnInfo(name = ORDINAL_COLUMN) var ordinal: Int,
    @ColumnInfo(name = TEAM_ORDINAL_COLUMN) var teamOrdinal: Int,
    @ColumnInfo(name = CURRENT_SCORE_COLUMN) var currentScore: Int,
    @ColumnInfo(name = IS_AT_THE_OCHE_COLUMN) var isAtTheOche: Boolean,
    @ColumnInfo(name = IS_THROWING_FIRST_COLUMN) var isThrowingFirst: Boolean,
    @ColumnInfo(name = MATCH_DATA_COLUMN) var matchData: String){

    /**
     * The public names are exposed for use outside the entity. The private ones only feed the
     * column annotations, but renaming any of them still changes the stored schema.
     */
    companion object{
        const val TABLE_NAME: String = "rivals"
        const val ID_COLUMN: String = "id"
        const val PLAYER_ID_COLUMN: String = "player_id"
        const val MATCH_ID_COLUMN: String = "match_id"
        private const val ORDINAL_COLUMN: String = "ordinal"
        private const val TEAM_ORDINAL_COLUMN: String = "team_ordinal"
        private const val CURRENT_SCORE_COLUMN: String = "current_score"
        private const val IS_AT_THE_OCHE_COLUMN: String = "is_at_the_oche"
        private const val IS_THROWING_FIRST_COLUMN: String = "is_throwing_first"
        private const val MATCH_DATA_COLUMN: String = "match_data"
    }
}
