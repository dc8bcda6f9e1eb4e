package com.ralsara.double_top_darts_score_board.data.entities

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * The id has no default but is generated: a record saved with id 0 gets the next free id.
 * rivalID and matchID have no foreign key, so deleting a match does not delete its records.
 */
@Entity(tableName = MatchLogRecordEntity.TABLE_NAME)
class MatchLogRecordEntity(
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = ID_COLUMN)
    var id: Long,
    @ColumnInfo(name = ORDINAL_COLUMN)
    var ordinal: Int,
    @ColumnInfo(name = RIVAL_ID_COLUMN)
    var rivalID: Long,
    @ColumnInfo(name = MATCH_ID_COLUMN)
    var matchID: Long,
    @ColumnInfo(name = CURRENT_SCORE_COLUMN)
    var currentScore: Int,
    @ColumnInfo(name = IS_AT_THE_OCHE_COLUMN)
    var isAtTheOche: Boolean,
    @ColumnInfo(name = IS_THROWING_FIRST_COLUMN)
    var isThrowingFirst: Boolean,
    @ColumnInfo(name = RIVAL_DATA_COLUMN)
    var rivalData: String
) {
    /**
     * Room stores the two Boolean fields as INTEGER 0 or 1.
     */
    companion object {
        const val TABLE_NAME = "match_log_records"
        const val ID_COLUMN = "id"
        private const val ORDINAL_COLUMN = "ordinal"
        const val RIVAL_ID_COLUMN = "rival_id"
        const val MATCH_ID_COLUMN = "match_id"
        private const val CURRENT_SCORE_COLUMN = "current_score"
        private const val IS_AT_THE_OCHE_COLUMN = "is_at_the_oche"
        private const val IS_THROWING_FIRST_COLUMN = "is_throwing_first"
        private const val RIVAL_DATA_COLUMN = "rival_data"
    }
}
