/*
 * Holds one rival's baseball match log entry; the interface fields are excluded from JSON, so only
 * the innings state below is written and read.
 */
package com.ralsara.double_top_darts_score_board.models.matchLog

import com.fasterxml.jackson.annotation.JsonIgnore
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import com.ralsara.double_top_darts_score_board.interfaces.IMatchLogRecord
import com.ralsara.double_top_darts_score_board.models.baseball.BaseballInnings

/**
 * Unknown JSON keys are skipped instead of failing the read.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class BaseballMatchLogRecord(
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
	var catchRoundIndex : Int = 0

	@JsonProperty
	var isEliminated = false

	// Starts empty, so a fresh record writes an empty innings array.
	@JsonProperty
	var innings: MutableList<BaseballInnings> = mutableListOf()
}
