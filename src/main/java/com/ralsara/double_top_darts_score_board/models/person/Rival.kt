package com.ralsara.double_top_darts_score_board.models.person

//for the rival within a match
data class Rival(
    var id: Long,
    var playerID: Long,
    var matchID: Long,
    var ordinal: Int,
    var teamOrdinal: Int,
    var currentScore: Int,
    var isAtTheOche: Boolean,
    var isThrowingFirst: Boolean,
    var matchData: String
)
