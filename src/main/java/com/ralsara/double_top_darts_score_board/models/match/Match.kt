/*
 * Holds one stored match with its contest ID, types, ordinal, status, saved date, start score and
 * match data as a string.
 */
package com.ralsara.double_top_darts_score_board.models.match

import com.ralsara.double_top_darts_score_board.types.ContestType
import com.ralsara.double_top_darts_score_board.types.GameType
import com.ralsara.double_top_darts_score_board.types.MatchStatusType

class Match(
	var id : Long,
	var contestID : Long,
	var gameType : GameType,
	var contestType : ContestType,
	var ordinal : Int,
	var matchStatus : MatchStatusType,
	var savedDate : String,
	var matchData : String,
	var startScore : Int
)
