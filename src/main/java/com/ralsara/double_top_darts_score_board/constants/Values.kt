/*
 * Holds the fixed defaults and allowed bounds for each game's settings, grouped by game prefix,
 * along with a few sentinels and the saved-contest defaults. Each default shown lies within its
 * own MINIMUM and MAXIMUM pair. Enum defaults are kept as the enum's string form, so they are
 * plain vals rather than const, because toString() is evaluated at runtime.
 */
package com.ralsara.double_top_darts_score_board.constants

import com.ralsara.double_top_darts_score_board.types.BedType
import com.ralsara.double_top_darts_score_board.types.Bobs27MatchType
import com.ralsara.double_top_darts_score_board.types.ContestStatusType
import com.ralsara.double_top_darts_score_board.types.ContestType
import com.ralsara.double_top_darts_score_board.types.GameType
import com.ralsara.double_top_darts_score_board.types.GotchaMatchType
import com.ralsara.double_top_darts_score_board.types.WicketsAndRunsRivalType
import com.ralsara.double_top_darts_score_board.types.X01MatchType

object Values {
    const val LAST_CHECKED_VERSION_VALUE = 0
    /**
     * -1 lies below every MINIMUM bound here except the baseball run bounds of -5 to 10, where -1
     * is itself a valid value.
     */
    const val UNSET_INT_VALUE = -1
    const val DEFAULT_NEW_RECORD_ID = 0L
    val SELECTED_CONTEST = ContestType.SINGLE.toString()

    /**
     * Lower bound for killer lives, paired with KILLER_DEFAULT_LIVES of 3 and KILLER_MAXIMUM_LIVES
     * of 10 further down.
     */
    const val MINIMUM_KILLER_LIVES = 1

    val X01_DEFAULT_MATCH_TYPE = X01MatchType.FIRST_TO.toString()
    /**
     * Default 501 lies within the 101 to 2001 range set below.
     */
    const val X01_DEFAULT_START_SCORE = 501

    /**
     * Sets and legs targets both default to 3, inside the 1 to 36 bounds below.
     */
    const val X01_DEFAULT_SETS_TARGET = 3
    const val X01_DEFAULT_LEGS_TARGET = 3

    const val X01_MINIMUM_SCORE = 101
    const val X01_MAXIMUM_SCORE = 2001

    const val X01_MINIMUM_SETS = 1
    const val X01_MAXIMUM_SETS = 36

    const val X01_MINIMUM_LEGS = 1
    const val X01_MAXIMUM_LEGS = 36

    /**
     * X01 may have a single rival, whereas Gotcha, Cricket and Fives need at least 2.
     */
    const val X01_MINIMUM_RIVALS = 1

    const val X01_DEFAULT_VALIDATE_SCORE = true
    const val X01_DEFAULT_TIE_BREAK = false

    val GOTCHA_DEFAULT_MATCH_TYPE = GotchaMatchType.EXACT.toString()
    /**
     * Same default of 501 as X01, but bounded from 10 to 1000.
     */
    const val GOTCHA_DEFAULT_TARGET_SCORE = 501
    const val GOTCHA_MINIMUM_TARGET_SCORE = 10
    const val GOTCHA_MAXIMUM_TARGET_SCORE = 1000
    const val GOTCHA_MINIMUM_RIVALS = 2
    const val GOTCHA_DEFAULT_VALIDATE_SCORE = true

    const val CRICKET_MINIMUM_RIVALS = 2
    const val CRICKET_MINIMUM_WICKETS = 1
    const val CRICKET_MAXIMUM_WICKETS = 10

    /**
     * Seven matches the seven segments in CRICKET_DEFAULT_SELECTED_SEGMENTS, so the default
     * selection fills every target slot.
     */
    const val CRICKET_MAXIMUM_TARGETS = 7
    //Represents Bull (25), 20, 19, 18, 17, 16, 15
    const val CRICKET_DEFAULT_SELECTED_SEGMENTS = "25,20,19,18,17,16,15"

    const val CRICKET_DEFAULT_WICKETS = 3

    val ROUND_THE_BOARD_DEFAULT_SEGMENT_TYPE = BedType.SINGLE.toString()
    const val ROUND_THE_BOARD_DEFAULT_LAST_TARGET = "Bull"
    const val ROUND_THE_BOARD_MINIMUM_RIVALS = 1

    /**
     * JSON array of six targets with ids 0 to 5 and segments 20, 19, 18, 17, 16 and 25, each with
     * bedType ANY.
     */
    const val HALVE_IT_DEFAULT_SELECTED_TARGETS =
        "[{\"bedType\":\"ANY\",\"segment\":20,\"id\":0},{\"bedType\":\"ANY\",\"segment\":19,\"id\":1},{\"bedType\":\"ANY\",\"segment\":18,\"id\":2},{\"bedType\":\"ANY\",\"segment\":17,\"id\":3},{\"bedType\":\"ANY\",\"segment\":16,\"id\":4},{\"bedType\":\"ANY\",\"segment\":25,\"id\":5}]"
    const val HALVE_IT_MINIMUM_RIVALS = 1

    val BOBS_27_DEFAULT_MATCH_TYPE = Bobs27MatchType.TO_ZERO.toString()
    const val BOBS_27_MINIMUM_RIVALS = 1
    val BOBS_27_DEFAULT_BED_TYPE = BedType.DOUBLE.toString()
    /**
     * Starts at 27, within the 1 to 100 range, alongside a last round of 20.
     */
    const val BOBS_27_DEFAULT_START_SCORE = 27
    const val BOBS_27_MAXIMUM_START_SCORE = 100
    const val BOBS_27_MINIMUM_START_SCORE = 1
    const val BOBS_27_LAST_ROUND = 20

    const val FIVES_MINIMUM_RIVALS = 2

    const val FIVES_MINIMUM_TARGET_SCORE = 1
    const val FIVES_MINIMUM_DIVISOR = 1

    /**
     * The Fives target defaults to 51 in a range of 1 to 200, and the divisor defaults to 5 in a
     * range of 1 to 20.
     */
    const val FIVES_DEFAULT_TARGET_SCORE = 51
    const val FIVES_MAXIMUM_TARGET_SCORE = 200

    const val FIVES_DEFAULT_DIVISOR = 5
    const val FIVES_MAXIMUM_DIVISOR = 20

    const val FIVES_DEFAULT_VALIDATE_SCORE = true

    const val JDC_ROUTINE_MINIMUM_RIVALS = 1
    const val JDC_ROUTINE_MINIMUM_ROUNDS = 1
    const val JDC_ROUTINE_MAXIMUM_ROUNDS = 10
    const val JDC_ROUTINES_DEFAULT_ROUNDS = 5

    val WICKETS_AND_RUNS_DEFAULT_FIRST_RIVAL_TYPE = WicketsAndRunsRivalType.BATTER_RUNS.toString()
    /**
     * Default 40 sits between WICKETS_AND_RUNS_MINIMUM_SCORE of 1 and
     * WICKETS_AND_RUNS_MAXIMUM_MINIMUM_SCORE of 100, which bound this setting.
     */
    const val WICKETS_AND_RUNS_DEFAULT_MINIMUM_SCORE = 40
    const val WICKETS_AND_RUNS_DEFAULT_WICKETS = 3
    const val WICKETS_AND_RUNS_DEFAULT_INNINGS = 1
    const val WICKETS_AND_RUNS_DEFAULT_VALIDATE_SCORE = true

    const val WICKETS_AND_RUNS_MINIMUM_SCORE = 1
    const val WICKETS_AND_RUNS_MAXIMUM_MINIMUM_SCORE = 100
    const val WICKETS_AND_RUNS_MAXIMUM_WICKETS = 12
    const val WICKETS_AND_RUNS_MINIMUM_WICKETS = 1
    const val WICKETS_AND_RUNS_MINIMUM_INNINGS = 1
    const val WICKETS_AND_RUNS_MAXIMUM_INNINGS = 10
    const val WICKETS_AND_RUNS_MINIMUM_MAXIMUM_RIVALS = 2

    const val BASEBALL_MINIMUM_RIVALS = 1

    const val BASEBALL_DEFAULT_SINGLE_RUNS = 1
    /**
     * Run values per bed may be negative, from -5 to 10. The defaults give 1, 2 and 3 runs for
     * single, double and treble, and 0 for B50 and B25.
     */
    const val BASEBALL_MINIMUM_RUNS_PER_SINGLE = -5
    const val BASEBALL_MAXIMUM_RUNS_PER_SINGLE = 10
    const val BASEBALL_DEFAULT_DOUBLE_RUNS = 2
    const val BASEBALL_MINIMUM_RUNS_PER_DOUBLE = -5
    const val BASEBALL_MAXIMUM_RUNS_PER_DOUBLE = 10
    const val BASEBALL_DEFAULT_TREBLE_RUNS = 3
    const val BASEBALL_MINIMUM_RUNS_PER_TREBLE = -5
    const val BASEBALL_MAXIMUM_RUNS_PER_TREBLE = 10
    const val BASEBALL_DEFAULT_B50_RUNS = 0
    const val BASEBALL_MINIMUM_RUNS_PER_B50 = -5
    const val BASEBALL_MAXIMUM_RUNS_PER_B50 = 10
    const val BASEBALL_DEFAULT_B25_RUNS = 0
    const val BASEBALL_MINIMUM_RUNS_PER_B25 = -5
    const val BASEBALL_MAXIMUM_RUNS_PER_B25 = 10

    const val BASEBALL_DEFAULT_CATCH_ROUND = 0
    const val BASEBALL_MINIMUM_CATCH_ROUND = 0
    const val BASEBALL_MAXIMUM_CATCH_ROUND = 9

    const val BASEBALL_DEFAULT_SUDDEN_DEATH = false

    /**
     * Only a minimum of 9 innings is set here.
     */
    const val BASEBALL_MINIMUM_INNINGS = 9

    //Saved contests defaults
    val SAVED_CONTESTS_DEFAULT_CONTEST = ContestType.UNDEFINED.toString()
    val SAVED_CONTESTS_DEFAULT_GAME = GameType.UNDEFINED.toString()
    val SAVED_CONTESTS_DEFAULT_STATUS = ContestStatusType.UNDEFINED.toString()

    const val KNOCK_OUT__MINIMUM_RIVALS = 2
    /**
     * Knock out lives default to 3 within a range of 1 to 10.
     */
    const val KNOCK_OUT_DEFAULT_LIVES = 3
    const val KNOCK_OUT_MINIMUM_LIVES = 1
    const val KNOCK_OUT_MAXIMUM_LIVES = 10
    const val KNOCK_OUT_DEFAULT_VALIDATE_SCORE = true

    const val KILLER_DEFAULT_LIVES = 3
    const val KILLER_MAXIMUM_LIVES = 10
    /**
     * Killer rivals range from 2 to 10, and the level ranges from 1 to 10 with a default of 3.
     */
    const val KILLER_MINIMUM_RIVALS = 2
    const val KILLER_MAXIMUM_RIVALS = 10
    const val KILLER_DEFAULT_LEVEL = 3
    const val KILLER_MINIMUM_LEVEL = 1
    const val KILLER_MAXIMUM_LEVEL = 10
}
