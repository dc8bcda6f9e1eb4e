/*
 * Holds one rival's cricket match log entry; the interface fields are excluded from JSON, so only
 * the target list is written and read.
 */
package com.ralsara.double_top_darts_score_board.models.matchLog

import com.fasterxml.jackson.annotation.JsonIgnore
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import com.ralsara.double_top_darts_score_board.interfaces.IMatchLogRecord
import com.ralsara.double_top_darts_score_board.models.cricket.CricketRivalTarget

@JsonIgnoreProperties(ignoreUnknown = true)
data class CricketMatchLogRecord(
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
	// Starts empty and mutable, so callers can add targets after construction.
	@JsonProperty
	var targets: MutableList<CricketRivalTarget> = mutableListOf()
}
