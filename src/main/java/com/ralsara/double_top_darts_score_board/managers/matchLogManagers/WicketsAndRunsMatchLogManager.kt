/*
 * Keeps an in-memory undo history for a wickets-and-runs match. Each addLogRecord call adds one
 * record per rival, holding the score, wickets remaining, rival type, innings and throwing flags,
 * and all records from that call share one ordinal. loadLastLogRecord writes the newest snapshot
 * back into the rivals and then removes it. It returns nothing, so callers cannot tell whether a
 * restore happened. loadLog swaps in a whole history.
 */
package com.ralsara.double_top_darts_score_board.managers.matchLogManagers

import com.ralsara.double_top_darts_score_board.models.matchLog.WicketsAndRunsMatchLogRecord
import com.ralsara.double_top_darts_score_board.models.wicketsAndRuns.WicketsAndRunsRival

class WicketsAndRunsMatchLogManager(val rivals : List<WicketsAndRunsRival>) : BaseMatchLogManager() {
    private val matchLog = mutableListOf<WicketsAndRunsMatchLogRecord>()
    val log : List<WicketsAndRunsMatchLogRecord> get() = matchLog

    // Drops every record that belongs to the highest ordinal.
    private fun removeLastLogRecord() {
        val lastOrdinal = matchLog.maxOf { it.ordinal }
        matchLog.removeAll { it.ordinal == lastOrdinal }
    }

    fun addLogRecord() {
        val ordinal = getNextOrdinal(matchLog.toMutableList())
        rivals.forEach {
            matchLog.add(
                WicketsAndRunsMatchLogRecord(
                    0L,
                    ordinal,
                    it.id,
                    it.matchID,
                    it.currentScore.value!!,
                    it.isAtTheOche.value!!,
                    it.isThrowingFirst.value!!
                ).also { record ->
                    record.wicketsRemaining = it.wicketsRemaining.value!!
                    // Rival type and innings are captured with the score so that undoing also
                    // restores them, not only the runs and wickets.
                    record.rivalType = it.rivalType.value!!
                    record.innings = it.innings.value!!
                }
            )
        }
    }

    fun loadLastLogRecord() {
        // On a null result the method returns silently, and neither the rivals nor the log change.
        val logEntries = getLastMatchLog(matchLog.toMutableList()) as MutableList<WicketsAndRunsMatchLogRecord>? ?: return

        // first throws NoSuchElementException when a record's rivalID has no matching rival.
        logEntries.forEach { logEntry ->
            rivals.first { rival ->
                rival.id == logEntry.rivalID
            }.apply {
                innings.value = logEntry.innings
                wicketsRemaining.value = logEntry.wicketsRemaining
                currentScore.value = logEntry.currentScore
                rivalType.value = logEntry.rivalType
                isAtTheOche.value = logEntry.isAtTheOche
                isThrowingFirst.value = logEntry.isThrowingFirst
            }
        }

        // Runs after every rival is restored. It relies on maxOf, which throws on an empty log.
        removeLastLogRecord()
    }

    fun loadLog(logRecords : List<WicketsAndRunsMatchLogRecord>) {
        matchLog.clear()
        matchLog.addAll(logRecords)
    }
}
