/*
 * Keeps an in-memory undo history for a knock-out match as snapshots of one record per rival, all
 * sharing an ordinal. addLogRecord captures each rival's score, lives and throwing flags.
 * loadLastLogRecord restores the newest snapshot into the rivals, deletes it and returns false
 * when there was nothing to restore.
 */
package com.ralsara.double_top_darts_score_board.managers.matchLogManagers

import com.ralsara.double_top_darts_score_board.models.knockOut.KnockOutRival
import com.ralsara.double_top_darts_score_board.models.matchLog.KnockOutMatchLogRecord

class KnockOutMatchLogManager(val rivals : List<KnockOutRival>) : BaseMatchLogManager() {
    private val matchLog = mutableListOf<KnockOutMatchLogRecord>()
    val log : List<KnockOutMatchLogRecord> get() = matchLog

    // Drops every record that belongs to the highest ordinal.
    private fun removeLastLogRecord() {
        // maxOf throws NoSuchElementException on an empty list, so the log must hold at least one
        // record when this runs.
        val lastOrdinal = matchLog.maxOf { it.ordinal }
        matchLog.removeAll { it.ordinal == lastOrdinal }
    }

    fun addLogRecord() {
        val ordinal = getNextOrdinal(matchLog.toMutableList())
        // Every value is read with !!, so any rival field that is still null at this point throws
        // a NullPointerException.
        rivals.forEach {
            matchLog.add(
                KnockOutMatchLogRecord(
                    0L,
                    ordinal,
                    it.id,
                    it.matchID,
                    it.currentScore.value!!,
                    it.isAtTheOche.value!!,
                    it.isThrowingFirst.value!!
                ).also { record ->
                    record.livesRemaining = it.livesRemaining.value!!
                }
            )
        }
    }

    fun loadLastLogRecord() : Boolean {
        val logEntries = getLastMatchLog(matchLog.toMutableList()) as MutableList<KnockOutMatchLogRecord>? ?: return false

        // first throws if a record's rivalID matches no rival, so the loaded log must belong to
        // these same rivals.
        logEntries.forEach { logEntry ->
            rivals.first { rival ->
                rival.id == logEntry.rivalID
            }.apply {
                currentScore.value = logEntry.currentScore
                livesRemaining.value = logEntry.livesRemaining
                isAtTheOche.value = logEntry.isAtTheOche
                isThrowingFirst.value = logEntry.isThrowingFirst
            }
        }

        removeLastLogRecord()
        return true
    }

    fun loadLog(logRecords : List<KnockOutMatchLogRecord>) {
        matchLog.clear()
        matchLog.addAll(logRecords)
    }
}
