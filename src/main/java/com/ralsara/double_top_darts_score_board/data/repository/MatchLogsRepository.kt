/*
 * Converts between MatchLogRecord models and log-record entities around MatchLogRecordDAO. Inserts
 * map the whole list to entities and pass it in one call. Reads map the entities back and then
 * shape them by game type.
 */
package com.ralsara.double_top_darts_score_board.data.repository

import com.ralsara.double_top_darts_score_board.data.dao.MatchLogRecordDAO
import com.ralsara.double_top_darts_score_board.interfaces.IMatchLogRecord
import com.ralsara.double_top_darts_score_board.mappers.mapMatchLogRecordEntitiesToMatchLogRecords
import com.ralsara.double_top_darts_score_board.mappers.mapMatchLogRecordToMatchLogRecordEntities
import com.ralsara.double_top_darts_score_board.mappers.mapMatchLogRecords
import com.ralsara.double_top_darts_score_board.models.matchLog.MatchLogRecord
import com.ralsara.double_top_darts_score_board.system.DoubleTopApplication
import com.ralsara.double_top_darts_score_board.types.GameType
import kotlinx.coroutines.flow.first

class MatchLogsRepository(private val dao: MatchLogRecordDAO){

    suspend fun deleteMatchLogRecord(matchID: Long): Int
            = dao.deleteMatchLogRecord(matchID = matchID)

    suspend fun insertMatchLogRecords(records: List<MatchLogRecord>)
            = dao.insertMatchLogRecords(entities = mapMatchLogRecordToMatchLogRecordEntities(records))

    /**
     * Mapping runs in two steps: entities become MatchLogRecord objects, then mapMatchLogRecords
     * uses gameType to produce IMatchLogRecord values. Only the flow's first emission is used, and
     * a null one makes !! throw.
     */
    suspend fun selectMatchLogRecords(gameType: GameType, matchID: Long): List<IMatchLogRecord> {
        return mapMatchLogRecords(
            gameType,
            dao.selectMatchLogRecords(matchID = matchID)
                .first()!!
                .let(::mapMatchLogRecordEntitiesToMatchLogRecords)
        )
    }

    companion object{
        val matchLogRepository: MatchLogsRepository =
            DoubleTopApplication.instance.matchLogRepository
    }
}
