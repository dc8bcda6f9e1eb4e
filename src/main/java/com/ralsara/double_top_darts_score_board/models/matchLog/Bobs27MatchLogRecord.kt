/*
 * Holds one rival's Bob's 27 match log entry; only the elimination flag and rounds reach JSON,
 * while the interface fields and the dart and double counters stay in memory.
 */
package com.ralsara.double_top_darts_score_board.models.matchLog

import com.fasterxml.jackson.annotation.JsonIgnore
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import com.ralsara.double_top_darts_score_board.interfaces.IMatchLogRecord
import com.ralsara.double_top_darts_score_board.models.bobs27.Bobs27Round

@JsonIgnoreProperties(ignoreUnknown = true)
data class Bobs27MatchLogRecord(
	@JsonIgnore
	override val id : Long,

	@JsonIgnore
	override val ordinal : Int,

	@JsonIgnore
	override val rivalID : Long,

	@JsonIgnore
	override var matchID : Long,

	@JsonIgnore
	override val currentScore : Int,

	@JsonIgnore
	override val isAtTheOche : Boolean,

	@JsonIgnore
	override val isThrowingFirst : Boolean
) : IMatchLogRecord
{
	@JsonProperty
	var isEliminated = false

	// Because JSON ignores these counters, they come back as 0 whenever a record is read.
	@JsonIgnore
	var matchDartsThrown = 0

	@JsonIgnore
	var matchDoublesHit = 0

	@JsonProperty
	var rounds: MutableList<Bobs27Round> = mutableListOf()
}
