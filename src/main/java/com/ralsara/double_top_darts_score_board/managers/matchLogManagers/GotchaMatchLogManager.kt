/*
 * Keeps an in-memory undo history for a Gotcha match, one snapshot per addLogRecord call holding a
 * record per rival. Each record carries that rival's score, scoring status, oche flag and
 * first-thrower flag. loadLastLogRecord pushes the newest snapshot back into the rivals and then
 * removes it, so repeated calls undo one step at a time. loadLog swaps in a whole history, for
 * example one read back from storage.
 */
package com.ralsara.double_top_darts_score_board.managers.matchLogManagers

import com.ralsara.double_top_darts_score_board.models.gotcha.GotchaRival
import com.ralsara.double_top_darts_score_board.models.matchLog.GotchaMatchLogRecord

class GotchaMatchLogManager(val rivals: List<GotchaRival>) : BaseMatchLogManager() {
    private val matchLog: MutableList<GotchaMatchLogRecord> = ArrayList()

    // Drops every record that belongs to the highest ordinal.
    private fun removeLastLogRecord() {
        // With ordinals 3, 3, 4, 4 this removes both records carrying 4. maxBy throws on an empty
        // list, but the call happens only after a snapshot was found.
        val lastLog = matchLog.maxBy { it.ordinal }.ordinal

        matchLog.removeAll { rec ->
            return@removeAll rec.ordinal == lastLog
        }
    }

    fun addLogRecord() {
        // All records built in this pass share the ordinal, making one snapshot.
        val lastOrdinal = getNextOrdinal(matchLog.toMutableList())

        rivals.forEach { rival ->
            val currLog = GotchaMatchLogRecord(
                id = 0,
                ordinal = lastOrdinal,
                rivalID = rival.id,
                matchID = rival.matchID,
                currentScore = rival.currentScore.value!!,
                isAtTheOche = rival.isAtTheOche.value!!,
                isThrowingFirst = rival.isThrowingFirst.value!!
            )
            // scoringStatus is set after construction because it is not a constructor argument; !!
            // throws if it is null.
            currLog.scoringStatus = rival.scoringStatus.value!!
            matchLog.add(currLog)
        }
    }

    /**
     * Hands out the live internal list rather than a copy.
     */
    fun getLog() = matchLog

    fun loadLastLogRecord() {
        val lastRecord = getLastMatchLog(matchLog.toMutableList()) as MutableList<GotchaMatchLogRecord>?

        if (lastRecord != null) {
            // Each record finds its rival by id; first throws if none matches.
            lastRecord.forEach { logRec ->
                val rival = rivals.first { it.id == logRec.rivalID }
                rival.currentScore.value = logRec.currentScore
                rival.scoringStatus.value = logRec.scoringStatus
                rival.isAtTheOche.value = logRec.isAtTheOche
                rival.isThrowingFirst.value = logRec.isThrowingFirst
            }
            // Deleting the restored snapshot makes the next call reach the one before it.
            removeLastLogRecord()
        }
    }

    fun loadLog(logRecords: List<GotchaMatchLogRecord>) {
        matchLog.clear()
        matchLog.addAll(logRecords)
    }
}
