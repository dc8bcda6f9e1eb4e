/*
 * Checks the game options for one game type before a game starts. validateGameOptions first
 * rereads the selected contest type and the selected player ids from shared preferences. It then
 * checks the rival count against the contest type (and, for single contests, against the game
 * type), then that not every player is a droid, and only then the game's own settings. The first
 * failing check's localized message is shown in a snackbar and classed as a PLAYER or OPTION
 * error. Players are loaded asynchronously from init, so a validation run before that load
 * finishes matches ids against an empty list.
 */
package com.ralsara.double_top_darts_score_board.viewModels.gameOptions

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope

import com.fasterxml.jackson.core.type.TypeReference
import com.fasterxml.jackson.module.kotlin.jacksonObjectMapper
import com.ralsara.double_top_darts_score_board.R
import com.ralsara.double_top_darts_score_board.constants.Values
import com.ralsara.double_top_darts_score_board.data.repository.PlayerRepository
import com.ralsara.double_top_darts_score_board.managers.dataManager.SharedPreferencesManager
import com.ralsara.double_top_darts_score_board.managers.uiManagers.SnackBarManager
import com.ralsara.double_top_darts_score_board.models.person.Player
import com.ralsara.double_top_darts_score_board.models.scoring.DartboardTarget
import com.ralsara.double_top_darts_score_board.services.playerServices.allPlayersAreDroids
import com.ralsara.double_top_darts_score_board.services.playerServices.anyPlayerIsADroid
import com.ralsara.double_top_darts_score_board.system.DoubleTopApplication
import com.ralsara.double_top_darts_score_board.types.ContestType
import com.ralsara.double_top_darts_score_board.types.GameOptionsValidationErrorType
import com.ralsara.double_top_darts_score_board.types.GameType

import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

/**
 * The game type passed at construction selects both the single-contest rival limits and the
 * game-specific settings check.
 */
class GameOptionsContainerViewModel(val gameType: GameType) : AndroidViewModel(DoubleTopApplication.instance) {

    /**
     * Updated by setSelectedPlayers only when at least one player id is stored.
     */
    private var allPlayersAreDroids: Boolean = false
    /**
     * Counts the stored id entries, not the players those ids matched.
     */
    private var selectedRivalCount: Int = 0
    /**
     * Filled by loadData from the player repository; it is internal, so other code in the same
     * module can read or replace it.
     */
    internal var players = listOf<Player>()
    /**
     * Starts as the initial empty players list and is replaced on each validation by the players
     * whose ids are stored.
     */
    private var selectedPlayers: List<Player> = players
    private var selectedContestType: ContestType = ContestType.UNDEFINED

    init {
        this.loadData()
    }

    // region functions

    // region private functions

    private fun allPlayersDroidsValidationError(): String =
        if (allPlayersAreDroids) {
            /// must have at least 1 human player
            getApplication<DoubleTopApplication>().getString(R.string.at_least_1_player_warning)
        } else
            ""

    /**
     * Reads the runs each bed awards, passing defaults of 1, 2 and 3 for single, double and treble
     * and 0 for both bulls. It fails only when none of the five values is positive.
     */
    private fun baseballValidationError(): String {

        val singleRuns = SharedPreferencesManager.getValue(
            "com.ralsara.doubleTopDartsScoreBoard.prefs.BASEBALL_SINGLE_RUNS_KEY",
            1
        )

        val doubleRuns = SharedPreferencesManager.getValue(
            "com.ralsara.doubleTopDartsScoreBoard.prefs.BASEBALL_DOUBLE_RUNS_KEY",
            2
        )

        val trebleRuns = SharedPreferencesManager.getValue(
            "com.ralsara.doubleTopDartsScoreBoard.prefs.BASEBALL_TREBLE_RUNS_KEY",
            3
        )

        val bullsEyeRuns = SharedPreferencesManager.getValue(
            "com.ralsara.doubleTopDartsScoreBoard.prefs.BASEBALL_B25_RUNS_KEY",
            0
        )

        val doubleBulllsEye = SharedPreferencesManager.getValue(
            "com.ralsara.doubleTopDartsScoreBoard.prefs.BASEBALL_B50_RUNS_KEY",
            0
        )

        var validationError: String = ""

        if ( singleRuns <= 0 && doubleRuns <= 0 && trebleRuns <= 0 && bullsEyeRuns <= 0 && doubleBulllsEye <= 0 ) {

            /// at least 1 bed must score runs
            validationError = getApplication<DoubleTopApplication>().getString(R.string.no_bed_runs)
        }

        // A side effect that runs only when the runs check passed: with exactly one rival, the
        // stored sudden-death option is forced off.
        if (validationError.isBlank() && selectedRivalCount == 1) {

            //  set the sudden death setting to false for a single rival
            SharedPreferencesManager.setValue(
                "com.ralsara.doubleTopDartsScoreBoard.prefs.BASEBALL_SUDDEN_DEATH_KEY",
                false
            )
        }

        return validationError
    }

    /**
     * UNDEFINED and any other contest type not listed return an empty string, so those contests
     * pass the rival checks.
     */
    private fun contestTypeRivalsValidationError(): String {
        //  check minimum and maximum rivals count for contest type is adhered to
        return when (selectedContestType) {
            ContestType.LEAGUE -> {
                leagueRivalsValidationError()
            }
            ContestType.TEAM -> {
                teamRivalsValidationError()
            }
            ContestType.TOURNAMENT -> {
                tournamentRivalsValidationError()
            }
            ContestType.SINGLE -> {
                singleRivalsValidationError()
            }
            else -> ""
        }
    }

    /**
     * Counts the comma-separated segments stored. For example, the default "25,20,19,18,17,16,15"
     * gives 7, which passes, while an eighth segment would fail.
     */
    private fun cricketValidationError(): String {

        var selectedTargetsCount = 0
        val selectedSegments = SharedPreferencesManager.getValue(
            "com.ralsara.doubleTopDartsScoreBoard.prefs.CRICKET_SEGMENTS_IN_PLAY_KEY",
            "25,20,19,18,17,16,15"
        )

        // Without this guard, splitting an empty string would return one empty element and count
        // as 1 segment.
        if (selectedSegments.isNotEmpty()) {
            selectedTargetsCount = selectedSegments.split(",").size
        }

        return if (selectedTargetsCount == 0) {
            //  there must be at least 1 segment selected
            getApplication<DoubleTopApplication>().getString(R.string.no_targets_selected)
        }
        else if (selectedTargetsCount > 7) {
            //  there can only be a maximum of 7 segments selected
            getApplication<DoubleTopApplication>().getString(R.string.seven_targets_selected_maximum)
        }
        else {
            ""
        }
    }

    private fun halveItValidationError(): String {

        val targets = SharedPreferencesManager.getValue(
            "com.ralsara.doubleTopDartsScoreBoard.prefs.HALVE_IT_SELECTED_TARGETS_KEY",
            "[{\"bedType\":\"ANY\",\"segment\":20,\"id\":0},{\"bedType\":\"ANY\",\"segment\":19,\"id\":1},{\"bedType\":\"ANY\",\"segment\":18,\"id\":2},{\"bedType\":\"ANY\",\"segment\":17,\"id\":3},{\"bedType\":\"ANY\",\"segment\":16,\"id\":4},{\"bedType\":\"ANY\",\"segment\":25,\"id\":5}]"
        )

        // Parses the stored JSON array into DartboardTarget objects only to count them; the
        // default lists six targets. Malformed JSON makes Jackson throw, and nothing here catches
        // it.
        val selectedRoundsCount = if (targets.isBlank()) 0 else jacksonObjectMapper().readValue(targets, object : TypeReference<List<DartboardTarget>>() {}).size

        return if (selectedRoundsCount == 0) {

            getApplication<DoubleTopApplication>().getString(R.string.no_targets_selected)
        }
        else {
            ""
        }
    }

    /**
     * The checks run in order, so with fewer than 3 rivals the count message is returned even if a
     * droid is also selected.
     */
    private fun leagueRivalsValidationError(): String =
        when {
            //  must be 3 or more competitors
            selectedRivalCount < 3 -> {
                getApplication<DoubleTopApplication>().getString(R.string.at_least_3_players_must_be_selected_for_league)
            }
            //  check there are no droids included in a league contest
            // ( droids do not play leagues )
            anyPlayerIsADroid(selectedPlayers) -> {
                getApplication<DoubleTopApplication>().getString(R.string.no_droid_must_be_selected)
            }
            else ->
                ""
        }

    /**
     * Runs on viewModelScope, so the load is cancelled when the view model is cleared.
     * coroutineScope waits for its inner launch to finish, so the job is already complete when
     * join is called.
     */
    private fun loadData() {

        this.viewModelScope.launch {
            val coroutine_scope: Job = coroutineScope {
                launch {
                    // players keeps its empty initial list until this assignment runs.
                    players = PlayerRepository.playerRepository.selectAllPlayers()
                }
            }
            coroutine_scope.join()
        }
    }

    private fun setSelectedContestType() {
        val selectedContest = SharedPreferencesManager.getValue(
            "com.ralsara.doubleTopDartsScoreBoard.prefs.SELECTED_CONTEST_KEY",
            Values.SELECTED_CONTEST
        )

        // Reads the key that ContestOptionsViewModel writes; text that is not an exact ContestType
        // name makes valueOf throw IllegalArgumentException.
        selectedContestType = ContestType.valueOf(selectedContest)
    }

    private fun setSelectedPlayers() {

        val selectedPlayerIds = SharedPreferencesManager.getValue(
            "com.ralsara.doubleTopDartsScoreBoard.prefs.SELECTED_PLAYER_IDS_KEY",
            ""
        )

        // With no ids stored, the selection is cleared and the method returns before the droid
        // flag is recomputed.
        if (selectedPlayerIds.isEmpty()) {
            selectedPlayers = emptyList()
            selectedRivalCount = 0
            return
        }

        // Each id is trimmed before toLong, so "1, 2" parses; a non-numeric entry throws
        // NumberFormatException.
        val rivalIds = selectedPlayerIds.split(",").map { it.trim().toLong() }
        selectedPlayers = players.filter { it.id in rivalIds }
        // Counts entries, including duplicates and ids that are absent from players. For example,
        // "4,4" gives a count of 2 while selectedPlayers holds at most one player.
        selectedRivalCount = selectedPlayerIds.split(",").map { it.trim() }.size
        allPlayersAreDroids = allPlayersAreDroids(selectedPlayers)
    }

    /**
     * -1 means the game type sets no limit of that kind. Each game sets a minimum of 1 or 2, or a
     * range (KILLER, 2 to 10), or an exact count (WICKETS_AND_RUNS, 2).
     */
    private fun singleRivalsValidationError(): String {
        var minimumRivalsCount = -1
        var maximumRivalsCount = -1
        var matchRivalsCount = -1

        when (gameType) {

            GameType.UNDEFINED -> throw Exception("Undefined game type")

            GameType.BASEBALL -> {
                minimumRivalsCount = 1
            }

            GameType.BOBS_27 -> {
                minimumRivalsCount = 1
            }

            GameType.KILLER -> {
                minimumRivalsCount = 2
                maximumRivalsCount = 10
            }

            GameType.X01 -> {
                minimumRivalsCount = 1
            }

            GameType.ROUND_THE_BOARD -> {
                minimumRivalsCount = 1
            }

            GameType.CRICKET -> {
                minimumRivalsCount = 2
            }

            GameType.FIVES -> {
                minimumRivalsCount = 2
            }

            GameType.KNOCK_OUT -> {
                minimumRivalsCount = 2
            }

            GameType.GOTCHA -> {
                minimumRivalsCount = 2
            }

            GameType.HALVE_IT -> {
                minimumRivalsCount = 1
            }

            GameType.WICKETS_AND_RUNS -> {
                matchRivalsCount = 2
            }

            GameType.JDC_ROUTINES -> {
                minimumRivalsCount = 1
            }
        }

        // The first failing limit wins. For example, KILLER with 11 rivals passes the minimum of 2
        // and then fails the maximum of 10.
        return when {

            //  check the minimum rivals count is adhered to
            minimumRivalsCount > -1 && selectedRivalCount < minimumRivalsCount -> {
                // The count chooses the plural form and is also passed as the format argument; an
                // Int's text has no trailing dot, so removeSuffix leaves it unchanged.
                getApplication<DoubleTopApplication>().resources.getQuantityString(
                    R.plurals.minimum_player_warning,
                    minimumRivalsCount,
                    minimumRivalsCount.toString().removeSuffix(".")
                )
            }

            //  check the maximum rivals count is adhered to
            maximumRivalsCount > -1 && selectedRivalCount > maximumRivalsCount -> {

                getApplication<DoubleTopApplication>().getString(R.string.maximum_rival_warning, maximumRivalsCount.toString().removeSuffix("."))
            }

            //  check the match rivals count is adhered to
            matchRivalsCount > -1 && selectedRivalCount != matchRivalsCount -> {
                getApplication<DoubleTopApplication>().getString(R.string.players_count_warning, matchRivalsCount.toString().removeSuffix("."))
            }

            else -> {
                ""
            }
        }
    }

    /**
     * For example, 5 rivals pass the at-least-4 check, but 5 % 2 == 1 returns the even-number
     * message; 6 rivals with no droid pass.
     */
    private fun teamRivalsValidationError(): String =
        when {
            //  check there are at least 4 players selected
            selectedRivalCount < 4 -> {
                getApplication<DoubleTopApplication>().getString(R.string.at_least_4_players_must_be_selected_for_team)
            }
            //  check there is an even number of players selected ( team contests may only have an even number of competitors )
            selectedRivalCount % 2 == 1 -> {
                getApplication<DoubleTopApplication>().getString(R.string.even_players_must_be_selected_for_a_team_contest)
            }
            //  check there are no droids included in a team contest
            // ( droids do not play team contests )
            anyPlayerIsADroid(selectedPlayers) -> {
                getApplication<DoubleTopApplication>().getString(R.string.no_droid_must_be_selected)
            }
            else ->
                ""
        }

    private fun tournamentRivalsValidationError(): String =
        when {
            //  must be 3 or more competitors
            selectedRivalCount < 3 -> {
                getApplication<DoubleTopApplication>().getString(R.string.at_least_3_players_must_be_selected_for_tournament)
            }
            //  check there are no droids included in a tournament contest
            // ( droids do not play tournaments )
            anyPlayerIsADroid(selectedPlayers) -> {
                getApplication<DoubleTopApplication>().getString(R.string.no_droid_must_be_selected)
            }
            else ->
                ""
        }

    private fun x01ValidationError(): String {

        // Never returns an error. In a single contest of other than two rivals, the match
        // tie-break preference is switched off.
        if (selectedRivalCount > 0) {

            // Guarded by a count above zero, so when no ids are stored the tie-break preference is
            // left unchanged.
            if (selectedContestType == ContestType.SINGLE && selectedRivalCount != 2) {

                //  can only have match tiebreak for a 2 rival game
                SharedPreferencesManager.setValue(
                    "com.ralsara.doubleTopDartsScoreBoard.prefs.X01_MATCH_TIE_BREAK_KEY",
                    false
                )
            }
        }

        return ""
    }

    // endregion


    // region public functions

    fun validateGameOptions() : GameOptionsValidationErrorType {
        //  always need to refresh current contest type
        setSelectedContestType()
        // Must run after setSelectedContestType and before any check, because every check reads
        // the fields these two calls set.
        setSelectedPlayers()
        var errorType = GameOptionsValidationErrorType.NONE
        // The contest rival checks go first, and a non-empty result skips all the remaining
        // checks.
        var validationError: String = contestTypeRivalsValidationError()

        if (validationError.isEmpty()) {
            //  validate that if a droid is selected, they are not the only player
            validationError = allPlayersDroidsValidationError()
        }

        // Any error found so far came from the player selection, so it is classed as PLAYER.
        if(validationError.isNotEmpty())
            errorType = GameOptionsValidationErrorType.PLAYER

        // The game-specific checks run only when the player checks passed, so the baseball and X01
        // preference resets happen only in that case.
        if (validationError.isEmpty()) {
            when (gameType) {

                // Throws for UNDEFINED. Every other type either has a settings check or passes
                // with an empty string.
                GameType.UNDEFINED -> throw Exception("Undefined game type")

                GameType.BASEBALL -> {
                    validationError = baseballValidationError()
                }

                GameType.HALVE_IT -> {
                    validationError = halveItValidationError()
                }

                GameType.BOBS_27 -> {
                    validationError = ""
                }

                GameType.CRICKET -> {
                    validationError = cricketValidationError()
                }

                GameType.FIVES -> {
                    validationError = ""
                }

                GameType.KILLER -> {
                    validationError = ""
                }

                GameType.KNOCK_OUT -> {
                    validationError = ""
                }

                GameType.GOTCHA -> {
                    validationError = ""
                }

                GameType.ROUND_THE_BOARD -> {
                    validationError = ""
                }

                GameType.WICKETS_AND_RUNS -> {
                    validationError = ""
                }

                GameType.X01 -> {
                    validationError = x01ValidationError()
                }

                GameType.JDC_ROUTINES -> {
                    validationError = ""
                }
            }

            // An error found here came from the game's own settings, so it is classed as OPTION.
            if(validationError.isNotEmpty())
                errorType = GameOptionsValidationErrorType.OPTION
        }

        // The message is shown for either error class; when there is no error, nothing is
        // displayed and NONE is returned.
        if (validationError.isNotEmpty()) {
            SnackBarManager.display(validationError)
        }
        return errorType
    }

    // endregion

    // endregion
}
