/*
 * Merges match counters from X01Rival objects into each player's stored statistics. A record's
 * data is a JSON array of X01PlayerStats, one per start score. updatePlayerStats parses the array,
 * picks or creates the entry for the match start score, adds the rival's counters and writes the
 * array back.
 */
package com.ralsara.double_top_darts_score_board.models.x01

import com.fasterxml.jackson.core.type.TypeReference
import com.fasterxml.jackson.module.kotlin.jacksonObjectMapper
import com.ralsara.double_top_darts_score_board.models.person.PlayerStats
import com.ralsara.double_top_darts_score_board.models.person.X01PlayerStats
import com.ralsara.double_top_darts_score_board.utilities.JacksonUtilities

import java.util.ArrayList

object X01Utility
{
	// Adds each counter to the stored total, but the highest checkout keeps the larger of the two
	// values.
	private fun updateX01PlayerRecordData(statsRecord: X01PlayerStats, rival : X01Rival)
	{
		statsRecord.matchesWon      	+=  rival.statMatchesWon
		statsRecord.matchesDrawn    	+=  rival.statMatchesDrawn
		statsRecord.matchesLost     	+=  rival.statMatchesLost
		statsRecord.legsWon         	+=  rival.statLegsWon
		statsRecord.legsLost        	+=  rival.statLegsLost
		statsRecord.setsWon         	+=  rival.statSetsWon
		statsRecord.setsLost        	+=  rival.statSetsLost

		statsRecord.dartsThrown     	+=  rival.statDartsThrown
		statsRecord.pointsScored    	+=  rival.statPointsScored

		if(rival.statHighestCheckOut    >   statsRecord.statHighestCheckOut)
		{
			statsRecord.statHighestCheckOut =   rival.statHighestCheckOut
		}

		statsRecord.oneEightiesHit      +=  rival.statOneEightiesHit
		statsRecord.oneFortyPlusHit     +=  rival.statOneFortyPlusHit
		statsRecord.oneHundredPlusHit   +=  rival.statOneHundredPlusHit
		statsRecord.sixtyPlusHit        +=  rival.statSixtyPlusHit
	}
	// Each record needs a rival with the same playerID, because first throws
	// NoSuchElementException otherwise.
	fun updatePlayerStats(playerStats: List<PlayerStats>, rivals: List<X01Rival>, matchStartScore : Int)
	{
		for(record in playerStats)
		{
			// Get matching rival
			val rival = rivals.first { rival -> record.playerID == rival.playerID }

			val holder              =  jacksonObjectMapper().readTree(record.data)
				.mapTo(ArrayList()) { jacksonObjectMapper().readValue<X01PlayerStats>(
					it.toString(),
					object : TypeReference<X01PlayerStats>() {}) }

			val stats = if(record.data.isBlank())
			{
				X01PlayerStats(startScore = matchStartScore)
			}

			else
			{
				// The matched entry is the object inside holder, so updating it edits the list
				// directly. With 501 and 301 entries, a 501 match leaves the list at two entries.
				holder.firstOrNull() { x01Record -> x01Record.startScore == matchStartScore }
					?: X01PlayerStats(startScore = matchStartScore)
			}

			updateX01PlayerRecordData(stats, rival)

			// Only a new entry is absent, so it is appended; a 701 match would add a third.
			if(holder.firstOrNull {  record -> record.startScore == stats.startScore } == null)
			{
				holder.add(stats)
			}

			record.data = JacksonUtilities.serialise(holder)
		}
	}
}
