/*
 * Holds one player's state in an x01 match: identity and live score and turn flags from the
 * constructor, plus leg and set counts and running statistics. Only the @JsonProperty fields are
 * serialised, so the identity fields and the won/drawn/lost counters stay out of the JSON.
 * X01Utility later adds these counters to the player's stored totals.
 */
package com.ralsara.double_top_darts_score_board.models.x01

import androidx.lifecycle.MutableLiveData

import com.fasterxml.jackson.annotation.JsonIgnore
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import com.ralsara.double_top_darts_score_board.interfaces.IRival

/**
 * Unknown JSON properties are skipped when reading instead of raising an error.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
class X01Rival(
	@JsonIgnore override			   var id:						Long,
	@JsonIgnore override 		  val playerID:						Long,
	@JsonIgnore override              val name:                     String,
	@JsonIgnore override              var matchID:                  Long,
	@JsonIgnore override			  var ordinal:					Int,
	@JsonIgnore override			  var teamOrdinal:				Int,
	@JsonIgnore override	   		  val currentScore:             MutableLiveData<Int>,
	@JsonIgnore override	   		  val isAtTheOche:              MutableLiveData<Boolean>,
	@JsonIgnore override	  		  val isThrowingFirst:          MutableLiveData<Boolean>
) :	IRival
{
	// Legs, sets and leg scores are LiveData so observers see each change; legs and sets start at
	// zero.
	@JsonProperty val legs:             MutableLiveData<Int> =      MutableLiveData(0)
	@JsonProperty val sets:             MutableLiveData<Int> =      MutableLiveData(0)
	@JsonProperty val legScores:        MutableLiveData<String> =   MutableLiveData("")
	@JsonProperty var legThreeDartAverage:                          String =					""
	@JsonProperty var matchThreeDartAverage:                        String =					""

	// Darts and points for the current leg only, kept apart from the match-wide statDartsThrown
	// and statPointsScored.
	@JsonProperty var legDartsThrown:		                            Int =                   0
	@JsonProperty var legPointsScored:		                            Int =                   0

	// Statistics
	@JsonProperty var statOneEightiesHit:			                    Int =                   0

	@JsonProperty var statOneFortyPlusHit:							    Int =                   0
	@JsonProperty var statOneHundredPlusHit:						    Int =                   0
	@JsonProperty var statSixtyPlusHit:							        Int =                   0
	@JsonProperty var statHighestCheckOut:                              Int =                   0
	@JsonProperty var statDartsThrown:									Int =                   0
	@JsonProperty var statPointsScored:							        Int =                   0

	// Result counters are left out of the JSON; X01Utility.updatePlayerStats adds them to the
	// stored record.
	@JsonIgnore var statMatchesWon:										Int =                   0
	@JsonIgnore var statMatchesDrawn:                                   Int =                   0
	@JsonIgnore var statMatchesLost:   	            				        Int =                   0
	@JsonIgnore var statLegsWon:                                        Int =                   0
	@JsonIgnore var statLegsLost:                                       Int =                   0
	@JsonIgnore var statSetsWon:                                        Int =                   0
	@JsonIgnore var statSetsLost:                                       Int =                   0

	// Counts a turn in one band only, checked from the top down: exactly 180, then 140 or more,
	// 100 or more, 60 or more. For example, 140 adds to statOneFortyPlusHit alone, and 59 changes
	// nothing.
	@JsonIgnore
	fun updateStatistics(turnScore: Int)
	{
		if(turnScore == 180)
		{
			statOneEightiesHit++
		}

		else if(turnScore >= 140)
		{
			statOneFortyPlusHit++
		}

		else if(turnScore >= 100)
		{
			statOneHundredPlusHit++
		}

		else if(turnScore >= 60)
		{
			statSixtyPlusHit++
		}
	}
}
