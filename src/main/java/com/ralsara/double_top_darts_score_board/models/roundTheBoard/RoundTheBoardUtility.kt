/*
 * Folds a Round The Board match's results into each player's stored statistics. For every
 * PlayerStats entry it finds the rival with the same player ID and deserialises the entry's JSON
 * data into RoundTheBoardPlayerStats, or starts from empty stats. It then updates the accuracy
 * figures for the match's bed type and writes the JSON back. The list is changed in place, so
 * callers save the same objects they passed in.
 */
package com.ralsara.double_top_darts_score_board.models.roundTheBoard

import com.fasterxml.jackson.core.type.TypeReference
import com.fasterxml.jackson.module.kotlin.jacksonObjectMapper
import com.ralsara.double_top_darts_score_board.models.person.PlayerStats
import com.ralsara.double_top_darts_score_board.models.person.RoundTheBoardPlayerStats
import com.ralsara.double_top_darts_score_board.types.BedType
import com.ralsara.double_top_darts_score_board.utilities.JacksonUtilities

object RoundTheBoardUtility {
    fun updatePlayerStats(
        bedType: BedType,
        playerStats: MutableList<PlayerStats>,
        rivals: MutableList<RoundTheBoardRival>
    )
    {
        for (playerStat in playerStats) {
            // first throws NoSuchElementException if no rival has this player ID, which stops
            // processing of the remaining entries.
            val rival   = rivals.first { item -> item.playerID == playerStat.playerID }

            // An empty data string means the player has no stored Round The Board stats yet, so a
            // new object is used instead of parsing.
            val stats   =
                if (playerStat.data.isEmpty())
                    RoundTheBoardPlayerStats()
                else
                    jacksonObjectMapper().readValue(
                        playerStat.data, object : TypeReference<RoundTheBoardPlayerStats>() {}
                    )

            updateRoundTheBoardPlayerRecordData(bedType, stats, rival)

            // Overwrites the entry's data with the updated stats, which is how the result reaches
            // the caller.
            playerStat.data = JacksonUtilities.serialise(stats)
        }
    }

    private fun updateRoundTheBoardPlayerRecordData(
        roundTheBoardBedType: BedType,
        stats: RoundTheBoardPlayerStats, rival: RoundTheBoardRival
    )
    {
        // The bed type chooses which accuracy bucket receives this match's darts thrown and
        // segments hit.
        when (roundTheBoardBedType) {
            BedType.SINGLE     -> {
                stats.updateSingleStatisticsAccuracy(
                    rival.dartsThrown.value!!, rival.segmentsHit.value!!
                )
            }

            BedType.DOUBLE      -> {
                stats.updateDoubleStatisticsAccuracy(
                    rival.dartsThrown.value!!, rival.segmentsHit.value!!
                )
            }

            BedType.TREBLE      -> {
                stats.updateTrebleStatisticsAccuracy(
                    rival.dartsThrown.value!!, rival.segmentsHit.value!!
                )
            }

            else                -> {
                // Any bed type other than single, double or treble is rejected, leaving this and
                // later entries unchanged.
                throw NoSuchElementException("Type not valid for Round The Board")
            }
        }
    }
}
