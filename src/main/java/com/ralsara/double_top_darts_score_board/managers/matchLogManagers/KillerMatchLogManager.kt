/*
 * Keeps an in-memory undo history for a Killer match, made of snapshots in which each rival has
 * one record and all records in a snapshot share one ordinal. addLogRecord captures every rival's
 * score, lives, killer level and throwing flags. loadLastLogRecord writes the newest snapshot back
 * into the rivals and then deletes it. loadLog replaces the whole history.
 */
package com.ralsara.double_top_darts_score_board.managers.matchLogManagers

import com.ralsara.double_top_darts_score_board.models.killer.KillerRival
import com.ralsara.double_top_darts_score_board.models.matchLog.KillerMatchLogRecord

class KillerMatchLogManager(val rivals : List<KillerRival>) : BaseMatchLogManager() {
    private val matchLog = mutableListOf<KillerMatchLogRecord>()
    /**
     * Returns the backing list itself, typed as List, so callers see later changes but cannot
     * modify it through this property.
     */
    val log : List<KillerMatchLogRecord> get() = matchLog

    // Drops every record that belongs to the highest ordinal.
    private fun removeLastLogRecord() {
        val lastOrdinal = matchLog.maxOf { it.ordinal }
        matchLog.removeAll { it.ordinal == lastOrdinal }
    }

    fun addLogRecord() {
        // The base class gets a copy, so it cannot alter the log. With three rivals, one call adds
        // three records under this ordinal.
        val ordinal = getNextOrdinal(matchLog.toMutableList())
        rivals.forEach {
            matchLog.add(
                KillerMatchLogRecord(
                    0L,
                    ordinal,
                    it.id,
                    it.matchID,
                    it.currentScore.value!!,
                    it.isAtTheOche.value!!,
                    it.isThrowingFirst.value!!
                ).also { record ->
                    record.livesRemaining = it.livesRemaining.value!!
                    record.killerLevel = it.killerLevel.value!!
                }
            )
        }
    }

    fun loadLastLogRecord() {
        // If the base class returns null, the call ends here and leaves both the rivals and the
        // log unchanged.
        val logEntries = getLastMatchLog(matchLog.toMutableList()) as MutableList<KillerMatchLogRecord>? ?: return

        logEntries.forEach { logEntry ->
            rivals.first { rival ->
                rival.id == logEntry.rivalID
            }.apply {
                currentScore.value = logEntry.currentScore
                livesRemaining.value = logEntry.livesRemaining
                killerLevel.value = logEntry.killerLevel
                isAtTheOche.value = logEntry.isAtTheOche
                isThrowingFirst.value = logEntry.isThrowingFirst
            }
        }

        removeLastLogRecord()
    }

    fun loadLog(logRecords : List<KillerMatchLogRecord>) {
        matchLog.clear()
        matchLog.addAll(logRecords)
    }
}
