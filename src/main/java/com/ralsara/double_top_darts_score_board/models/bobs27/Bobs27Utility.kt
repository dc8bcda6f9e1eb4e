/*
 * Folds each rival's dart and hit counts into the matching player's stored Bob's 27 statistics.
 * updatePlayerStats pairs every PlayerStats with the rival that shares its playerID and reads the
 * JSON in its data field into Bobs27PlayerStats, or starts fresh when the field is empty.
 * updateBobsPlayerRecordData then applies the counts to the accuracy figures for the bed type, and
 * the result is written back as JSON. The PlayerStats objects are changed in place, and nothing is
 * returned.
 */
package com.ralsara.double_top_darts_score_board.models.bobs27

import com.fasterxml.jackson.core.type.TypeReference
import com.fasterxml.jackson.module.kotlin.jacksonObjectMapper
import com.ralsara.double_top_darts_score_board.models.person.Bobs27PlayerStats
import com.ralsara.double_top_darts_score_board.models.person.PlayerStats
import com.ralsara.double_top_darts_score_board.types.BedType
import com.ralsara.double_top_darts_score_board.utilities.JacksonUtilities

import java.util.NoSuchElementException

object Bobs27Utility {
    private fun updateBobsPlayerRecordData(
            bedType: BedType, stats: Bobs27PlayerStats, rival: Bobs27Rival
    ) {
        // Only SINGLE, DOUBLE and TREBLE have accuracy figures here, and any other bed type throws
        // NoSuchElementException before stats changes.
        when (bedType) {
            BedType.SINGLE -> stats.updateSingleStatisticsAccuracy(
                    rival.statDartsThrown, rival.statHits
            )

            BedType.DOUBLE -> stats.updateDoubleStatisticsAccuracy(
                    rival.statDartsThrown, rival.statHits
            )

            BedType.TREBLE -> stats.updateTrebleStatisticsAccuracy(
                    rival.statDartsThrown, rival.statHits
            )

            else -> throw NoSuchElementException("Type not valid for Bobs27")
        }
    }

    fun updatePlayerStats(
            bedType: BedType, playerStats: List<PlayerStats>, rivals: List<Bobs27Rival>
    ) {
        playerStats.forEach {
            // first throws NoSuchElementException when no rival has this player's ID, and any
            // PlayerStats handled earlier in the loop have already been rewritten by then.
            val rival = rivals.first { bobs27rival -> bobs27rival.playerID == it.playerID }

            // Empty data means there is no Bob's 27 record yet, so a new Bobs27PlayerStats starts
            // the tally.
            val stats: Bobs27PlayerStats = if (it.data.isEmpty()) {
                Bobs27PlayerStats()
            } else {
                jacksonObjectMapper().readValue(it.data, object : TypeReference<Bobs27PlayerStats>() {})
            }

            updateBobsPlayerRecordData(bedType, stats, rival)
            // stats is a local object, so only this serialisation puts the update into the
            // PlayerStats.
            it.data = JacksonUtilities.serialise(stats)
        }
    }
}
