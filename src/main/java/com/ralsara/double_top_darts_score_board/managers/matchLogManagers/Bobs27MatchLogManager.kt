/*
 * Keeps an undo history for Bobs27 rivals. addLogRecord snapshots each rival under one shared
 * ordinal. loadLastLogRecord restores the newest snapshot group, including the darts-thrown and
 * hits statistics, and then removes it.
 */
package com.ralsara.double_top_darts_score_board.managers.matchLogManagers

import com.ralsara.double_top_darts_score_board.models.bobs27.Bobs27Rival
import com.ralsara.double_top_darts_score_board.models.bobs27.Bobs27Round
import com.ralsara.double_top_darts_score_board.models.matchLog.Bobs27MatchLogRecord

class Bobs27MatchLogManager(val rivals:MutableList<Bobs27Rival>):BaseMatchLogManager(){
    private var matchLog:MutableList<Bobs27MatchLogRecord> = mutableListOf<Bobs27MatchLogRecord>()

    fun addLogRecord(){
        // Every record from one call shares this ordinal, which lets loadLastLogRecord restore and
        // remove them together.
        val nextOrdinal = this.getNextOrdinal(this.matchLog.toMutableList())

        for(rival in this.rivals){
            val rounds = arrayListOf<Bobs27Round>()

            // Rounds are copied as new Bobs27Round objects; each !! here throws if that LiveData
            // holds no value.
            for(round in rival.rounds.value!!){
                rounds.add(
                    Bobs27Round(
                        round.target,
                        round.score
                    ))
            }

            val matchLog = Bobs27MatchLogRecord(
                0,
                nextOrdinal,
                rival.id,
                rival.matchID,
                rival.currentScore.value!!.toInt(),
                rival.isAtTheOche.value!!,
                rival.isThrowingFirst.value!!
            )

            matchLog.isEliminated = rival.isEliminated.value!!

            matchLog.rounds = rounds
            // The plain stat fields are stored alongside the LiveData values, so undo rolls the
            // statistics back too.
            matchLog.matchDartsThrown = rival.statDartsThrown
            matchLog.matchDoublesHit = rival.statHits

            this.matchLog.add(matchLog)
        }
    }

    fun getLog(): MutableList<Bobs27MatchLogRecord> {
        return this.matchLog
    }

    private fun removeLastLogRecord(){
        // Needs a non-empty log; loadLastLogRecord only calls this after finding a newest group.
        val lastLogOrdinal = this.matchLog.maxBy { it.ordinal }!!.ordinal

        this.matchLog.removeAll { record -> record.ordinal == lastLogOrdinal }
    }

    fun loadLastLogRecord(){
        // Returns early on an empty log; the cast holds because only Bobs27MatchLogRecord elements
        // are stored.
        val record = this.getLastMatchLog(this.matchLog.toMutableList()) as MutableList<Bobs27MatchLogRecord>? ?: return
        for(log in record){
            val rounds = arrayListOf<Bobs27Round>()

            for(i in log.rounds){
                rounds.add(Bobs27Round(
                    i.target,
                    i.score
                ))
            }

            // If no rival matches, this throws before removal, leaving earlier rivals already
            // restored and the group still in the log.
            val rival = this.rivals.first { it.id == log.rivalID }
            rival.currentScore.value = log.currentScore
            rival.isEliminated.value = log.isEliminated
            rival.rounds.value = rounds
            rival.isAtTheOche.value = log.isAtTheOche
            rival.isThrowingFirst.value = log.isThrowingFirst
            rival.statDartsThrown = log.matchDartsThrown
            rival.statHits = log.matchDoublesHit
        }

        this.removeLastLogRecord()
    }

    /**
     * Replaces the whole history; later ordinals continue from the highest loaded one.
     */
    fun loadLog(logRecords: MutableList<Bobs27MatchLogRecord>){
        this.matchLog.clear()
        this.matchLog.addAll(logRecords)
    }
}
