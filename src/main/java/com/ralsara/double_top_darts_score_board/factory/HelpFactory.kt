/*
 * Supplies HelpSetup values that pair tab titles with HTML help page file names for each screen.
 * The fixed screens are held as properties created once with the object. The scoreboard and
 * options help for a game are built on each call, by turning the game's display name into a
 * file-name prefix.
 */
package com.ralsara.double_top_darts_score_board.factory

import com.ralsara.double_top_darts_score_board.dialogs.HelpSetup
import com.ralsara.double_top_darts_score_board.types.GameType

internal object HelpFactory {

    /**
     * Each setup lists titles and file names in matching order and count, with one file per title.
     */
    val mainMenu = HelpSetup(
        listOf("Main Menu"),
        listOf("main_menu.html")
    )

    val managePlayersDroids = HelpSetup(
        listOf("Players", "Droids"),
        listOf("manage_players.html", "manage_droids.html")
    )

    val managePlayerCreate = HelpSetup(
        listOf("Create Player"),
        listOf("create_player.html")
    )

    val managePlayerEdit = HelpSetup(
        listOf("Edit Player"),
        listOf("edit_player.html")
    )

    val manageDroidCreate = HelpSetup(
        listOf("Create Droid"),
        listOf("create_droid.html")
    )

    val manageDroidEdit = HelpSetup(
        listOf("Edit Droid"),
        listOf("edit_droid.html")
    )

    val savedContests = HelpSetup(
        listOf("Saved Contests"),
        listOf("saved_contests.html")
    )

    val leagueContestOptions = HelpSetup(
        listOf("League Contest Options"),
        listOf("league_options.html")
    )

    val leagueContest = HelpSetup(
        listOf("Fixtures", "Table"),
        listOf("league_fixtures.html", "league_table.html")
    )

    val teamContestOptions = HelpSetup(
        listOf("Team Contest Options"),
        listOf("team_options.html")
    )

    val teamContest = HelpSetup(
        listOf("Team Contest"),
        listOf("team_fixtures.html")
    )

    val tournamentContest = HelpSetup(
        listOf("Tournament Contest"),
        listOf("tournament_fixtures.html")
    )

    fun game(gameType: GameType): HelpSetup {
        // Spaces become underscores and the result is lowercased, so a display value of "Two
        // Words" gives "two_words_game.html".
        val formattedGameName: String =
            GameType.displayValueFromType(gameType).replace(" ", "_").lowercase()
        return HelpSetup(
            listOf("Scoreboard"),
            listOf("${formattedGameName}_game.html")
        )
    }

    fun gameOptions(gameType: GameType): HelpSetup {
        // Uses the same name formatting as game(), so "Two Words" gives "two_words_options.html"
        // for the middle tab.
        val formattedGameName: String =
            GameType.displayValueFromType(gameType).replace(" ", "_").lowercase()
        // Only the middle page depends on the game; the contest type and players pages are the
        // same for every game.
        return HelpSetup(
            listOf("Contest Type", "Game Options", "Players"),
            listOf(
                "contest_options.html",
                "${formattedGameName}_options.html",
                "players_options.html"
            )
        )
    }

}
