/*
 * Room entity for the contests table: one row per contest, with its game type, contest type,
 * status and saved date all stored as strings.
 */
package com.ralsara.double_top_darts_score_board.data.entities

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * The id is generated: a contest saved with the default 0 gets the next free id.
 */
@Entity(tableName = ContestEntity.TABLE_NAME)
class ContestEntity(
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = ID_COLUMN)
    var id: Long = 0,
    @ColumnInfo(name = GAME_TYPE_COLUMN)
    var gameType: String,
    @ColumnInfo(name = CONTEST_TYPE_COLUMN)
    var contestType: String,
    @ColumnInfo(name = CONTEST_STATUS_COLUMN)
    var contestStatus: String,
    @ColumnInfo(name = SAVED_DATA_COLUMN)
    var savedDate: String
) {
    companion object {
        const val TABLE_NAME = "contests"
        const val ID_COLUMN = "id"
        const val GAME_TYPE_COLUMN = "game_type"
        const val CONTEST_TYPE_COLUMN = "contest_type"
        const val CONTEST_STATUS_COLUMN = "contest_status"
        const val SAVED_DATA_COLUMN = "saved_date"
    }
}
