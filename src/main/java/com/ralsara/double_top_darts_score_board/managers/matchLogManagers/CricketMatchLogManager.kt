/*
 * Keeps an undo history for cricket rivals. addLogRecord snapshots each rival's score, targets and
 * turn flags under one shared ordinal. loadLastLogRecord writes the newest group back and then
 * removes it.
 */
package com.ralsara.double_top_darts_score_board.managers.matchLogManagers

import androidx.lifecycle.MutableLiveData

import com.ralsara.double_top_darts_score_board.models.cricket.CricketRival
import com.ralsara.double_top_darts_score_board.models.cricket.CricketRivalTarget
import com.ralsara.double_top_darts_score_board.models.matchLog.CricketMatchLogRecord

class CricketMatchLogManager(val rivals: MutableList<CricketRival>): BaseMatchLogManager() {
    private val matchLog: MutableList<CricketMatchLogRecord> = mutableListOf<CricketMatchLogRecord>()

    fun addLogRecord() {
        // 0 on an empty log, otherwise one above the highest stored ordinal.
        val nextOrdinal = this.getNextOrdinal(this.matchLog.toMutableList())

        for (rival in this.rivals) {
            val targets = arrayListOf<CricketRivalTarget>()

            // Each target gets new MutableLiveData holding the current wicketsRemaining and
            // status, so later updates to the rival's own LiveData do not reach the record.
            for (t in rival.cricketRivalTarget.value!!.toList()) {
                targets.add(
                    CricketRivalTarget(
                        t.target,
                        MutableLiveData(t.wicketsRemaining.value),
                        MutableLiveData(t.status.value)
                    )
                )
            }

            val matchLog = CricketMatchLogRecord(
                0,
                nextOrdinal,
                rival.id,
                rival.matchID,
                rival.currentScore.value!!.toInt(),
                rival.isAtTheOche.value!!,
                rival.isThrowingFirst.value!!
            )

            matchLog.targets = targets

            this.matchLog.add(matchLog)
        }
    }

    fun getLog(): MutableList<CricketMatchLogRecord> {
        return this.matchLog
    }

    private fun removeLastLogRecord() {
        val lastLogOrdinal = this.matchLog.maxBy { it.ordinal }!!.ordinal

        this.matchLog.removeAll { record -> record.ordinal == lastLogOrdinal }
    }

    fun loadLastLogRecord() {
        // Returns without changes when the log is empty; the cast holds because only
        // CricketMatchLogRecord elements are stored.
        val record = this.getLastMatchLog(this.matchLog.toMutableList()) as MutableList<CricketMatchLogRecord>? ?: return

        for (log in record) {
            val rival = this.rivals.first { it.id == log.rivalID }
            rival.currentScore.value = log.currentScore

            // Targets are matched by segment, and their existing LiveData objects are updated in
            // place, so observers of them are notified; a segment missing from the rival throws.
            for (logTarget in log.targets) {
                val rivalTarget = rival.cricketRivalTarget.value!!.first { x->x.target.segment == logTarget.target.segment }
                rivalTarget.wicketsRemaining.value = logTarget.wicketsRemaining.value
                rivalTarget.status.value = logTarget.status.value
            }

            // Only score, target state and the two turn flags are restored here.
            rival.isAtTheOche.value = log.isAtTheOche
            rival.isThrowingFirst.value = log.isThrowingFirst
        }

        this.removeLastLogRecord()
    }

    /**
     * Clears and refills the same list, so lists returned by getLog see the loaded records.
     */
    fun loadLog(logRecords: MutableList<CricketMatchLogRecord>) {
        this.matchLog.clear()
        this.matchLog.addAll(logRecords)
    }
}
