/*
 * Loads rivals for a set of matches together with all players, then hands both to a mapper that
 * builds IRival objects for the given game type. Writes go the other way, converting IRivals to
 * rival entities for a batch insert or update. Reads depend on PlayerRepository's shared instance,
 * so the application must have created it before selectRivals runs.
 */
package com.ralsara.double_top_darts_score_board.data.repository

import com.ralsara.double_top_darts_score_board.data.dao.RivalDAO
import com.ralsara.double_top_darts_score_board.interfaces.IRival
import com.ralsara.double_top_darts_score_board.mappers.mapIRivalsToRivalEntities
import com.ralsara.double_top_darts_score_board.mappers.mapRivalEntitiesToRivals
import com.ralsara.double_top_darts_score_board.mappers.mapRivalsToRivalType
import com.ralsara.double_top_darts_score_board.models.person.Player
import com.ralsara.double_top_darts_score_board.models.person.Rival
import com.ralsara.double_top_darts_score_board.system.DoubleTopApplication
import com.ralsara.double_top_darts_score_board.types.GameType
import kotlinx.coroutines.flow.first

class RivalRepository(private val dao: RivalDAO) {

    /**
     * An empty matchIDs list means no filter, so every stored rival is returned rather than none.
     */
    private suspend fun loadPlayersAndRivals(matchIDs: List<Long>): Pair<List<Player>, List<Rival>> {
        // If the list of matchID's is not empty then `select` the list of all rivals for each
        // single `matchID` in the `matchID` list.
        val rivalEntities = if (matchIDs.isNotEmpty()) dao.selectRivals(matchIDs).first()!!
            // Otherwise, return _all_ the rival entities.
            else dao.selectAllRivals().first()

        val rivals = mapRivalEntitiesToRivals(rivalEntities)

        // All players are loaded whatever the match filter, already sorted by name, and the mapper
        // is left to pair them with rivals.
        val players = PlayerRepository.playerRepository.selectAllPlayers()

        return Pair(players, rivals)
    }

    suspend fun insertRivals(iRivals: List<IRival>) =
        dao.insertRivals(mapIRivalsToRivalEntities(iRivals))

    suspend fun selectRivals(matchIDs: List<Long>, gameType: GameType): List<IRival> {
        val playersAndRivals = loadPlayersAndRivals(matchIDs)

        return mapRivalsToRivalType(playersAndRivals.first, playersAndRivals.second, gameType)
    }

    suspend fun updateRivals(iRivals: List<IRival>) =
        dao.updateRivals(mapIRivalsToRivalEntities(iRivals))

    companion object {
        /** Shared instance held by [DoubleTopApplication]. */
        val rivalRepository: RivalRepository =
            DoubleTopApplication.instance.rivalRepository
    }
}
