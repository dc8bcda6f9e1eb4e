/*
 * Keeps an in-memory undo history for a round-the-board match. Each addLogRecord call stores one
 * record per rival, holding the score, darts thrown, segments hit and throwing flags, and all
 * records from that call share one ordinal. loadLastLogRecord copies the newest snapshot back into
 * the rivals and then removes it. It returns false when the base class returns nothing.
 */
package com.ralsara.double_top_darts_score_board.managers.matchLogManagers

import com.ralsara.double_top_darts_score_board.models.matchLog.RoundTheBoardMatchLogRecord
import com.ralsara.double_top_darts_score_board.models.roundTheBoard.RoundTheBoardRival

class RoundTheBoardMatchLogManager(val rivals : List<RoundTheBoardRival>) : BaseMatchLogManager() {
    private val matchLog = mutableListOf<RoundTheBoardMatchLogRecord>()
    val log : List<RoundTheBoardMatchLogRecord> get() = matchLog

    // Drops every record that belongs to the highest ordinal.
    private fun removeLastLogRecord() {
        val lastOrdinal = matchLog.maxOf { it.ordinal }
        matchLog.removeAll { it.ordinal == lastOrdinal }
    }

    fun addLogRecord() {
        val ordinal = getNextOrdinal(matchLog.toMutableList())
        rivals.forEach {
            matchLog.add(
                RoundTheBoardMatchLogRecord(
                    0L,
                    ordinal,
                    it.id,
                    it.matchID,
                    it.currentScore.value!!,
                    it.isAtTheOche.value!!,
                    it.isThrowingFirst.value!!
                ).also { record ->
                    record.dartsThrown = it.dartsThrown.value!!
                    // The rival's segmentsHit is stored in the record's targetsHit field, and on
                    // undo it is read back from there into segmentsHit.
                    record.targetsHit = it.segmentsHit.value!!
                }
            )
        }
    }

    fun loadLastLogRecord() : Boolean {
        // A null result returns false before any rival is touched or any record is removed.
        val logEntries = getLastMatchLog(matchLog.toMutableList()) as MutableList<RoundTheBoardMatchLogRecord>? ?: return false

        logEntries.forEach { logEntry ->
            rivals.first { rival ->
                rival.id == logEntry.rivalID
            }.apply {
                currentScore.value = logEntry.currentScore
                dartsThrown.value = logEntry.dartsThrown
                segmentsHit.value = logEntry.targetsHit
                isAtTheOche.value = logEntry.isAtTheOche
                isThrowingFirst.value = logEntry.isThrowingFirst
            }
        }

        // Removal runs only after the values are restored, so the snapshot just applied leaves the
        // log and a later call works on the one that is then newest.
        removeLastLogRecord()
        return true
    }

    fun loadLog(logRecords : List<RoundTheBoardMatchLogRecord>) {
        // Clearing first makes the given records replace the history instead of being appended to
        // it, so ordinals from the old log cannot mix with the new ones.
        matchLog.clear()
        matchLog.addAll(logRecords)
    }
}
