/*
 * Converts match log records between three forms: the stored MatchLogRecordEntity, a generic
 * MatchLogRecord that keeps game-specific data as a JSON string in rivalData, and per-game
 * IMatchLogRecord classes. Loading goes from entity to MatchLogRecord through toMatchLogRecord.
 * Then mapMatchLogRecords picks a per-game mapper by GameType, and that mapper builds the typed
 * record from the shared fields and overlays the JSON onto it. Saving goes the other way: each
 * IMatchLogRecord is serialised into rivalData, then copied field for field into an entity. No
 * state is shared between calls, and every list mapper returns a new list in input order.
 */
package com.ralsara.double_top_darts_score_board.mappers

import com.fasterxml.jackson.databind.DeserializationFeature
import com.fasterxml.jackson.module.kotlin.jacksonObjectMapper
import com.ralsara.double_top_darts_score_board.data.entities.MatchLogRecordEntity
import com.ralsara.double_top_darts_score_board.interfaces.IMatchLogRecord
import com.ralsara.double_top_darts_score_board.models.matchLog.BaseballMatchLogRecord
import com.ralsara.double_top_darts_score_board.models.matchLog.Bobs27MatchLogRecord
import com.ralsara.double_top_darts_score_board.models.matchLog.CricketMatchLogRecord
import com.ralsara.double_top_darts_score_board.models.matchLog.FivesMatchLogRecord
import com.ralsara.double_top_darts_score_board.models.matchLog.GotchaMatchLogRecord
import com.ralsara.double_top_darts_score_board.models.matchLog.HalveItMatchLogRecord
import com.ralsara.double_top_darts_score_board.models.matchLog.JDCRoutinesMatchLogRecord
import com.ralsara.double_top_darts_score_board.models.matchLog.KillerMatchLogRecord
import com.ralsara.double_top_darts_score_board.models.matchLog.KnockOutMatchLogRecord
import com.ralsara.double_top_darts_score_board.models.matchLog.MatchLogRecord
import com.ralsara.double_top_darts_score_board.models.matchLog.RoundTheBoardMatchLogRecord
import com.ralsara.double_top_darts_score_board.models.matchLog.WicketsAndRunsMatchLogRecord
import com.ralsara.double_top_darts_score_board.models.matchLog.X01MatchLogRecord
import com.ralsara.double_top_darts_score_board.types.GameType
import com.ralsara.double_top_darts_score_board.utilities.JacksonUtilities

/**
 * Plain field-for-field copy. rivalData stays an unparsed JSON string until mapMatchLogRecords
 * turns it into a typed record.
 */
fun MatchLogRecordEntity.toMatchLogRecord(): MatchLogRecord =
    MatchLogRecord(
        id = id,
        ordinal = ordinal,
        rivalID = rivalID,
        matchID = matchID,
        currentScore = currentScore,
        isAtTheOche = isAtTheOche,
        isThrowingFirst = isThrowingFirst,
        rivalData = rivalData
    )

/**
 * rivalData is produced by serialising this record itself, so the game-specific fields of the
 * concrete class reach storage inside that string. The per-game mappers below read that string
 * back.
 */
fun IMatchLogRecord.toMatchLogRecord(): MatchLogRecord =
    MatchLogRecord(
        id = id,
        ordinal = ordinal,
        rivalID = rivalID,
        matchID = matchID,
        currentScore = currentScore,
        isAtTheOche = isAtTheOche,
        isThrowingFirst = isThrowingFirst,
        rivalData = JacksonUtilities.serialise(this)
    )

/**
 * The game type must match the one the records were saved under. JSON written by another game's
 * record would be read with its unknown keys ignored, so this record's own game fields keep their
 * defaults and nothing fails. The result has one element per input record in the same order; for
 * example, three X01 records yield three X01MatchLogRecord objects.
 */
fun mapMatchLogRecords(
    gameType: GameType,
    records: List<MatchLogRecord>
): List<IMatchLogRecord> =
    when (gameType) {
        GameType.X01 -> mapX01LogRecords(records)
        GameType.KNOCK_OUT -> mapKnockOutLogRecords(records)
        GameType.KILLER -> mapKillerLogRecords(records)
        GameType.FIVES -> mapFivesLogRecords(records)
        GameType.BASEBALL -> mapBaseballLogRecords(records)
        GameType.BOBS_27 -> mapBobs27LogRecords(records)
        GameType.CRICKET -> mapCricketLogRecords(records)
        GameType.ROUND_THE_BOARD -> mapRoundTheBoardRecords(records)
        GameType.JDC_ROUTINES -> mapJDCRoutinesLogRecords(records)
        GameType.HALVE_IT -> mapHalveItLogRecords(records)
        GameType.GOTCHA -> mapGotchaLogRecords(records)
        GameType.WICKETS_AND_RUNS -> mapWicketsAndRunsLogRecords(records)
        // UNDEFINED aborts with a plain Exception even for an empty list, so callers must resolve
        // the game type before calling.
        GameType.UNDEFINED -> throw Exception("Game type is defined")
    }

/**
 * Builds each Baseball record from the shared fields, then lets Jackson fill the remaining
 * properties from rivalData. Malformed JSON makes Jackson throw, which aborts the whole list
 * rather than skipping that record.
 */
private fun mapBaseballLogRecords(entities: List<MatchLogRecord>): List<IMatchLogRecord> {
    val logRecords = mutableListOf<IMatchLogRecord>()
    entities.forEach {
        val baseballMatchLogRecord = BaseballMatchLogRecord(
            id = it.id,
            ordinal = it.ordinal,
            rivalID = it.rivalID,
            matchID = it.matchID,
            currentScore = it.currentScore,
            isAtTheOche = it.isAtTheOche,
            isThrowingFirst = it.isThrowingFirst
        )
        // Empty or whitespace-only rivalData, such as "  ", skips parsing and leaves the
        // game-specific properties at the constructor's defaults.
        if (it.rivalData.isNotBlank()) {
            val rivalData = it.rivalData
            // Fill the game-specific fields of the record from the stored JSON
            val mapper = jacksonObjectMapper()
                .configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false)
                .readerForUpdating(baseballMatchLogRecord)
            // readerForUpdating writes into baseballMatchLogRecord itself, so the returned object
            // is that same instance and can be ignored. The record added below already carries the
            // parsed values.
            mapper.readValue<BaseballMatchLogRecord>(rivalData)
        }
        logRecords.add(baseballMatchLogRecord)
    }
    return logRecords
}

/**
 * Same steps as the Baseball mapper, applied to Bobs27 records. jacksonObjectMapper() is called
 * anew for every record, so a long list builds one ObjectMapper per record.
 */
private fun mapBobs27LogRecords(entities: List<MatchLogRecord>): List<IMatchLogRecord> {
    val logRecords = mutableListOf<IMatchLogRecord>()
    entities.forEach {
        val bobs27MatchLogRecord = Bobs27MatchLogRecord(
            id = it.id,
            ordinal = it.ordinal,
            rivalID = it.rivalID,
            matchID = it.matchID,
            currentScore = it.currentScore,
            isAtTheOche = it.isAtTheOche,
            isThrowingFirst = it.isThrowingFirst
        )
        if (it.rivalData.isNotBlank()) {
            val rivalData = it.rivalData
            // Fill the game-specific fields of the record from the stored JSON
            val mapper = jacksonObjectMapper()
                .configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false)
                .readerForUpdating(bobs27MatchLogRecord)
            // The update target and the type argument must name the same class. The result is
            // discarded because the fields are written into bobs27MatchLogRecord.
            mapper.readValue<Bobs27MatchLogRecord>(rivalData)
        }
        logRecords.add(bobs27MatchLogRecord)
    }
    return logRecords
}

/**
 * For Halve It records, the shared fields come from the MatchLogRecord columns and everything else
 * comes from the JSON overlay.
 */
private fun mapHalveItLogRecords(entities: List<MatchLogRecord>): List<IMatchLogRecord> {
    val logRecords = mutableListOf<IMatchLogRecord>()
    entities.forEach {
        val halveItMatchLogRecord = HalveItMatchLogRecord(
            id = it.id,
            ordinal = it.ordinal,
            rivalID = it.rivalID,
            matchID = it.matchID,
            currentScore = it.currentScore,
            isAtTheOche = it.isAtTheOche,
            isThrowingFirst = it.isThrowingFirst
        )
        // Jackson rejects empty input, so this check keeps a blank rivalData from aborting the
        // whole list.
        if (it.rivalData.isNotBlank()) {
            val rivalData = it.rivalData
            // Fill the game-specific fields of the record from the stored JSON
            val mapper = jacksonObjectMapper()
                .configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false)
                .readerForUpdating(halveItMatchLogRecord)
            mapper.readValue<HalveItMatchLogRecord>(rivalData)
        }
        logRecords.add(halveItMatchLogRecord)
    }
    return logRecords
}

/**
 * For Cricket records, unknown properties are ignored, so keys in rivalData that
 * CricketMatchLogRecord lacks are skipped silently rather than raising an error.
 */
private fun mapCricketLogRecords(entities: List<MatchLogRecord>): List<IMatchLogRecord> {
    val logRecords = mutableListOf<IMatchLogRecord>()
    entities.forEach {
        val cricketMatchLogRecord = CricketMatchLogRecord(
            id = it.id,
            ordinal = it.ordinal,
            rivalID = it.rivalID,
            matchID = it.matchID,
            currentScore = it.currentScore,
            isAtTheOche = it.isAtTheOche,
            isThrowingFirst = it.isThrowingFirst
        )
        if (it.rivalData.isNotBlank()) {
            val rivalData = it.rivalData
            // Fill the game-specific fields of the record from the stored JSON
            val mapper = jacksonObjectMapper()
                .configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false)
                .readerForUpdating(cricketMatchLogRecord)
            mapper.readValue<CricketMatchLogRecord>(rivalData)
        }
        logRecords.add(cricketMatchLogRecord)
    }
    return logRecords
}

/**
 * Fives records are mapped the same way, and one typed record is added per input record whether or
 * not rivalData was parsed.
 */
private fun mapFivesLogRecords(entities: List<MatchLogRecord>): List<IMatchLogRecord> {
    val logRecords = mutableListOf<IMatchLogRecord>()
    entities.forEach {
        val fivesMatchLogRecord = FivesMatchLogRecord(
            id = it.id,
            ordinal = it.ordinal,
            rivalID = it.rivalID,
            matchID = it.matchID,
            currentScore = it.currentScore,
            isAtTheOche = it.isAtTheOche,
            isThrowingFirst = it.isThrowingFirst
        )
        if (it.rivalData.isNotBlank()) {
            val rivalData = it.rivalData
            // Fill the game-specific fields of the record from the stored JSON
            val mapper = jacksonObjectMapper()
                .configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false)
                .readerForUpdating(fivesMatchLogRecord)
            mapper.readValue<FivesMatchLogRecord>(rivalData)
        }
        logRecords.add(fivesMatchLogRecord)
    }
    return logRecords
}

/**
 * For Gotcha records, an exception from any record's JSON propagates to the caller of
 * mapMatchLogRecords, so no partial list is returned.
 */
private fun mapGotchaLogRecords(entities: List<MatchLogRecord>): List<IMatchLogRecord> {
    val logRecords = mutableListOf<IMatchLogRecord>()
    entities.forEach {
        val gotchaMatchLogRecord = GotchaMatchLogRecord(
            id = it.id,
            ordinal = it.ordinal,
            rivalID = it.rivalID,
            matchID = it.matchID,
            currentScore = it.currentScore,
            isAtTheOche = it.isAtTheOche,
            isThrowingFirst = it.isThrowingFirst
        )
        if (it.rivalData.isNotBlank()) {
            val rivalData = it.rivalData
            // Fill the game-specific fields of the record from the stored JSON
            val mapper = jacksonObjectMapper()
                .configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false)
                .readerForUpdating(gotchaMatchLogRecord)
            mapper.readValue<GotchaMatchLogRecord>(rivalData)
        }
        logRecords.add(gotchaMatchLogRecord)
    }
    return logRecords
}

/**
 * For JDC Routines records, the typed object is created before parsing so that the update has an
 * instance to write into.
 */
private fun mapJDCRoutinesLogRecords(entities: List<MatchLogRecord>): List<IMatchLogRecord> {
    val logRecords = mutableListOf<IMatchLogRecord>()
    entities.forEach {
        val jdcRoutinesMatchLogRecord = JDCRoutinesMatchLogRecord(
            id = it.id,
            ordinal = it.ordinal,
            rivalID = it.rivalID,
            matchID = it.matchID,
            currentScore = it.currentScore,
            isAtTheOche = it.isAtTheOche,
            isThrowingFirst = it.isThrowingFirst
        )
        if (it.rivalData.isNotBlank()) {
            val rivalData = it.rivalData
            // Fill the game-specific fields of the record from the stored JSON
            val mapper = jacksonObjectMapper()
                .configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false)
                .readerForUpdating(jdcRoutinesMatchLogRecord)
            mapper.readValue<JDCRoutinesMatchLogRecord>(rivalData)
        }
        logRecords.add(jdcRoutinesMatchLogRecord)
    }
    return logRecords
}

/**
 * For Killer records, the output size equals the input size; for example, four input records give
 * four KillerMatchLogRecord objects.
 */
private fun mapKillerLogRecords(entities: List<MatchLogRecord>): List<IMatchLogRecord> {
    val logRecords = mutableListOf<IMatchLogRecord>()
    entities.forEach {
        val killerMatchLogRecord = KillerMatchLogRecord(
            id = it.id,
            ordinal = it.ordinal,
            rivalID = it.rivalID,
            matchID = it.matchID,
            currentScore = it.currentScore,
            isAtTheOche = it.isAtTheOche,
            isThrowingFirst = it.isThrowingFirst
        )
        if (it.rivalData.isNotBlank()) {
            val rivalData = it.rivalData
            // Fill the game-specific fields of the record from the stored JSON
            val mapper = jacksonObjectMapper()
                .configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false)
                .readerForUpdating(killerMatchLogRecord)
            mapper.readValue<KillerMatchLogRecord>(rivalData)
        }
        logRecords.add(killerMatchLogRecord)
    }
    return logRecords
}

/**
 * Knock Out records follow the same three steps: copy the shared fields, overlay the JSON when
 * present, then append.
 */
private fun mapKnockOutLogRecords(entities: List<MatchLogRecord>): List<IMatchLogRecord> {
    val logRecords = mutableListOf<IMatchLogRecord>()
    entities.forEach {
        val knockOutMatchLogRecord = KnockOutMatchLogRecord(
            id = it.id,
            ordinal = it.ordinal,
            rivalID = it.rivalID,
            matchID = it.matchID,
            currentScore = it.currentScore,
            isAtTheOche = it.isAtTheOche,
            isThrowingFirst = it.isThrowingFirst
        )
        if (it.rivalData.isNotBlank()) {
            val rivalData = it.rivalData
            // Fill the game-specific fields of the record from the stored JSON
            val mapper = jacksonObjectMapper()
                .configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false)
                .readerForUpdating(knockOutMatchLogRecord)
            mapper.readValue<KnockOutMatchLogRecord>(rivalData)
        }
        logRecords.add(knockOutMatchLogRecord)
    }
    return logRecords
}

/**
 * For Round the Board records, rivalData is read as given, with no check that it was written for
 * this game.
 */
private fun mapRoundTheBoardRecords(entities: List<MatchLogRecord>): List<IMatchLogRecord> {
    val logRecords = mutableListOf<IMatchLogRecord>()
    entities.forEach {
        val roundTheBoardMatchLogRecord = RoundTheBoardMatchLogRecord(
            id = it.id,
            ordinal = it.ordinal,
            rivalID = it.rivalID,
            matchID = it.matchID,
            currentScore = it.currentScore,
            isAtTheOche = it.isAtTheOche,
            isThrowingFirst = it.isThrowingFirst
        )
        if (it.rivalData.isNotBlank()) {
            val rivalData = it.rivalData
            // Fill the game-specific fields of the record from the stored JSON
            val mapper = jacksonObjectMapper()
                .configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false)
                .readerForUpdating(roundTheBoardMatchLogRecord)
            mapper.readValue<RoundTheBoardMatchLogRecord>(rivalData)
        }
        logRecords.add(roundTheBoardMatchLogRecord)
    }
    return logRecords
}

/**
 * For Wickets and Runs records, the type argument and the update target both name
 * WicketsAndRunsMatchLogRecord, which keeps the overlay on the matching class.
 */
private fun mapWicketsAndRunsLogRecords(entities: List<MatchLogRecord>): List<IMatchLogRecord> {
    val logRecords = mutableListOf<IMatchLogRecord>()
    entities.forEach {
        val wicketsAndRunsMatchLogRecord = WicketsAndRunsMatchLogRecord(
            id = it.id,
            ordinal = it.ordinal,
            rivalID = it.rivalID,
            matchID = it.matchID,
            currentScore = it.currentScore,
            isAtTheOche = it.isAtTheOche,
            isThrowingFirst = it.isThrowingFirst
        )
        if (it.rivalData.isNotBlank()) {
            val rivalData = it.rivalData
            // Fill the game-specific fields of the record from the stored JSON
            val mapper = jacksonObjectMapper()
                .configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false)
                .readerForUpdating(wicketsAndRunsMatchLogRecord)
            mapper.readValue<WicketsAndRunsMatchLogRecord>(rivalData)
        }
        logRecords.add(wicketsAndRunsMatchLogRecord)
    }
    return logRecords
}

/**
 * For X01 records, a blank rivalData still yields an X01MatchLogRecord that carries only the
 * shared fields.
 */
private fun mapX01LogRecords(entities: List<MatchLogRecord>): List<IMatchLogRecord> {
    val logRecords = mutableListOf<IMatchLogRecord>()
    entities.forEach {
        val x01MatchLogRecord = X01MatchLogRecord(
            id = it.id,
            ordinal = it.ordinal,
            rivalID = it.rivalID,
            matchID = it.matchID,
            currentScore = it.currentScore,
            isAtTheOche = it.isAtTheOche,
            isThrowingFirst = it.isThrowingFirst
        )
        if (it.rivalData.isNotBlank()) {
            val rivalData = it.rivalData
            // Fill the game-specific fields of the record from the stored JSON
            val mapper = jacksonObjectMapper()
                .configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false)
                .readerForUpdating(x01MatchLogRecord)
            mapper.readValue<X01MatchLogRecord>(rivalData)
        }
        logRecords.add(x01MatchLogRecord)
    }
    return logRecords
}

/**
 * Converts in input order, and an empty list gives an empty list. rivalData is copied as a string,
 * so the JSON must already be current, for example from mapIMatchLogRecordToMatchLogRecord.
 */
fun mapMatchLogRecordToMatchLogRecordEntities(entities: List<MatchLogRecord>): List<MatchLogRecordEntity> {
    val matchLogRecordEntities = mutableListOf<MatchLogRecordEntity>()
    entities.forEach {
        matchLogRecordEntities.add(
            it.toMatchLogRecordEntity()
        )
    }
    return matchLogRecordEntities
}

/**
 * Loading counterpart of the function above. Each entity becomes a MatchLogRecord whose rivalData
 * is still raw JSON, ready for mapMatchLogRecords.
 */
fun mapMatchLogRecordEntitiesToMatchLogRecords(records: List<MatchLogRecordEntity>): List<MatchLogRecord> {
    val matchLogRecords = mutableListOf<MatchLogRecord>()
    records.forEach {
        matchLogRecords.add(it.toMatchLogRecord())
    }
    return matchLogRecords
}

/**
 * Field-for-field copy used when saving. rivalData passes through unchanged, so it must already
 * hold the JSON built by IMatchLogRecord.toMatchLogRecord.
 */
fun MatchLogRecord.toMatchLogRecordEntity(): MatchLogRecordEntity =
    MatchLogRecordEntity(
        id = id,
        ordinal = ordinal,
        rivalID = rivalID,
        matchID = matchID,
        currentScore = currentScore,
        isAtTheOche  = isAtTheOche,
        isThrowingFirst = isThrowingFirst,
        rivalData = rivalData,
    )

/**
 * First step of the saving path: each typed record is serialised into its own rivalData, and list
 * order is kept. The result then goes to mapMatchLogRecordToMatchLogRecordEntities.
 */
fun mapIMatchLogRecordToMatchLogRecord(matchLogRecords: List<IMatchLogRecord>): List<MatchLogRecord> {
    val records = mutableListOf<MatchLogRecord>()
    matchLogRecords.forEach {
        records.add(it.toMatchLogRecord())
    }
    return records
}
