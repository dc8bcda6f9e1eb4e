/*
 * Keeps an in-memory undo history for a Halve-It match, one snapshot of all rivals per
 * addLogRecord call. Each record carries a rival's score, flags and a copy of its round list.
 * loadLastLogRecord restores the newest snapshot into the rivals, drops it, and reports whether
 * anything was restored.
 */
package com.ralsara.double_top_darts_score_board.managers.matchLogManagers

import com.ralsara.double_top_darts_score_board.models.halveIt.HalveItRival
import com.ralsara.double_top_darts_score_board.models.halveIt.HalveItRound
import com.ralsara.double_top_darts_score_board.models.matchLog.HalveItMatchLogRecord

class HalveItMatchLogManager(val rivals: List<HalveItRival>) : BaseMatchLogManager() {
    private val matchLog: MutableList<HalveItMatchLogRecord> = ArrayList()

    // Drops every record that belongs to the highest ordinal.
    private fun removeLastLogRecord() {
        // With ordinals 1, 2, 2 this finds 2 and removes both records of that snapshot. maxBy
        // would throw on an empty list, but a group was found before this is called.
        val lastLog = matchLog.maxBy { it.ordinal }.ordinal

        matchLog.removeAll { rec ->
            return@removeAll rec.ordinal == lastLog
        }
    }

    fun addLogRecord() {
        // The same ordinal goes on every rival's record in this pass.
        val lastOrdinal = getNextOrdinal(matchLog.toMutableList())

        rivals.forEach { rival ->
            val rounds = ArrayList<HalveItRound>()

            // The round list is rebuilt from new HalveItRound objects, so the record shares
            // neither the list nor its rounds with the rival.
            rival.rounds.value!!.forEach { round ->
                rounds.add(HalveItRound(round.target, round.score))
            }

            val currLog = HalveItMatchLogRecord(
                id = 0,
                ordinal = lastOrdinal,
                rivalID = rival.id,
                matchID = rival.matchID,
                currentScore = rival.currentScore.value!!,
                isAtTheOche = rival.isAtTheOche.value!!,
                isThrowingFirst = rival.isThrowingFirst.value!!
            )
            // rounds is assigned after construction because the constructor takes no rounds
            // argument.
            currLog.rounds = rounds
            matchLog.add(currLog)
        }
    }

    fun getLog() = matchLog

    /**
     * Returns true after restoring a snapshot and false when getLastMatchLog gives null, in which
     * case rivals and log stay unchanged.
     */
    fun loadLastLogRecord(): Boolean {
        val lastRecord = getLastMatchLog(matchLog.toMutableList()) as MutableList<HalveItMatchLogRecord>?

        if (lastRecord != null) {
            lastRecord.forEach { logRec ->
                val rival = rivals.first { it.id == logRec.rivalID }
                rival.currentScore.value = logRec.currentScore
                // The rounds are copied again on the way back, so the rival never holds objects
                // that belong to the log record.
                val rounds = ArrayList<HalveItRound>()

                logRec.rounds.forEach { round ->
                    rounds.add(HalveItRound(round.target, round.score))
                }

                rival.rounds.value = rounds
                rival.isAtTheOche.value = logRec.isAtTheOche
                rival.isThrowingFirst.value = logRec.isThrowingFirst
            }
            // Removing the restored snapshot lets the next undo reach the one before it.
            removeLastLogRecord()

            return true
        }

        return false
    }

    /**
     * Clearing first prevents duplicate ordinals from mixing old and loaded records.
     */
    fun loadLog(logRecords: List<HalveItMatchLogRecord>) {
        matchLog.clear()
        matchLog.addAll(logRecords)
    }
}
