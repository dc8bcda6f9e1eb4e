/*
 * Converts rivals between three forms: the stored RivalEntity, the plain Rival model, and a
 * game-specific IRival built by RivalFactory. Loading runs mapRivalEntitiesToRivals, then
 * mapRivalsToRivalType, which looks up each rival's player name and picks a factory method by
 * GameType through one private helper per game. Saving runs mapIRivalsToRivalEntities, which turns
 * each IRival back into a RivalEntity. A Rival has no name of its own, so the name is supplied
 * from Player during the typed mapping and is not written back into the entity.
 */
package com.ralsara.double_top_darts_score_board.mappers

import com.ralsara.double_top_darts_score_board.data.entities.RivalEntity
import com.ralsara.double_top_darts_score_board.factory.RivalFactory
import com.ralsara.double_top_darts_score_board.interfaces.IRival
import com.ralsara.double_top_darts_score_board.models.person.Player
import com.ralsara.double_top_darts_score_board.models.person.Rival
import com.ralsara.double_top_darts_score_board.types.GameType
import com.ralsara.double_top_darts_score_board.utilities.JacksonUtilities

/**
 * Each private helper like this one copies the Rival's identifiers, ordinals, oche flags, score
 * and matchData into its RivalFactory method, and takes the display name from the caller.
 */
private fun mapBaseballRival(
    name: String,
    rival: Rival
): IRival {
    return RivalFactory.createBaseballRival(
        id = rival.id,
        playerID = rival.playerID,
        name = name,
        matchID = rival.matchID,
        ordinal = rival.ordinal,
        teamOrdinal = rival.teamOrdinal,
        isAtTheOche = rival.isAtTheOche,
        isThrowingFirst = rival.isThrowingFirst,
        matchData = rival.matchData,
        currentScore = rival.currentScore
    )
}

private fun mapBobs27Rival(
    name: String,
    rival: Rival
): IRival {
    return RivalFactory.createBobs27Rival(
        id = rival.id,
        playerID = rival.playerID,
        name = name,
        matchID = rival.matchID,
        ordinal = rival.ordinal,
        teamOrdinal = rival.teamOrdinal,
        isAtTheOche = rival.isAtTheOche,
        isThrowingFirst = rival.isThrowingFirst,
        matchData = rival.matchData,
        currentScore = rival.currentScore
    )
}

private fun mapCricketRival(
    name: String,
    rival: Rival
): IRival {
    return RivalFactory.createCricketRival(
        id = rival.id,
        playerID = rival.playerID,
        name = name,
        matchID = rival.matchID,
        ordinal = rival.ordinal,
        teamOrdinal = rival.teamOrdinal,
        isAtTheOche = rival.isAtTheOche,
        isThrowingFirst = rival.isThrowingFirst,
        matchData = rival.matchData,
        currentScore = rival.currentScore
    )
}

private fun mapFivesRival(
    name: String,
    rival: Rival
): IRival {
    return RivalFactory.createFivesRival(
        id = rival.id,
        playerID = rival.playerID,
        name = name,
        matchID = rival.matchID,
        ordinal = rival.ordinal,
        teamOrdinal = rival.teamOrdinal,
        isAtTheOche = rival.isAtTheOche,
        isThrowingFirst = rival.isThrowingFirst,
        currentScore = rival.currentScore
    )
}

private fun mapGotchaRival(
    name: String,
    rival: Rival
): IRival {
    return RivalFactory.createGotchaRival(
        id = rival.id,
        playerID = rival.playerID,
        name = name,
        matchID = rival.matchID,
        ordinal = rival.ordinal,
        teamOrdinal = rival.teamOrdinal,
        isAtTheOche = rival.isAtTheOche,
        isThrowingFirst = rival.isThrowingFirst,
        matchData = rival.matchData,
        currentScore = rival.currentScore
    )
}

private fun mapHalveItRival(
    name: String,
    rival: Rival
): IRival {
    return RivalFactory.createHalveItRival(
        id = rival.id,
        playerID = rival.playerID,
        name = name,
        matchID = rival.matchID,
        ordinal = rival.ordinal,
        teamOrdinal = rival.teamOrdinal,
        isAtTheOche = rival.isAtTheOche,
        isThrowingFirst = rival.isThrowingFirst,
        matchData = rival.matchData,
        currentScore = rival.currentScore
    )
}

/**
 * Keeps input order and length, so an empty list gives an empty list; each element goes through
 * toRivalEntity and inherits its non-null requirements.
 */
fun mapIRivalsToRivalEntities(
    iRivals: List<IRival>
): List<RivalEntity> {
    return iRivals.map { rival ->
        rival.toRivalEntity()
    }
}

private fun mapJDCRoutinesRival(
    name: String,
    rival: Rival
): IRival {
    return RivalFactory.createJDCRoutinesRival(
        id = rival.id,
        playerID = rival.playerID,
        name = name,
        matchID = rival.matchID,
        ordinal = rival.ordinal,
        teamOrdinal = rival.teamOrdinal,
        isAtTheOche = rival.isAtTheOche,
        isThrowingFirst = rival.isThrowingFirst,
        matchData = rival.matchData,
        currentScore = rival.currentScore
    )
}

private fun mapKillerRival(
    name: String,
    rival: Rival
): IRival {
    return RivalFactory.createKillerRival(
        id = rival.id,
        playerID = rival.playerID,
        name = name,
        matchID = rival.matchID,
        ordinal = rival.ordinal,
        teamOrdinal = rival.teamOrdinal,
        isAtTheOche = rival.isAtTheOche,
        isThrowingFirst = rival.isThrowingFirst,
        matchData = rival.matchData,
        currentScore = rival.currentScore
    )
}

private fun mapKnockOutRival(
    name: String,
    rival: Rival
): IRival {
    return RivalFactory.createKnockOutRival(
        id = rival.id,
        playerID = rival.playerID,
        name = name,
        matchID = rival.matchID,
        ordinal = rival.ordinal,
        teamOrdinal = rival.teamOrdinal,
        isAtTheOche = rival.isAtTheOche,
        isThrowingFirst = rival.isThrowingFirst,
        matchData = rival.matchData,
        currentScore = rival.currentScore
    )
}

private fun mapRoundTheBoardRival(
    name: String,
    rival: Rival
): IRival {
    return RivalFactory.createRoundTheBoardRival(
        id = rival.id,
        playerID = rival.playerID,
        name = name,
        matchID = rival.matchID,
        ordinal = rival.ordinal,
        teamOrdinal = rival.teamOrdinal,
        isAtTheOche = rival.isAtTheOche,
        isThrowingFirst = rival.isThrowingFirst,
        matchData = rival.matchData,
        currentScore = rival.currentScore
    )
}

private fun mapWicketsAndRunsRival(
    name: String,
    rival: Rival
): IRival {
    return RivalFactory.createWicketsAndRunsRival(
        id = rival.id,
        playerID = rival.playerID,
        name = name,
        matchID = rival.matchID,
        ordinal = rival.ordinal,
        teamOrdinal = rival.teamOrdinal,
        isAtTheOche = rival.isAtTheOche,
        isThrowingFirst = rival.isThrowingFirst,
        matchData = rival.matchData,
        currentScore = rival.currentScore
    )
}

private fun mapX01Rival(
    name: String,
    rival: Rival
): IRival {
    return RivalFactory.createX01Rival(
        id = rival.id,
        playerID = rival.playerID,
        name = name,
        matchID = rival.matchID,
        ordinal = rival.ordinal,
        teamOrdinal = rival.teamOrdinal,
        isAtTheOche = rival.isAtTheOche,
        isThrowingFirst = rival.isThrowingFirst,
        matchData = rival.matchData,
        currentScore = rival.currentScore
    )
}

/**
 * Keeps input order and length; each entity is copied field for field by toRival.
 */
fun mapRivalEntitiesToRivals(
    entities: List<RivalEntity>
): List<Rival> {
    return entities.map { entity ->
        entity.toRival()
    }
}

/**
 * Chooses the factory helper from gameType alone; the rival's own data takes no part in the
 * choice.
 */
fun mapRivalToRivalType(
    playerName: String,
    rival: Rival,
    gameType: GameType
): IRival {
    // The when is used as the return value, so the compiler demands that every GameType case is
    // handled here.
    return when (gameType) {
        GameType.BASEBALL -> { mapBaseballRival(playerName, rival) }
        GameType.BOBS_27 -> { mapBobs27Rival(playerName, rival) }
        GameType.CRICKET -> { mapCricketRival(playerName, rival) }
        GameType.FIVES -> { mapFivesRival(playerName, rival) }
        GameType.GOTCHA -> { mapGotchaRival(playerName, rival) }
        GameType.HALVE_IT -> { mapHalveItRival(playerName, rival) }
        GameType.JDC_ROUTINES -> { mapJDCRoutinesRival(playerName, rival) }
        GameType.KILLER -> { mapKillerRival(playerName, rival) }
        GameType.KNOCK_OUT -> { mapKnockOutRival(playerName, rival) }
        GameType.ROUND_THE_BOARD -> { mapRoundTheBoardRival(playerName, rival) }
        GameType.WICKETS_AND_RUNS -> { mapWicketsAndRunsRival(playerName, rival) }
        GameType.X01 -> { mapX01Rival(playerName, rival) }
        // UNDEFINED has no matching factory, so asking for it ends in a plain Exception rather
        // than a default rival.
        GameType.UNDEFINED -> throw Exception("Undefined rival type")
    }
}

/**
 * Pairs each rival with the player whose id equals its playerID and returns the typed rivals in
 * the order of rivals.
 */
fun mapRivalsToRivalType(
    players: List<Player>,
    rivals: List<Rival>,
    gameType: GameType
): List<IRival> {
    // players.first throws NoSuchElementException when no player has a matching id; if several
    // match, the first one in the list wins. For example, a rival with playerID 7 takes the name
    // of the first player whose id is 7.
    return rivals.map { rival ->
        val player = players.first { player -> player.id == rival.playerID }
        mapRivalToRivalType(player.name, rival, gameType)
    }
}

/**
 * Copies every stored column straight into a Rival, so a rival can travel from the database to
 * mapRivalToRivalType without a name.
 */
fun RivalEntity.toRival(): Rival {
    return Rival(
        id = this.id,
        playerID = this.playerID,
        matchID = this.matchID,
        ordinal = this.ordinal,
        teamOrdinal = this.teamOrdinal,
        currentScore = this.currentScore,
        isAtTheOche = this.isAtTheOche,
        isThrowingFirst = this.isThrowingFirst,
        matchData = this.matchData
    )
}

/**
 * currentScore, isAtTheOche and isThrowingFirst are read through .value with !!, so each must hold
 * a value at call time or a NullPointerException is thrown; currentScore is also converted with
 * toInt.
 */
fun IRival.toRivalEntity(): RivalEntity {
    // matchData is not copied from a stored field: it is the output of JacksonUtilities.serialise
    // on the whole rival, so what is persisted depends on how that rival's properties serialise.
    return RivalEntity(
        id = this.id,
        playerID = this.playerID,
        matchID = this.matchID,
        ordinal = this.ordinal,
        teamOrdinal = this.teamOrdinal,
        currentScore = this.currentScore.value!!.toInt(),
        isAtTheOche = this.isAtTheOche.value!!,
        isThrowingFirst = this.isThrowingFirst.value!!,
        matchData = JacksonUtilities.serialise(this))
}
