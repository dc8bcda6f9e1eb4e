/*
 * Moves match data between the stored row form, the generic Match model and game-specific IMatch
 * objects. Loading runs mapMatchEntitiesToMatches, which turns each row's stored enum names back
 * into enums and drops any row that fails. It then runs mapMatchesToMatchType, which picks a
 * per-game builder by gameType. Each builder gets a fresh object from MatchFactory and overlays
 * the row's JSON matchData onto it, so the stored JSON supplies the game state. Saving goes the
 * other way through toMatchEntity, which serialises the whole IMatch into matchData and stamps
 * savedDate with the current time.
 */
package com.ralsara.double_top_darts_score_board.mappers

import com.fasterxml.jackson.databind.DeserializationFeature
import com.fasterxml.jackson.module.kotlin.jacksonObjectMapper
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.ralsara.double_top_darts_score_board.data.entities.MatchEntity
import com.ralsara.double_top_darts_score_board.factory.MatchFactory
import com.ralsara.double_top_darts_score_board.interfaces.IMatch
import com.ralsara.double_top_darts_score_board.models.match.Match
import com.ralsara.double_top_darts_score_board.types.ContestType
import com.ralsara.double_top_darts_score_board.types.GameType
import com.ralsara.double_top_darts_score_board.types.MatchStatusType
import com.ralsara.double_top_darts_score_board.utilities.getFormattedCurrentDateTime
import com.ralsara.double_top_darts_score_board.utilities.JacksonUtilities

/**
 * Rebuilds the enums from their stored names with valueOf, which throws IllegalArgumentException
 * for a name that is not a constant, so a row holding an unknown value fails here; matchData stays
 * as the raw JSON string for a later builder to read.
 */
internal fun MatchEntity.toMatch(): Match = Match(
    id = id,
    contestID = contestID,
    gameType = GameType.valueOf(gameType),
    contestType = ContestType.valueOf(contestType),
    ordinal = ordinal,
    matchStatus = MatchStatusType.valueOf(matchStatus),
    savedDate = savedDate,
    matchData = matchData,
    startScore = startScore
)

/**
 * Enums are stored with toString, so the round trip relies on toString giving the constant name
 * that valueOf in toMatch reads back. savedDate is not copied from the match but set to the time
 * of this call. matchData holds the serialised form of the whole IMatch from JacksonUtilities,
 * which the per-game builders later overlay onto a new object.
 */
internal fun IMatch.toMatchEntity(): MatchEntity = MatchEntity(
    id = id,
    contestID = contestID,
    gameType = gameType.toString(),
    contestType = contestType.toString(),
    ordinal = ordinal,
    matchStatus = matchStatus.toString(),
    savedDate = getFormattedCurrentDateTime(),
    matchData = JacksonUtilities.serialise(this),
    startScore = startScore
)

/**
 * Converts rows one at a time so that a row throwing in toMatch is left out instead of failing the
 * whole load; the result keeps input order and can be shorter than records, or empty for an empty
 * list.
 */
fun mapMatchEntitiesToMatches(records: List<MatchEntity>): List<Match> {
    val matches = mutableListOf<Match>()

    records.forEach { match ->
        try {
            matches.add(match.toMatch())
        }
        catch (exception: Exception) {
            // Puts every stored field of the failing row and the exception message into one entry,
            // so the row can be identified from the crash report.
            val message =
                "mapMatchEntitiesToMatches Exception id: ${match.id}"                    + "\n" +
                "contestID: ${match.contestID}"                                          + "\n" +
                "gameType: ${match.gameType}"                                            + "\n" +
                "ordinal: ${match.ordinal}"                                              + "\n" +
                "matchStatus: ${match.matchStatus}"                                      + "\n" +
                "savedDate: ${match.savedDate}"                                          + "\n" +
                "matchData: ${match.matchData}"                                          + "\n" +
                "startScore: ${match.startScore}"                                        + "\n" +
                exception.message
            // Logs the text first and then records the exception itself; the loop then goes on
            // with the next row.
            FirebaseCrashlytics.getInstance().log(message)
            FirebaseCrashlytics.getInstance().recordException(exception)
        }
    }

    return matches
}

/**
 * Chooses the builder from the gameType argument, not from match.gameType, so the caller decides
 * which concrete type the data is read into. Each branch returns a new object, and nothing here
 * catches factory or Jackson exceptions, so they reach the caller.
 */
fun mapMatchToMatchType(gameType: GameType, match: Match): IMatch = when (gameType) {
    GameType.BASEBALL         -> mapBaseballMatch(match)
    GameType.BOBS_27          -> mapBobs27Match(match)
    GameType.CRICKET          -> mapCricketMatch(match)
    GameType.FIVES            -> mapFivesMatch(match)
    GameType.GOTCHA           -> mapGotchaMatch(match)
    GameType.HALVE_IT         -> mapHalveItMatch(match)
    GameType.JDC_ROUTINES     -> mapJDCRoutinesMatch(match)
    GameType.KILLER           -> mapKillerMatch(match)
    GameType.KNOCK_OUT        -> mapKnockOutMatch(match)
    GameType.ROUND_THE_BOARD  -> mapRoundTheBoardMatch(match)
    GameType.WICKETS_AND_RUNS -> mapWicketsAndRunsMatch(match)
    GameType.X01              -> mapX01Match(match)
    // UNDEFINED has no builder, so a match of that type makes this call throw instead of returning
    // an IMatch.
    GameType.UNDEFINED        -> throw Exception("Undefined game type")
}

/**
 * Unlike mapMatchEntitiesToMatches this skips nothing: one match that throws, such as an UNDEFINED
 * one or one with unreadable matchData, aborts the whole list.
 */
fun mapMatchesToMatchType(matches: List<Match>): List<IMatch> =
    matches.map { match -> mapMatchToMatchType(match.gameType, match) }

/**
 * Creates a baseball match carrying the row's id, contest fields, ordinal and status; startScore
 * and the rest of the game state are not passed to the factory and come only from matchData or
 * from the factory's defaults.
 */
private fun mapBaseballMatch(match: Match): IMatch {
    val baseball = MatchFactory.createBaseballMatch(
        matchID      = match.id,
        contestID    = match.contestID,
        contestType  = match.contestType,
        ordinal      = match.ordinal,
        matchStatus  = match.matchStatus
    )

    // Blank matchData skips parsing and leaves the factory object as it is. Otherwise
    // readerForUpdating writes the JSON properties into the existing object: fields missing from
    // the JSON keep their factory values, fields present in it, even id or status, take the JSON
    // values, and unknown properties are ignored because FAIL_ON_UNKNOWN_PROPERTIES is off. The
    // value readValue returns is not used because the update lands on baseball itself.
    if (match.matchData.isNotBlank())
        jacksonObjectMapper().configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false)
            .readerForUpdating(baseball).readValue<IMatch>(match.matchData)

    return baseball
}

/**
 * Same create-then-overlay steps as mapBaseballMatch, for the Bobs27 type.
 */
private fun mapBobs27Match(match: Match): IMatch {
    val bobs27 = MatchFactory.createBobs27Match(
        matchID      = match.id,
        contestID    = match.contestID,
        contestType  = match.contestType,
        ordinal      = match.ordinal,
        matchStatus  = match.matchStatus
    )

    if (match.matchData.isNotBlank())
        jacksonObjectMapper().configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false)
            .readerForUpdating(bobs27).readValue<IMatch>(match.matchData)

    return bobs27
}

/**
 * Same create-then-overlay steps as mapBaseballMatch, for the cricket type.
 */
private fun mapCricketMatch(match: Match): IMatch {
    val cricket = MatchFactory.createCricketMatch(
        matchID      = match.id,
        contestID    = match.contestID,
        contestType  = match.contestType,
        ordinal      = match.ordinal,
        matchStatus  = match.matchStatus
    )

    if (match.matchData.isNotBlank())
        jacksonObjectMapper().configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false)
            .readerForUpdating(cricket).readValue<IMatch>(match.matchData)

    return cricket
}

/**
 * Same create-then-overlay steps as mapBaseballMatch, for the fives type.
 */
private fun mapFivesMatch(match: Match): IMatch {
    val fives = MatchFactory.createFivesMatch(
        matchID      = match.id,
        contestID    = match.contestID,
        contestType  = match.contestType,
        ordinal      = match.ordinal,
        matchStatus  = match.matchStatus
    )

    if (match.matchData.isNotBlank())
        jacksonObjectMapper().configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false)
            .readerForUpdating(fives).readValue<IMatch>(match.matchData)

    return fives
}

/**
 * Same create-then-overlay steps as mapBaseballMatch, for the gotcha type.
 */
private fun mapGotchaMatch(match: Match): IMatch {
    val gotcha = MatchFactory.createGotchaMatch(
        matchID      = match.id,
        contestID    = match.contestID,
        contestType  = match.contestType,
        ordinal      = match.ordinal,
        matchStatus  = match.matchStatus
    )

    if (match.matchData.isNotBlank())
        jacksonObjectMapper().configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false)
            .readerForUpdating(gotcha).readValue<IMatch>(match.matchData)

    return gotcha
}

/**
 * Same create-then-overlay steps as mapBaseballMatch, for the halve-it type.
 */
private fun mapHalveItMatch(match: Match): IMatch {
    val halveIt = MatchFactory.createHalveItMatch(
        matchID      = match.id,
        contestID    = match.contestID,
        contestType  = match.contestType,
        ordinal      = match.ordinal,
        matchStatus  = match.matchStatus
    )

    if (match.matchData.isNotBlank())
        jacksonObjectMapper().configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false)
            .readerForUpdating(halveIt).readValue<IMatch>(match.matchData)

    return halveIt
}

/**
 * Same create-then-overlay steps as mapBaseballMatch, for the JDCRoutines type.
 */
private fun mapJDCRoutinesMatch(match: Match): IMatch {
    val jdcRoutines = MatchFactory.createJDCRoutinesMatch(
        matchID      = match.id,
        contestID    = match.contestID,
        contestType  = match.contestType,
        ordinal      = match.ordinal,
        matchStatus  = match.matchStatus
    )

    if (match.matchData.isNotBlank())
        jacksonObjectMapper().configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false)
            .readerForUpdating(jdcRoutines).readValue<IMatch>(match.matchData)

    return jdcRoutines
}

/**
 * Same create-then-overlay steps as mapBaseballMatch, for the killer type.
 */
private fun mapKillerMatch(match: Match): IMatch {
    val killer = MatchFactory.createKillerMatch(
        matchID      = match.id,
        contestID    = match.contestID,
        contestType  = match.contestType,
        ordinal      = match.ordinal,
        matchStatus  = match.matchStatus
    )

    if (match.matchData.isNotBlank())
        jacksonObjectMapper().configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false)
            .readerForUpdating(killer).readValue<IMatch>(match.matchData)

    return killer
}

/**
 * Same create-then-overlay steps as mapBaseballMatch, for the knock-out type.
 */
private fun mapKnockOutMatch(match: Match): IMatch {
    val knockOut = MatchFactory.createKnockOutMatch(
        matchID      = match.id,
        contestID    = match.contestID,
        contestType  = match.contestType,
        ordinal      = match.ordinal,
        matchStatus  = match.matchStatus
    )

    if (match.matchData.isNotBlank())
        jacksonObjectMapper().configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false)
            .readerForUpdating(knockOut).readValue<IMatch>(match.matchData)

    return knockOut
}

/**
 * Same create-then-overlay steps as mapBaseballMatch, for the round-the-board type.
 */
private fun mapRoundTheBoardMatch(match: Match): IMatch {
    val roundTheBoard = MatchFactory.createRoundTheBoardMatch(
        matchID      = match.id,
        contestID    = match.contestID,
        contestType  = match.contestType,
        ordinal      = match.ordinal,
        matchStatus  = match.matchStatus
    )

    if (match.matchData.isNotBlank())
        jacksonObjectMapper().configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false)
            .readerForUpdating(roundTheBoard).readValue<IMatch>(match.matchData)

    return roundTheBoard
}

/**
 * Same create-then-overlay steps as mapBaseballMatch, for the wickets-and-runs type.
 */
private fun mapWicketsAndRunsMatch(match: Match): IMatch {
    val wicketsAndRuns = MatchFactory.createWicketsAndRunsMatch(
        matchID      = match.id,
        contestID    = match.contestID,
        contestType  = match.contestType,
        ordinal      = match.ordinal,
        matchStatus  = match.matchStatus
    )

    if (match.matchData.isNotBlank())
        jacksonObjectMapper().configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false)
            .readerForUpdating(wicketsAndRuns).readValue<IMatch>(match.matchData)

    return wicketsAndRuns
}

/**
 * Same create-then-overlay steps as mapBaseballMatch, for the X01 type; a parse error in matchData
 * propagates to the caller.
 */
private fun mapX01Match(match: Match): IMatch {
    val x01 = MatchFactory.createX01Match(
        matchID      = match.id,
        contestID    = match.contestID,
        contestType  = match.contestType,
        ordinal      = match.ordinal,
        matchStatus  = match.matchStatus
    )

    if (match.matchData.isNotBlank())
        jacksonObjectMapper().configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false)
            .readerForUpdating(x01).readValue<IMatch>(match.matchData)

    return x01
}
