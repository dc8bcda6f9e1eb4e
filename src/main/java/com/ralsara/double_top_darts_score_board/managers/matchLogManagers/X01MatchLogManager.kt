/*
 * Snapshots every rival's score and statistics into an in-memory list, adding one record per rival
 * per call and giving them all the same ordinal. loadLastLogRecord reverses this: it copies the
 * records that getLastMatchLog yields back onto the matching rivals, then removes every record
 * holding the highest ordinal. loadLog replaces the whole list, for example with records read from
 * elsewhere, and log exposes the list itself.
 */
package com.ralsara.double_top_darts_score_board.managers.matchLogManagers

import com.ralsara.double_top_darts_score_board.models.matchLog.X01MatchLogRecord
import com.ralsara.double_top_darts_score_board.models.x01.X01Rival

/**
 * Each rival's LiveData values must be non-null whenever addLogRecord runs, or the !! assertions
 * throw NullPointerException.
 */
class X01MatchLogManager(val rivals: List<X01Rival>) : BaseMatchLogManager() {
    private val matchLog = mutableListOf<X01MatchLogRecord>()

    /**
     * Returns the live backing list, not a copy, so callers see later additions and can change it.
     */
    val log get() = matchLog

    fun addLogRecord() {
        // The helper receives a copy, so changes it makes to that list do not reach matchLog.
        val nextOrdinal = getNextOrdinal(matchLog.toMutableList())

        // Every rival gets a record with the same ordinal. With two rivals and nextOrdinal 5, two
        // records with ordinal 5 are appended.
        rivals.forEach { rival ->
            matchLog.add(
                X01MatchLogRecord(
                    id = 0L,
                    ordinal = nextOrdinal,
                    rivalID = rival.id,
                    matchID = rival.matchID,
                    currentScore = rival.currentScore.value!!,
                    isAtTheOche = rival.isAtTheOche.value!!,
                    isThrowingFirst = rival.isThrowingFirst.value!!
                ).apply {
                    legs = rival.legs.value!!
                    sets = rival.sets.value!!
                    legScores = rival.legScores.value!!
                    legDartsThrown = rival.legDartsThrown
                    legPointsScored = rival.legPointsScored
                    legThreeDartAverage = rival.legThreeDartAverage
                    matchDartsThrown = rival.statDartsThrown
                    matchPointsScored = rival.statPointsScored
                    matchThreeDartAverage = rival.matchThreeDartAverage
                    oneEightiesHit = rival.statOneEightiesHit
                    oneFortyPlusHit = rival.statOneFortyPlusHit
                    oneHundredPlusHit = rival.statOneHundredPlusHit
                    sixtyPlusHit = rival.statSixtyPlusHit
                    highestCheckOut = rival.statHighestCheckOut
                    matchSetsWon = rival.statSetsWon
                    matchSetsLost = rival.statSetsLost
                    matchLegsWon = rival.statLegsWon
                    matchLegsLost = rival.statLegsLost
                }
            )
        }
    }

    /**
     * Clearing first means the log ends up holding exactly the given records; an empty list leaves
     * it empty.
     */
    fun loadLog(logRecords: List<X01MatchLogRecord>) {
        matchLog.clear()
        matchLog.addAll(logRecords)
    }

    /**
     * If the helper returns null, nothing is restored or removed. first throws
     * NoSuchElementException when a record's rivalID matches no rival in rivals.
     */
    @Suppress("UNCHECKED_CAST")
    fun loadLastLogRecord() {
        (getLastMatchLog(matchLog.toMutableList()) as MutableList<X01MatchLogRecord>?)?.let { logRecords ->
            logRecords.forEach { logRecord ->
                rivals.first { rival ->
                    rival.id == logRecord.rivalID
                }.let { rival ->
                    rival.currentScore.value = logRecord.currentScore
                    rival.legs.value = logRecord.legs
                    rival.sets.value = logRecord.sets
                    rival.legScores.value = logRecord.legScores
                    rival.legDartsThrown = logRecord.legDartsThrown
                    rival.legPointsScored = logRecord.legPointsScored
                    rival.legThreeDartAverage = logRecord.legThreeDartAverage
                    rival.statDartsThrown = logRecord.matchDartsThrown
                    rival.statPointsScored = logRecord.matchPointsScored
                    rival.matchThreeDartAverage = logRecord.matchThreeDartAverage
                    rival.statOneEightiesHit = logRecord.oneEightiesHit
                    rival.statOneFortyPlusHit = logRecord.oneFortyPlusHit
                    rival.statOneHundredPlusHit = logRecord.oneHundredPlusHit
                    rival.statSixtyPlusHit = logRecord.sixtyPlusHit
                    rival.statHighestCheckOut = logRecord.highestCheckOut
                    rival.statHighestCheckOut = logRecord.highestCheckOut
                    rival.statSetsWon = logRecord.matchSetsWon
                    rival.statSetsLost = logRecord.matchSetsLost
                    rival.statLegsWon = logRecord.matchLegsWon
                    rival.statLegsLost = logRecord.matchLegsLost
                    rival.isAtTheOche.value = logRecord.isAtTheOche
                    rival.isThrowingFirst.value = logRecord.isThrowingFirst
                }
            }
            // Runs only after restoring, so the restored group leaves the log.
            removeLastLogRecord()
        }
    }

    // Removes every record that shares the highest ordinal
    private fun removeLastLogRecord() {
        // maxBy throws on an empty list, but this is reached only after records were found. With
        // ordinals 1, 1, 2, 2 it picks 2 and removes two records, leaving the ordinal 1 pair.
        val ordinal = matchLog.maxBy { matchLogRecord ->
            matchLogRecord.ordinal
        }.ordinal
        matchLog.removeAll { record ->
            record.ordinal == ordinal
        }
    }

}
