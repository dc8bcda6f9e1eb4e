/*
 * Room entity for the matches table: one row per match, tied to its contest by contestID, with its
 * ordinal within the contest, status, saved date, start score and the match data held as a single
 * string.
 */
package com.ralsara.double_top_darts_score_board.data.entities

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * id defaults to 0 and is generated on insert. contestID has no foreign key here, so deleting a
 * contest leaves its matches in place.
 */
@Entity(tableName = MatchEntity.TABLE_NAME)
class MatchEntity(
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = ID_COLUMN)
    var id: Long = 0,
    @ColumnInfo(name = CONTEST_ID_COLUMN)
    var contestID: Long,
    @ColumnInfo(name = GAME_TYPE_COLUMN)
    var gameType: String,
    @ColumnInfo(name = CONTEST_TYPE_COLUMN)
    var contestType: String,
    @ColumnInfo(name = ORDINAL_COLUMN)
    var ordinal: Int,
    @ColumnInfo(name = MATCH_STATUS_COLUMN)
    var matchStatus: String,
    @ColumnInfo(name = SAVED_DATA_COLUMN)
    var savedDate: String,
    @ColumnInfo(name = MATCH_DATA_COLUMN)
    var matchData: String,
    @ColumnInfo(name = START_SCORE_COLUMN)
    var startScore: Int
) {
    companion object {
        const val TABLE_NAME = "matches"
        const val ID_COLUMN = "id"
        const val CONTEST_ID_COLUMN = "contest_id"
        const val GAME_TYPE_COLUMN = "game_type"
        const val CONTEST_TYPE_COLUMN = "contest_type"
        const val ORDINAL_COLUMN = "ordinal"
        const val MATCH_STATUS_COLUMN = "match_status"
        const val SAVED_DATA_COLUMN = "saved_date"
        /**
         * These two column names are private, so code outside this class cannot use them in
         * queries.
         */
        private const val MATCH_DATA_COLUMN = "match_data"
        private const val START_SCORE_COLUMN = "start_score"
    }
}
