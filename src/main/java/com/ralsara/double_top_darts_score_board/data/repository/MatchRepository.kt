/*
 * Bridges IMatch values and MatchDAO. Writes convert the match to an entity. Reads take the first
 * flow emission, turn the entities into matches and then map those to a match type. Match status
 * is stored as the enum's toString text.
 */
package com.ralsara.double_top_darts_score_board.data.repository

import com.ralsara.double_top_darts_score_board.data.dao.MatchDAO
import com.ralsara.double_top_darts_score_board.interfaces.IMatch
import com.ralsara.double_top_darts_score_board.mappers.mapMatchEntitiesToMatches
import com.ralsara.double_top_darts_score_board.mappers.mapMatchToMatchType
import com.ralsara.double_top_darts_score_board.mappers.mapMatchesToMatchType
import com.ralsara.double_top_darts_score_board.mappers.toMatch
import com.ralsara.double_top_darts_score_board.mappers.toMatchEntity
import com.ralsara.double_top_darts_score_board.system.DoubleTopApplication
import com.ralsara.double_top_darts_score_board.types.GameType
import com.ralsara.double_top_darts_score_board.types.MatchStatusType
import kotlinx.coroutines.flow.first

class MatchRepository(private val dao: MatchDAO){

    suspend fun insertMatch(iMatch: IMatch): Long
            = dao.insertMatch(iMatch.toMatchEntity())

    /**
     * Unlike selectMatch, this takes no game type, so mapMatchesToMatchType works from the matches
     * alone. A null first emission makes !! throw NullPointerException.
     */
    suspend fun selectContestMatches(contestID: Long): List<IMatch> =
        dao.selectContestMatches(contestID = contestID)
            .first()!!
            .let(::mapMatchEntitiesToMatches)
            .let(::mapMatchesToMatchType)

    /**
     * The caller supplies gameType, which is passed with the converted match to
     * mapMatchToMatchType. A null first emission from the DAO makes !! throw.
     */
    suspend fun selectMatch(gameType: GameType, id: Long): IMatch {

        return mapMatchToMatchType(
            gameType,
            dao.selectMatch(id = id)
                .first()!!
                .toMatch()
        )
    }


    suspend fun updateMatch(iMatch: IMatch): Int = dao.updateMatch(entity = iMatch.toMatchEntity())
    suspend fun updateMatchStatus(matchID: Long, matchStatus: MatchStatusType): Int
            = dao.updateMatchStatus(
        matchID = matchID,
        matchStatus = matchStatus.toString()
    )

    companion object{
        val matchRepository: MatchRepository =
            DoubleTopApplication.instance.matchRepository
    }
}
