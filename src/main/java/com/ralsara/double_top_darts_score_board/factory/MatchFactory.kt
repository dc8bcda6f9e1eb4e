/*
 * Turns a game type plus match identifiers into a concrete match object behind the IMatch
 * interface. Callers can go through createMatch, which dispatches on GameType to one per-game
 * builder, or call a builder directly when the game is already known. Every builder passes the
 * caller's IDs, contest type, ordinal and status through unchanged, fixes the GameType to its own
 * game and stamps the match with getFormattedCurrentDateTime(). The last constructor argument is 0
 * for most games, but the Bobs 27 and X01 builders read a start score from
 * SharedPreferencesManager instead, so only those two depend on stored settings.
 */
package com.ralsara.double_top_darts_score_board.factory

import com.ralsara.double_top_darts_score_board.interfaces.IMatch
import com.ralsara.double_top_darts_score_board.managers.dataManager.SharedPreferencesManager
import com.ralsara.double_top_darts_score_board.models.baseball.BaseballMatch
import com.ralsara.double_top_darts_score_board.models.bobs27.Bobs27Match
import com.ralsara.double_top_darts_score_board.models.cricket.CricketMatch
import com.ralsara.double_top_darts_score_board.models.fives.FivesMatch
import com.ralsara.double_top_darts_score_board.models.gotcha.GotchaMatch
import com.ralsara.double_top_darts_score_board.models.halveIt.HalveItMatch
import com.ralsara.double_top_darts_score_board.models.jdcRoutines.JDCRoutinesMatch
import com.ralsara.double_top_darts_score_board.models.killer.KillerMatch
import com.ralsara.double_top_darts_score_board.models.knockOut.KnockOutMatch
import com.ralsara.double_top_darts_score_board.models.roundTheBoard.RoundTheBoardMatch
import com.ralsara.double_top_darts_score_board.models.wicketsAndRuns.WicketsAndRunsMatch
import com.ralsara.double_top_darts_score_board.models.x01.X01Match
import com.ralsara.double_top_darts_score_board.types.ContestType
import com.ralsara.double_top_darts_score_board.types.GameType
import com.ralsara.double_top_darts_score_board.types.MatchStatusType
import com.ralsara.double_top_darts_score_board.utilities.getFormattedCurrentDateTime

/**
 * Stateless singleton with no fields, so each call builds a new match from its arguments and the
 * current time alone, and the order of calls does not matter.
 */
object MatchFactory
{
        // The caller never supplies a GameType here; it is fixed to BASEBALL, so the object always
        // agrees with this builder, and the last argument is 0.
        fun createBaseballMatch(matchID:Long, contestID:Long, contestType: ContestType, ordinal: Int, matchStatus:MatchStatusType): IMatch
        {
            // The timestamp is taken on this call, so two matches created one after another may
            // carry different times; every builder below follows this pattern.
            return BaseballMatch(
                    matchID,
                    contestID,
                    GameType.BASEBALL,
                    contestType,
                    ordinal,
                    matchStatus,
                    getFormattedCurrentDateTime(),
                    0)
        }

        // Same shape as the other builders, except that the last constructor argument is a start
        // score read from preferences instead of the fixed 0.
        fun createBobs27Match(matchID:Long, contestID:Long, contestType: ContestType, ordinal: Int, matchStatus:MatchStatusType): IMatch
        {
            // Reads the Bobs 27 start score under this key with 27 as the default, once per call,
            // so each new match gets the setting in force at its creation.
            val startingScore = SharedPreferencesManager.getValue("com.ralsara.doubleTopDartsScoreBoard.prefs.BOBS_27_START_SCORE_KEY", 27)

            return Bobs27Match(
                    matchID,
                    contestID,
                    GameType.BOBS_27,
                    contestType,
                    ordinal,
                    matchStatus,
                    getFormattedCurrentDateTime(),
                    startingScore)
        }

        // Cricket builder: GameType.CRICKET, with 0 as the last argument.
        fun createCricketMatch(matchID:Long, contestID:Long, contestType: ContestType, ordinal: Int, matchStatus:MatchStatusType): IMatch
        {
            return CricketMatch(
                matchID,
                    contestID,
                    GameType.CRICKET,
                    contestType,
                    ordinal,
                    matchStatus,
                    getFormattedCurrentDateTime(),
                    0)
        }

        // Fives builder: GameType.FIVES, with 0 as the last argument.
        fun createFivesMatch(matchID:Long, contestID:Long, contestType: ContestType, ordinal: Int, matchStatus:MatchStatusType): IMatch
        {
            return FivesMatch(
                matchID,
                    contestID,
                    GameType.FIVES,
                    contestType,
                    ordinal,
                    matchStatus,
                    getFormattedCurrentDateTime(),
                    0)
        }

        // Gotcha builder: GameType.GOTCHA, with 0 as the last argument.
        fun createGotchaMatch(matchID:Long, contestID:Long, contestType: ContestType, ordinal: Int, matchStatus:MatchStatusType): IMatch
        {
            return GotchaMatch(
                    matchID,
                    contestID,
                    GameType.GOTCHA,
                    contestType,
                    ordinal,
                    matchStatus,
                    getFormattedCurrentDateTime(),
                    0)
        }

        // Halve It builder: GameType.HALVE_IT, with 0 as the last argument.
        fun createHalveItMatch(matchID:Long, contestID:Long, contestType: ContestType, ordinal: Int, matchStatus:MatchStatusType): IMatch
        {
            return HalveItMatch(
                    matchID,
                    contestID,
                    GameType.HALVE_IT,
                    contestType,
                    ordinal,
                    matchStatus,
                    getFormattedCurrentDateTime(),
                    0)
        }

        // JDC routines builder: GameType.JDC_ROUTINES, with 0 as the last argument.
        fun createJDCRoutinesMatch(matchID:Long, contestID:Long, contestType: ContestType, ordinal: Int, matchStatus:MatchStatusType): IMatch
        {
            return JDCRoutinesMatch(
                    matchID,
                    contestID,
                    GameType.JDC_ROUTINES,
                    contestType,
                    ordinal,
                    matchStatus,
                    getFormattedCurrentDateTime(),
                    0)
        }

        // Killer builder: GameType.KILLER, with 0 as the last argument.
        fun createKillerMatch(matchID:Long, contestID:Long, contestType: ContestType, ordinal: Int, matchStatus:MatchStatusType): IMatch
        {
            return KillerMatch(
                    matchID,
                    contestID,
                    GameType.KILLER,
                    contestType,
                    ordinal,
                    matchStatus,
                    getFormattedCurrentDateTime(),
                    0)
        }

        // Knock out builder: GameType.KNOCK_OUT, with 0 as the last argument.
        fun createKnockOutMatch(matchID:Long, contestID:Long, contestType: ContestType, ordinal: Int, matchStatus:MatchStatusType): IMatch
        {
            return KnockOutMatch(
                    matchID,
                    contestID,
                    GameType.KNOCK_OUT,
                    contestType,
                    ordinal,
                    matchStatus,
                    getFormattedCurrentDateTime(),
                    0)
        }

        // Maps a GameType to its builder and forwards the other five arguments in the same order.
        // For example, GameType.X01 leads to createX01Match, which reads the X01 start score
        // (default 501) before constructing the match.
        fun createMatch(gameType:GameType,
                        matchID:Long,
                        contestID:Long,
                        contestType: ContestType,
                        ordinal:Int,
                        matchStatus: MatchStatusType): IMatch
        {
            // This when is a value with no else branch, so it must cover every GameType; a new
            // constant without a branch here stops compilation instead of failing at run time.
            return when (gameType)
            {
                // UNDEFINED has no match class, so it throws a plain Exception and returns no
                // IMatch; callers passing an unchecked game type need to catch it.
                GameType.UNDEFINED      -> throw Exception("Invalid game type")

                GameType.BASEBALL       -> createBaseballMatch(matchID, contestID, contestType, ordinal, matchStatus)

                GameType.BOBS_27        -> createBobs27Match(matchID, contestID, contestType, ordinal, matchStatus)

                GameType.CRICKET        -> createCricketMatch(matchID, contestID, contestType, ordinal, matchStatus)

                GameType.FIVES          -> createFivesMatch(matchID, contestID, contestType, ordinal, matchStatus)

                GameType.GOTCHA         -> createGotchaMatch(matchID, contestID, contestType, ordinal, matchStatus)

                GameType.HALVE_IT       -> createHalveItMatch(matchID, contestID, contestType, ordinal, matchStatus)

                GameType.JDC_ROUTINES   -> createJDCRoutinesMatch(matchID, contestID, contestType, ordinal, matchStatus)

                GameType.KILLER         -> createKillerMatch(matchID, contestID, contestType, ordinal, matchStatus)

                GameType.KNOCK_OUT      -> createKnockOutMatch(matchID, contestID, contestType, ordinal, matchStatus)

                GameType.ROUND_THE_BOARD -> createRoundTheBoardMatch(matchID, contestID, contestType, ordinal, matchStatus)

                GameType.WICKETS_AND_RUNS -> createWicketsAndRunsMatch(matchID, contestID, contestType, ordinal, matchStatus)

                GameType.X01            -> createX01Match(matchID, contestID, contestType, ordinal, matchStatus)
            }
        }

        // Round the board builder: GameType.ROUND_THE_BOARD, with 0 as the last argument.
        fun createRoundTheBoardMatch(matchID:Long, contestID:Long, contestType: ContestType, ordinal: Int, matchStatus:MatchStatusType): IMatch
        {
            return RoundTheBoardMatch(
                    matchID,
                    contestID,
                    GameType.ROUND_THE_BOARD,
                    contestType,
                    ordinal,
                    matchStatus,
                    getFormattedCurrentDateTime(),
                    0)
        }

        // Wickets and runs builder: GameType.WICKETS_AND_RUNS, with 0 as the last argument.
        fun createWicketsAndRunsMatch(matchID:Long, contestID:Long, contestType: ContestType, ordinal: Int, matchStatus:MatchStatusType): IMatch
        {
            return WicketsAndRunsMatch(
                    matchID,
                    contestID,
                    GameType.WICKETS_AND_RUNS,
                    contestType,
                    ordinal,
                    matchStatus,
                    getFormattedCurrentDateTime(),
                    0)
        }

        // Like the Bobs 27 builder, this one takes its last argument from preferences rather than
        // 0.
        fun createX01Match(matchID:Long, contestID:Long, contestType: ContestType, ordinal: Int, matchStatus:MatchStatusType): IMatch
        {
            // Reads the X01 start score under its own key with 501 as the default, on every call;
            // a stored 301 would give the new match 301 as its last argument.
            val startingScore = SharedPreferencesManager.getValue("com.ralsara.doubleTopDartsScoreBoard.prefs.X01_START_SCORE_KEY", 501)

            return X01Match(
                    matchID,
                    contestID,
                    GameType.X01,
                    contestType,
                    ordinal,
                    matchStatus,
                    getFormattedCurrentDateTime(),
                    startingScore)
        }
}
