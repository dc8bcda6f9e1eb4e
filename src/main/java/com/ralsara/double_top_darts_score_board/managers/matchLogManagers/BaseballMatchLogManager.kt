/*
 * Keeps an undo history for baseball rivals. addLogRecord stores one record per rival under a
 * shared ordinal, which forms one snapshot group. loadLastLogRecord writes the newest group back
 * into the rivals' live values and then drops it, so each call steps back one group.
 */
package com.ralsara.double_top_darts_score_board.managers.matchLogManagers

import com.ralsara.double_top_darts_score_board.models.baseball.BaseballInnings
import com.ralsara.double_top_darts_score_board.models.baseball.BaseballRival
import com.ralsara.double_top_darts_score_board.models.matchLog.BaseballMatchLogRecord

class BaseballMatchLogManager(val rivals:MutableList<BaseballRival>):BaseMatchLogManager(){
    private val matchLog:MutableList<BaseballMatchLogRecord> = mutableListOf<BaseballMatchLogRecord>()
    fun addLogRecord(){
        // With ordinals 0,0,1,1 stored this gives 2; an empty log gives 0.
        val nextOrdinal = this.getNextOrdinal(this.matchLog.toMutableList())

        for(rival in this.rivals){
            val innings = arrayListOf<BaseballInnings>()

            // Innings are copied into new objects, so later changes to the rival's inning objects
            // do not alter this record; each !! throws if that LiveData holds no value.
            for(inning in rival.innings.value!!){
                innings.add(
                    BaseballInnings(
                        inning.inning,
                        inning.segment,
                        inning.runs
                    ))
            }

            val matchLog = BaseballMatchLogRecord(
                0,
                nextOrdinal,
                rival.id,
                rival.matchID,
                rival.currentScore.value!!.toInt(),
                rival.isAtTheOche.value!!,
                rival.isThrowingFirst.value!!
            )

            matchLog.isEliminated = rival.isEliminated.value!!
            matchLog.catchRoundIndex = rival.catchRound.value!!.toInt()

            matchLog.innings = innings

            this.matchLog.add(matchLog)
        }
    }

    /**
     * Returns the internal list itself, not a copy.
     */
    fun getLog(): MutableList<BaseballMatchLogRecord> {
        return this.matchLog
    }

    private fun removeLastLogRecord(){
        val lastLogOrdinal = this.matchLog.maxBy { it.ordinal }!!.ordinal

        this.matchLog.removeAll { record -> record.ordinal == lastLogOrdinal }
    }

    fun loadLastLogRecord(){
        // An empty log yields null and returns here, restoring and removing nothing; the cast
        // holds because only BaseballMatchLogRecord elements are stored.
        val record = this.getLastMatchLog(this.matchLog.toMutableList()) as MutableList<BaseballMatchLogRecord>? ?: return
        for(log in record){
            val innings = arrayListOf<BaseballInnings>()

            for(i in log.innings){
                innings.add(BaseballInnings(
                    i.inning,
                    i.segment,
                    i.runs
                ))
            }

            // Throws if no rival has the record's rivalID.
            val rival = this.rivals.first { it.id == log.rivalID }
            rival.currentScore.value = log.currentScore
            rival.isEliminated.value = log.isEliminated
            rival.catchRound.value = log.catchRoundIndex
            rival.innings.value = innings
            rival.isAtTheOche.value = log.isAtTheOche
            rival.isThrowingFirst.value = log.isThrowingFirst
        }

        // With ordinals 0,0,1,1 this removes both ordinal-1 records, so the next addLogRecord
        // reuses ordinal 1.
        this.removeLastLogRecord()
    }

    /**
     * Clears and refills the same list, so a list obtained from getLog sees the new records.
     */
    fun loadLog(logRecords: MutableList<BaseballMatchLogRecord>){
        this.matchLog.clear()
        this.matchLog.addAll(logRecords)
    }
}
