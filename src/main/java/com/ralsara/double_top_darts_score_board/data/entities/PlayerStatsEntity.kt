package com.ralsara.double_top_darts_score_board.data.entities

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Room table of per-player statistics. The id has no default but is generated: a row saved with id
 * 0 gets the next free id.
 */
@Entity(tableName = PlayerStatsEntity.TABLE_NAME)
class PlayerStatsEntity(
    @PrimaryKey(autoGenerate = true) @ColumnInfo(name = ID_COLUMN) var id: Long,
    @ColumnInfo(name = PLAYER_ID_COLUMN) var playerID: Long,
    @ColumnInfo(name = GAME_TYPE_COLUMN) var gameType: String,
    @ColumnInfo(name = WON_COLUMN) var matchesWon: Int,
    @ColumnInfo(name = LOST_COLUMN) var matchesLost: Int,
    @ColumnInfo(name = DRAWN_COLUMN) var matchesDrawn: Int,
    @ColumnInfo(name = DATA_COLUMN) var data: String
){

    /**
     * These names are the stored column names. Renaming one changes the table layout Room expects.
     */
    companion object {
        const val TABLE_NAME = "player_stats"
        const val ID_COLUMN = "id"
        const val PLAYER_ID_COLUMN =  "player_id"
        const val GAME_TYPE_COLUMN = "game_type"
        private const val DATA_COLUMN = "data"
        private const val WON_COLUMN =  "matches_won"
        private const val LOST_COLUMN = "matches_lost"
        private const val DRAWN_COLUMN = "matches_drawn"
    }
}
