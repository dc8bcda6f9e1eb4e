/*
 * Builds the game-specific rival object for a darts match, picking the concrete class from a
 * GameType and optionally restoring saved per-match state from a JSON string. Both createRival
 * overloads fill in defaults and delegate to createDefaultRival, which uses a when over GameType
 * to call one per-game builder. Each builder wraps the starting score and the at-the-oche and
 * throwing-first flags in MutableLiveData, and if matchData is not blank, it lets Jackson
 * overwrite fields on that same instance. Starting scores differ by game, and the Bobs 27 and X01
 * start scores are read through SharedPreferencesManager.
 */
package com.ralsara.double_top_darts_score_board.factory

import androidx.lifecycle.MutableLiveData

import com.fasterxml.jackson.databind.DeserializationFeature
import com.fasterxml.jackson.module.kotlin.jacksonObjectMapper
import com.ralsara.double_top_darts_score_board.interfaces.IRival
import com.ralsara.double_top_darts_score_board.managers.dataManager.SharedPreferencesManager
import com.ralsara.double_top_darts_score_board.models.baseball.BaseballRival
import com.ralsara.double_top_darts_score_board.models.bobs27.Bobs27Rival
import com.ralsara.double_top_darts_score_board.models.cricket.CricketRival
import com.ralsara.double_top_darts_score_board.models.fives.FivesRival
import com.ralsara.double_top_darts_score_board.models.gotcha.GotchaRival
import com.ralsara.double_top_darts_score_board.models.halveIt.HalveItRival
import com.ralsara.double_top_darts_score_board.models.jdcRoutines.JDCRoutinesRival
import com.ralsara.double_top_darts_score_board.models.killer.KillerRival
import com.ralsara.double_top_darts_score_board.models.knockOut.KnockOutRival
import com.ralsara.double_top_darts_score_board.models.roundTheBoard.RoundTheBoardRival
import com.ralsara.double_top_darts_score_board.models.wicketsAndRuns.WicketsAndRunsRival
import com.ralsara.double_top_darts_score_board.models.x01.X01Rival
import com.ralsara.double_top_darts_score_board.types.GameType

/**
 * Holds no fields, and each builder creates its own ObjectMapper on every call, so no mapper state
 * carries over between rivals.
 */
object RivalFactory {
    /**
     * Rebuilds a rival for gameType, keeping the id, player, match, ordinal and team ordinal of an
     * existing rival. It resets the name to empty and passes empty matchData, so the new rival
     * gets the game's default starting score instead of the old state. Only ordinal 0 is marked as
     * both at the oche and throwing first: ordinals 0, 1 and 2 give true, false and false.
     */
    fun createRival(rival: IRival, gameType: GameType): IRival =
        createDefaultRival(
            gameType = gameType,
            rivalID = rival.id,
            playerID = rival.playerID,
            name = "",
            matchID = rival.matchID,
            ordinal = rival.ordinal,
            teamOrdinal = rival.teamOrdinal,
            isAtTheOche = rival.ordinal == 0,
            isThrowingFirst = rival.ordinal == 0,
            matchData = ""
        )

    /**
     * Builds a fresh rival with rivalID 0L, an empty name and no match data. It uses the same
     * ordinal-0 rule for the two turn flags as the overload above.
     */
    fun createRival(gameType: GameType, playerID: Long, matchID: Long, ordinal: Int, teamOrdinal: Int): IRival =
        createDefaultRival(
            gameType = gameType,
            rivalID = 0L,
            playerID = playerID,
            name = "",
            matchID = matchID,
            ordinal = ordinal,
            teamOrdinal = teamOrdinal,
            isAtTheOche = ordinal == 0,
            isThrowingFirst = ordinal == 0,
            matchData = ""
        )

    /**
     * The currentScore default of 0 is what every call from createDefaultRival gets, because that
     * dispatcher never passes a score.
     */
    fun createBaseballRival(id: Long, playerID: Long, name: String, matchID: Long, ordinal: Int, teamOrdinal: Int, isAtTheOche: Boolean, isThrowingFirst: Boolean, matchData: String, currentScore: Int = 0): IRival {
        val baseballRival = BaseballRival(id, playerID, name, matchID, ordinal, teamOrdinal, MutableLiveData(currentScore), MutableLiveData(isAtTheOche), MutableLiveData(isThrowingFirst))

        // An empty or whitespace-only matchData skips parsing, so the rival keeps exactly the
        // values given to the constructor.
        if (matchData.isNotBlank()) {
            // With FAIL_ON_UNKNOWN_PROPERTIES turned off, JSON keys that have no matching property
            // are ignored rather than raising an error.
            val mapper = jacksonObjectMapper().configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false)
            // readerForUpdating writes the JSON values into the existing baseballRival instead of
            // making a new object. Properties present in the JSON replace the constructor values,
            // properties absent from it keep them, and malformed JSON throws out of this builder.
            mapper.readerForUpdating(baseballRival).readValue<BaseballRival>(matchData)
        }
        return baseballRival
    }
    /**
     * The default start score is read through SharedPreferencesManager, with 27 passed as the
     * fallback. Because a default argument is evaluated on each call, a changed preference affects
     * the next rival built.
     */
    fun createBobs27Rival(id: Long, playerID: Long, name: String, matchID: Long, ordinal: Int, teamOrdinal: Int, isAtTheOche: Boolean, isThrowingFirst: Boolean, matchData: String, currentScore: Int = SharedPreferencesManager.getValue("com.ralsara.doubleTopDartsScoreBoard.prefs.BOBS_27_START_SCORE_KEY", 27)): IRival {
        val bobs27Rival = Bobs27Rival(id, playerID, name, matchID, ordinal, teamOrdinal, MutableLiveData(currentScore), MutableLiveData(isAtTheOche), MutableLiveData(isThrowingFirst))

        if (matchData.isNotBlank()) {
            val mapper = jacksonObjectMapper().configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false)
            mapper.readerForUpdating(bobs27Rival).readValue<Bobs27Rival>(matchData)
        }
        return bobs27Rival
    }
    /**
     * Cricket starts at a score of 0 and follows the same build-then-restore steps as the baseball
     * builder.
     */
    fun createCricketRival(id: Long, playerID: Long, name: String, matchID: Long, ordinal: Int, teamOrdinal: Int, isAtTheOche: Boolean, isThrowingFirst: Boolean, matchData: String, currentScore: Int = 0): IRival {
        val cricketRival = CricketRival(id, playerID, name, matchID, ordinal, teamOrdinal, MutableLiveData(currentScore), MutableLiveData(isAtTheOche), MutableLiveData(isThrowingFirst))
        if (matchData.isNotBlank()) {
            val mapper = jacksonObjectMapper().configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false)
            mapper.readerForUpdating(cricketRival).readValue<CricketRival>(matchData)
        }
        return cricketRival
    }
    /**
     * Central dispatcher that every createRival call goes through. It never passes currentScore,
     * so each game's own default starting score applies. The when is used as an expression and
     * must stay exhaustive, so any new GameType constant needs a branch here.
     */
    fun createDefaultRival(gameType: GameType, rivalID: Long, playerID: Long, name: String, matchID: Long, ordinal: Int, teamOrdinal: Int, isAtTheOche: Boolean, isThrowingFirst: Boolean, matchData: String): IRival =
        when (gameType) {
            GameType.BASEBALL -> createBaseballRival(rivalID, playerID, name, matchID, ordinal, teamOrdinal, isAtTheOche, isThrowingFirst, matchData)
            GameType.BOBS_27 -> createBobs27Rival(rivalID, playerID, name, matchID, ordinal, teamOrdinal, isAtTheOche, isThrowingFirst, matchData)
            GameType.CRICKET -> createCricketRival(rivalID, playerID, name, matchID, ordinal, teamOrdinal, isAtTheOche, isThrowingFirst, matchData)
            // Fives is the only branch that drops matchData, because its builder takes no JSON, so
            // any saved state for this game is not restored here.
            GameType.FIVES -> createFivesRival(rivalID, playerID, name, matchID, ordinal, teamOrdinal, isAtTheOche, isThrowingFirst)
            GameType.GOTCHA -> createGotchaRival(rivalID, playerID, name, matchID, ordinal, teamOrdinal, isAtTheOche, isThrowingFirst, matchData)
            GameType.HALVE_IT -> createHalveItRival(rivalID, playerID, name, matchID, ordinal, teamOrdinal, isAtTheOche, isThrowingFirst, matchData)
            GameType.JDC_ROUTINES -> createJDCRoutinesRival(rivalID, playerID, name, matchID, ordinal, teamOrdinal, isAtTheOche, isThrowingFirst, matchData)
            GameType.KILLER -> createKillerRival(rivalID, playerID, name, matchID, ordinal, teamOrdinal, isAtTheOche, isThrowingFirst, matchData)
            GameType.KNOCK_OUT -> createKnockOutRival(rivalID, playerID, name, matchID, ordinal, teamOrdinal, isAtTheOche, isThrowingFirst, matchData)
            GameType.ROUND_THE_BOARD -> createRoundTheBoardRival(rivalID, playerID, name, matchID, ordinal, teamOrdinal, isAtTheOche, isThrowingFirst, matchData)
            GameType.WICKETS_AND_RUNS -> createWicketsAndRunsRival(rivalID, playerID, name, matchID, ordinal, teamOrdinal, isAtTheOche, isThrowingFirst, matchData)
            GameType.X01 -> createX01Rival(rivalID, playerID, name, matchID, ordinal, teamOrdinal, isAtTheOche, isThrowingFirst, matchData)
            // UNDEFINED has no rival class, so asking for it fails with a plain Exception rather
            // than returning a placeholder.
            GameType.UNDEFINED -> throw Exception("Invalid game type")
        }
    /**
     * Builds the rival straight from the arguments with a starting score of 0 and no JSON restore
     * step.
     */
    fun createFivesRival(id: Long, playerID: Long, name: String, matchID: Long, ordinal: Int, teamOrdinal: Int, isAtTheOche: Boolean, isThrowingFirst: Boolean, currentScore: Int = 0): IRival =
        FivesRival(id, playerID, name, matchID, ordinal, teamOrdinal, MutableLiveData(currentScore), MutableLiveData(isAtTheOche), MutableLiveData(isThrowingFirst))
    /**
     * Gotcha starts at a score of 0, and matchData can overwrite fields on the instance.
     */
    fun createGotchaRival(id: Long, playerID: Long, name: String, matchID: Long, ordinal: Int, teamOrdinal: Int, isAtTheOche: Boolean, isThrowingFirst: Boolean, matchData: String, currentScore: Int = 0): IRival {
        val gotchaRival = GotchaRival(id, playerID, name, matchID, ordinal, teamOrdinal, MutableLiveData(currentScore), MutableLiveData(isAtTheOche), MutableLiveData(isThrowingFirst))
        if (matchData.isNotBlank()) {
            val mapper = jacksonObjectMapper().configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false)
            mapper.readerForUpdating(gotchaRival).readValue<GotchaRival>(matchData)
        }
        return gotchaRival
    }
    /**
     * Halve It starts at a score of 0, with the same optional in-place restore from matchData.
     */
    fun createHalveItRival(id: Long, playerID: Long, name: String, matchID: Long, ordinal: Int, teamOrdinal: Int, isAtTheOche: Boolean, isThrowingFirst: Boolean, matchData: String, currentScore: Int = 0): IRival {
        val halveItRival = HalveItRival(id, playerID, name, matchID, ordinal, teamOrdinal, MutableLiveData(currentScore), MutableLiveData(isAtTheOche), MutableLiveData(isThrowingFirst))
        if (matchData.isNotBlank()) {
            val mapper = jacksonObjectMapper().configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false)
            mapper.readerForUpdating(halveItRival).readValue<HalveItRival>(matchData)
        }
        return halveItRival
    }
    /**
     * JDC Routines starts at a score of 0, with the same optional in-place restore from matchData.
     */
    fun createJDCRoutinesRival(id: Long, playerID: Long, name: String, matchID: Long, ordinal: Int, teamOrdinal: Int, isAtTheOche: Boolean, isThrowingFirst: Boolean, matchData: String, currentScore: Int = 0): IRival {
        val jdcRoutinesRival = JDCRoutinesRival(id, playerID, name, matchID, ordinal, teamOrdinal, MutableLiveData(currentScore), MutableLiveData(isAtTheOche), MutableLiveData(isThrowingFirst))
        if (matchData.isNotBlank()) {
            val mapper = jacksonObjectMapper().configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false)
            mapper.readerForUpdating(jdcRoutinesRival).readValue<JDCRoutinesRival>(matchData)
        }
        return jdcRoutinesRival
    }
    /**
     * Killer is the only builder whose default starting score is negative (-1), and matchData can
     * later replace that value.
     */
    fun createKillerRival(id: Long, playerID: Long, name: String, matchID: Long, ordinal: Int, teamOrdinal: Int, isAtTheOche: Boolean, isThrowingFirst: Boolean, matchData: String, currentScore: Int = -1): IRival {
        val killerRival = KillerRival(id, playerID, name, matchID, ordinal, teamOrdinal, MutableLiveData(currentScore), MutableLiveData(isAtTheOche), MutableLiveData(isThrowingFirst))
        if (matchData.isNotBlank()) {
            val mapper = jacksonObjectMapper().configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false)
            mapper.readerForUpdating(killerRival).readValue<KillerRival>(matchData)
        }
        return killerRival
    }
    /**
     * Knock Out starts at a score of 0, with the same optional restore from matchData.
     */
    fun createKnockOutRival(id: Long, playerID: Long, name: String, matchID: Long, ordinal: Int, teamOrdinal: Int, isAtTheOche: Boolean, isThrowingFirst: Boolean, matchData: String, currentScore: Int = 0): IRival {
        val knockOutRival = KnockOutRival(id, playerID, name, matchID, ordinal, teamOrdinal, MutableLiveData(currentScore), MutableLiveData(isAtTheOche), MutableLiveData(isThrowingFirst))
        if (matchData.isNotBlank()) {
            val mapper = jacksonObjectMapper().configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false)
            mapper.readerForUpdating(knockOutRival).readValue<KnockOutRival>(matchData)
        }
        return knockOutRival
    }
    /**
     * Round the Board starts at a score of 1 rather than 0. For example, a rival built through
     * createDefaultRival with blank matchData shows 1 until JSON or game logic changes it.
     */
    fun createRoundTheBoardRival(id: Long, playerID: Long, name: String, matchID: Long, ordinal: Int, teamOrdinal: Int, isAtTheOche: Boolean, isThrowingFirst: Boolean, matchData: String, currentScore: Int = 1): IRival {
        val roundTheBoardRival = RoundTheBoardRival(id, playerID, name, matchID, ordinal, teamOrdinal, MutableLiveData(currentScore), MutableLiveData(isAtTheOche), MutableLiveData(isThrowingFirst))
        if (matchData.isNotBlank()) {
            val mapper = jacksonObjectMapper().configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false)
            mapper.readerForUpdating(roundTheBoardRival).readValue<RoundTheBoardRival>(matchData)
        }
        return roundTheBoardRival
    }
    /**
     * Wickets and Runs starts at a score of 0, with the same optional restore from matchData.
     */
    fun createWicketsAndRunsRival(id: Long, playerID: Long, name: String, matchID: Long, ordinal: Int, teamOrdinal: Int, isAtTheOche: Boolean, isThrowingFirst: Boolean, matchData: String, currentScore: Int = 0): IRival {
        val wicketsAndRunsRival = WicketsAndRunsRival(id, playerID, name, matchID, ordinal, teamOrdinal, MutableLiveData(currentScore), MutableLiveData(isAtTheOche), MutableLiveData(isThrowingFirst))
        if (matchData.isNotBlank()) {
            val mapper = jacksonObjectMapper().configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false)
            mapper.readerForUpdating(wicketsAndRunsRival).readValue<WicketsAndRunsRival>(matchData)
        }
        return wicketsAndRunsRival
    }
    /**
     * The X01 start score is read through SharedPreferencesManager on each call, with 501 passed
     * as the fallback. With no saved JSON, a rival built by createDefaultRival begins at whatever
     * value that lookup returns.
     */
    fun createX01Rival(id: Long, playerID: Long, name: String, matchID: Long, ordinal: Int, teamOrdinal: Int, isAtTheOche: Boolean, isThrowingFirst: Boolean, matchData: String, currentScore: Int = SharedPreferencesManager.getValue("com.ralsara.doubleTopDartsScoreBoard.prefs.X01_START_SCORE_KEY", 501)): IRival {
        val x01Rival = X01Rival(id, playerID, name, matchID, ordinal, teamOrdinal, MutableLiveData(currentScore), MutableLiveData(isAtTheOche), MutableLiveData(isThrowingFirst))
        if (matchData.isNotBlank()) {
            val mapper = jacksonObjectMapper().configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false)
            // Restored JSON can replace the preference-based start score, so a resumed X01 rival
            // shows its saved state rather than the configured starting value.
            mapper.readerForUpdating(x01Rival).readValue<X01Rival>(matchData)
        }
        return x01Rival
    }
}
