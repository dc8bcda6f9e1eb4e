/*
 * Keeps an in-memory undo history for a JDC routines match. addLogRecord saves each rival's score,
 * flags, current round and turn, plus a deep copy of its stats list, under one ordinal shared by
 * all rivals. loadLastLogRecord writes the newest snapshot back, replacing each rival's stats with
 * copies, and then deletes it. It returns whether a snapshot existed. loadLog replaces the
 * history, and getLog exposes the internal list itself.
 */
package com.ralsara.double_top_darts_score_board.managers.matchLogManagers

import com.ralsara.double_top_darts_score_board.models.jdcRoutines.JDCRoutinesRival
import com.ralsara.double_top_darts_score_board.models.jdcRoutines.JDCRoutinesRivalStat
import com.ralsara.double_top_darts_score_board.models.matchLog.JDCRoutinesMatchLogRecord

class JDCRoutinesMatchLogManager(val rivals: List<JDCRoutinesRival>) : BaseMatchLogManager() {
    private val matchLog: MutableList<JDCRoutinesMatchLogRecord> = ArrayList()

    // Drops every record that belongs to the highest ordinal.
    private fun removeLastLogRecord() {
        // maxBy throws on an empty list; it runs only after a group was found. Ordinals 5, 5, 6, 6
        // lose both records carrying 6.
        val lastLog = matchLog.maxBy { it.ordinal }.ordinal

        matchLog.removeAll { rec ->
            return@removeAll rec.ordinal == lastLog
        }
    }

    fun addLogRecord() {
        // Each record made in this pass shares this ordinal, so together they form one snapshot.
        val lastOrdinal = getNextOrdinal(matchLog.toMutableList())

        rivals.forEach { rival ->
            val currLog = JDCRoutinesMatchLogRecord(
                id = 0,
                ordinal = lastOrdinal,
                rivalID = rival.id,
                matchID = rival.matchID,
                currentScore = rival.currentScore.value!!,
                isAtTheOche = rival.isAtTheOche.value!!,
                isThrowingFirst = rival.isThrowingFirst.value!!
            )
            // currentRound and currentTurn are not constructor arguments, so they are set
            // afterwards; each !! throws if the value is null.
            currLog.currentRound = rival.currentRound.value!!
            currLog.currentTurn = rival.currentTurn.value!!

            // Each stat is rebuilt field by field, so later edits to the rival's stats do not
            // reach the saved record.
            rival.stats.forEach { stat ->
                currLog.stats.add(JDCRoutinesRivalStat(
                    round = stat.round,
                    routine = stat.routine,
                    turn = stat.turn,
                    target1Segment = stat.target1Segment,
                    target1Bed = stat.target1Bed,
                    target1Hits = stat.target1Hits,
                    target2Segment = stat.target2Segment,
                    target2Bed = stat.target2Bed,
                    target2Hits = stat.target2Hits,
                    target3Segment = stat.target3Segment,
                    target3Bed = stat.target3Bed,
                    target3Hits = stat.target3Hits,
                    shanghaisHit = stat.shanghaisHit
                ))
            }
            matchLog.add(currLog)
        }
    }

    /**
     * Returns the same list the manager mutates, not a copy.
     */
    fun getLog() = matchLog

    /**
     * Returns false without touching rivals or the log when getLastMatchLog gives null, and true
     * after a restore.
     */
    fun loadLastLogRecord(): Boolean {
        val lastRecord = getLastMatchLog(matchLog.toMutableList()) as MutableList<JDCRoutinesMatchLogRecord>?

        if (lastRecord != null) {
            // Each record is matched to its rival by id; first throws if no rival has that id.
            lastRecord.forEach { logRec ->
                val rival = rivals.first { it.id == logRec.rivalID }
                rival.currentScore.value = logRec.currentScore
                rival.isAtTheOche.value = logRec.isAtTheOche
                rival.isThrowingFirst.value = logRec.isThrowingFirst
                rival.currentRound.value = logRec.currentRound
                rival.currentTurn.value = logRec.currentTurn

                // The existing stats are cleared first, otherwise restored entries would be
                // appended after the ones being undone.
                rival.stats.clear()

                // The stats are copied again on the way back, so the rival and the log record
                // never share stat objects.
                logRec.stats.forEach { stat ->
                    rival.stats.add(JDCRoutinesRivalStat(
                        round = stat.round,
                        routine = stat.routine,
                        turn = stat.turn,
                        target1Segment = stat.target1Segment,
                        target1Bed = stat.target1Bed,
                        target1Hits = stat.target1Hits,
                        target2Segment = stat.target2Segment,
                        target2Bed = stat.target2Bed,
                        target2Hits = stat.target2Hits,
                        target3Segment = stat.target3Segment,
                        target3Bed = stat.target3Bed,
                        target3Hits = stat.target3Hits,
                        shanghaisHit = stat.shanghaisHit
                    ))
                }
            }
            // Dropping the restored snapshot means the next call restores the one before it.
            removeLastLogRecord()

            return true
        }

        return false
    }

    fun loadLog(logRecords: List<JDCRoutinesMatchLogRecord>) {
        // Clearing first keeps earlier records from mixing with the loaded ones.
        matchLog.clear()
        matchLog.addAll(logRecords)
    }
}
