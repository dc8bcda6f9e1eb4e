/*
 * Plays league, team and tournament contests end to end. Each test stores X01 preferences and a
 * player selection, starts the app, picks X01 and a contest panel, then plays fixtures by swiping
 * them and typing scores on the game keypad. Fixture rows, table rows and the winner line are read
 * back as strings and compared with the expected text. The outcome is also checked through the
 * repositories. startContest assigns the controller and closeApp closes it after each test, so
 * every test must call startContest before touching activity.
 */
package com.ralsara.double_top_darts_score_board.contests

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.ralsara.double_top_darts_score_board.AppDriver.clickActionBarItem
import com.ralsara.double_top_darts_score_board.AppDriver.clickBottomNavItem
import com.ralsara.double_top_darts_score_board.AppDriver.clickView
import com.ralsara.double_top_darts_score_board.AppDriver.currentFragment
import com.ralsara.double_top_darts_score_board.AppDriver.dialog
import com.ralsara.double_top_darts_score_board.AppDriver.holderAt
import com.ralsara.double_top_darts_score_board.AppDriver.itemTexts
import com.ralsara.double_top_darts_score_board.AppDriver.snackBarText
import com.ralsara.double_top_darts_score_board.AppDriver.startApp
import com.ralsara.double_top_darts_score_board.AppDriver.swipe
import com.ralsara.double_top_darts_score_board.AppDriver.swipeItem
import com.ralsara.double_top_darts_score_board.AppDriver.waitUntil
import com.ralsara.double_top_darts_score_board.R
import com.ralsara.double_top_darts_score_board.activities.MainActivity
import com.ralsara.double_top_darts_score_board.closeAndDrain
import com.ralsara.double_top_darts_score_board.dialogs.MessageDialog
import com.ralsara.double_top_darts_score_board.drawFrames
import com.ralsara.double_top_darts_score_board.fragments.contests.LeagueFragment
import com.ralsara.double_top_darts_score_board.fragments.contests.TeamFragment
import com.ralsara.double_top_darts_score_board.fragments.contests.TournamentFragment
import com.ralsara.double_top_darts_score_board.fragments.game.GameFragment
import com.ralsara.double_top_darts_score_board.managers.dataManager.SharedPreferencesManager
import com.ralsara.double_top_darts_score_board.models.person.Player
import com.ralsara.double_top_darts_score_board.system.DoubleTopApplication
import com.ralsara.double_top_darts_score_board.types.ContestStatusType
import com.ralsara.double_top_darts_score_board.types.GameType
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.time.Duration

/**
 * League, team and tournament contests of 101-up X01 matches, from the main menu to their winner:
 * the contest tab's choice, the contest's own screens, each fixture played on the game screen.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class ContestsTest {

    /**
     * Assigned only by startContest; a second call replaces it, and only the last controller is
     * closed by closeApp.
     */
    private lateinit var controller: ActivityController<MainActivity>
    /**
     * A getter, not a stored value, so after a second startContest it returns the new activity.
     */
    private val activity get() = controller.get()
    private val app get() = DoubleTopApplication.instance

    /**
     * Draining after close keeps Compose's pending frame dispatch from being lost, so the tests
     * that follow can still recompose.
     */
    @After
    fun closeApp() = controller.closeAndDrain()

    /**
     * An Int is stored as an Int and anything else as its string, under the app's prefs prefix;
     * for example, 101 stays numeric while "BEST_OF" is stored as text.
     */
    private fun store(key: String, value: Any) = when (value) {
        is Int -> SharedPreferencesManager.setValue("com.ralsara.doubleTopDartsScoreBoard.prefs.$key", value)
        else -> SharedPreferencesManager.setValue("com.ralsara.doubleTopDartsScoreBoard.prefs.$key", value.toString())
    }

    /**
     * Main menu → "01" (Best Of [legs] legs of 101) for the stored selection of [playerIds] → the
     * contest tab's [contestPanel] → Start.
     */
    private fun startContest(contestPanel: Int, playerIds: String, legs: Int = 1) {
        // The ids are comma separated; the assertions show 7, 8, 9 and 10 appearing as Guest 1 to
        // Guest 4.
        store("SELECTED_PLAYER_IDS_KEY", playerIds)
        store("X01_MATCH_TYPE_KEY", "BEST_OF")
        store("X01_START_SCORE_KEY", 101)
        store("X01_LEG_TARGET_KEY", legs)
        // The preferences are stored before startApp, and the extra player is inserted after it,
        // because startApp clears every table and reseeds the database.
        controller = startApp()
        // A fifth human for the five-player tournament (contests take no droids).
        runBlocking { app.playerRepository.insertPlayer(Player(11, "Guest 5", "HUMAN")) }
        // The row is found by X01's index in allTypes, since the menu lists games in that order.
        val menu = activity.requireViewById<RecyclerView>(R.id.menu_item_recycler)
        activity.clickView(menu.holderAt(GameType.allTypes().indexOf(GameType.X01)).itemView.requireViewById(R.id.game_button))
        // Clicking the panel picks the contest type on the contest tab.
        activity.clickView(activity.requireViewById(contestPanel))
        // For a league or a team contest this opens its options screen, which the tests pass with
        // a second Start; a tournament goes straight to its bracket.
        activity.clickBottomNavItem(R.id.start_menu_item)
    }

    /**
     * Searches the whole activity, not just the current fragment.
     */
    private fun text(id: Int) = activity.requireViewById<TextView>(id).text.toString()

    /**
     * Searches only the current fragment's view, so a view of the same id elsewhere is ignored.
     */
    private fun shown(id: Int) = activity.currentFragment().requireView().requireViewById<View>(id).visibility == View.VISIBLE

    private fun recycler(id: Int = R.id.fixtures_recycler) = activity.currentFragment().requireView().requireViewById<RecyclerView>(id)

    /**
     * A screen whose list is still empty does not count yet.
     */
    private fun waitForContest(screen: Class<*>) =
        waitUntil("the ${screen.simpleName}") { screen.isInstance(activity.currentFragment()) && recycler().adapter!!.itemCount > 0 }

    /** Each fixture row as shown, "name score-score name" (a hidden view gives ""), or the round title. */
    private fun fixtures(): List<String> {
        // Worked example, from what the assertions expect: a played row reads "Guest 1 2-0 Guest
        // 2". An unplayed row whose score views each show "-" reads "Guest 1 --- Guest 2". When
        // both score views are hidden, the row reads "Guest 2 (1) - Guest 4 (2)".
        val recycler = recycler()
        return (0 until recycler.adapter!!.itemCount).map { position ->
            val row = recycler.holderAt(position).itemView
            fun seen(id: Int) = row.requireViewById<TextView>(id).takeIf { it.visibility == View.VISIBLE }?.text?.toString() ?: ""
            if (row.requireViewById<View>(R.id.title_text_view).visibility == View.VISIBLE) seen(R.id.title_text_view)
            else "${seen(R.id.player_1_name_text_view)} ${seen(R.id.player_1_score_text_view)}-" +
                "${seen(R.id.player_2_score_text_view)} ${seen(R.id.player_2_name_text_view)}"
        }
    }

    /**
     * Only visible keys count, and a key is later picked by its text rather than its id.
     */
    private fun keys(): List<TextView> =
        listOf(R.id.input_0_button, R.id.input_1_button, R.id.input_2_button, R.id.input_3_button, R.id.input_4_button,
            R.id.input_5_button, R.id.input_6_button, R.id.input_7_button, R.id.input_8_button, R.id.input_9_button)
            .map { activity.requireViewById<TextView>(it) }.filter { it.visibility == View.VISIBLE }

    private fun enter(entry: String) {
        // Each digit is a separate tap; "41" taps 4 and then 1.
        entry.forEach { digit -> activity.clickView(keys().first { it.text == digit.toString() }) }
        // Submit ends the entry as one turn.
        activity.clickView(activity.requireViewById(R.id.submit_button))
    }

    /**
     * Swipes the fixture at [position] to play it: each of [legWinners] checks out 101 in two turns.
     * Once the match is saved, closes the Game Over message and goes back to the contest from the game menu.
     */
    private fun playFixture(position: Int, vararg legWinners: String) {
        // The contest screen's class is remembered so that the wait on return checks for the same
        // kind of screen.
        val contestScreen = activity.currentFragment().javaClass
        // The swipe goes straight to the list's ItemTouchHelper callback rather than through a
        // drawn gesture.
        recycler().swipe(position, ItemTouchHelper.RIGHT)
        // The keypad may appear after the fragment, so both conditions are waited for.
        waitUntil("the keypad") { activity.currentFragment() is GameFragment && keys().isNotEmpty() }
        // One frame is drawn before the first entry, as a device would have drawn the screen by
        // then.
        activity.drawFrames(1)
        for (winner in legWinners) {
            // When the player named at the oche is not the leg's winner, that player scores 0 to
            // hand the throw over. The winner then scores 60 and later 41, which makes 101 in two
            // turns, with the opponent's 0 in between.
            if (text(R.id.player_name_text_view) != "$winner at the oche") enter("0")
            enter("60"); enter("0"); enter("41"); enter("2")
        }
        // The match id comes from the game fragment's arguments, so it must be read before the
        // screen is left.
        val matchID = activity.currentFragment().requireArguments().getLong("MATCH_ID")
        // The screen can run ahead of the save, so the database itself is polled.
        waitUntil("the match is saved finished") {
            runBlocking { app.matchRepository.selectMatch(GameType.X01, matchID).hasFinished() }
        }
        // The score panel draws to its end before the screen is left, as it does on a device.
        activity.drawFrames()
        // Counts legs per winner. For example, ("Guest 1", "Guest 3") gives {Guest 1=1, Guest
        // 3=1}: one distinct count and more than one winner, so the match is drawn. ("Guest 1",
        // "Guest 1") gives {Guest 1=2}, so Guest 1 is the winner.
        val legs = legWinners.groupBy { it }.mapValues { it.value.size }
        // dialog() returns the last MessageDialog shown and throws when there is none.
        val message = activity.dialog<MessageDialog>().requireView()
        assertEquals(if (legs.values.distinct().size == 1 && legs.size > 1) "The match is drawn" else "${legs.maxBy { it.value }.key} is the winner",
            message.requireViewById<TextView>(R.id.message_text_view).text.toString())
        activity.clickView(message.requireViewById(R.id.ok_button))
        // The contest is reached from the game screen's action bar menu, not from the back stack.
        activity.clickActionBarItem(R.id.return_to_contest_menu_item)
        waitForContest(contestScreen)
    }

    /**
     * The status is read from the repository by the contest fragment's CONTEST_ID argument.
     */
    private fun contestStatus(): ContestStatusType = runBlocking {
        app.contestRepository.selectContest(activity.currentFragment().requireArguments().getLong("CONTEST_ID")).contestStatus
    }

    /**
     * "" means the winner container is hidden, which lets a test assert that there is no winner
     * yet.
     */
    private fun winnerShown() = if (shown(R.id.winner_container)) text(R.id.winner_text_view) else ""

    @Test
    fun aThreePlayerLeagueWithAByePlaysEveryFixtureAndDeclaresTheTableLeader() {
        startContest(R.id.league_contest_panel, "7, 8, 9", legs = 2)
        assertEquals("01 League Options", activity.supportActionBar!!.title)
        activity.clickBottomNavItem(R.id.start_menu_item)
        waitForContest(LeagueFragment::class.java)
        // Three players and the BYE: each round one of them rests, so one fixture a round; who throws first is drawn.
        val sorted = { fixtures().map { row -> Regex("(.+) (\\S)-(\\S) (.+)").matchEntire(row)!!.destructured
            .let { (name1, score1, score2, name2) -> if (name1 < name2) "$name1 $score1-$score2 $name2" else "$name2 $score2-$score1 $name1" } } }
        // sorted puts the lower name first in each row and swaps the scores with it, so "Guest 2
        // 0-2 Guest 1" becomes "Guest 1 2-0 Guest 2". Each \S takes a single character, which is
        // either a score or "-".
        assertEquals(listOf("Guest 1 --- Guest 2", "Guest 1 --- Guest 3", "Guest 2 --- Guest 3"), sorted())

        // Two legs to Guest 1 gives 2-0, yet the league is not over, so no winner is shown.
        playFixture(0, "Guest 1", "Guest 1")
        assertEquals("", winnerShown())
        // Split legs make this a 1-1 draw.
        playFixture(1, "Guest 1", "Guest 3")
        playFixture(2, "Guest 2", "Guest 3")
        assertEquals(listOf("Guest 1 2-0 Guest 2", "Guest 1 1-1 Guest 3", "Guest 2 1-1 Guest 3"), sorted())

        // Table: a win 2 points, a draw 1, then the score difference; the leader wins.
        activity.requireViewById<TabLayout>(R.id.league_tab_layout).getTabAt(1)!!.select()
        activity.drawFrames(1)
        // Selecting the table tab hides the fixtures list and shows the table.
        assertEquals(listOf(View.GONE, View.VISIBLE), listOf(R.id.fixtures_recycler, R.id.table_recycler).map { activity.requireViewById<View>(it).visibility })
        val table = recycler(R.id.table_recycler)
        // The columns are name, played, won, drawn and lost. Guest 1 has 2+1 = 3 points, Guest 3
        // has 1+1 = 2 and Guest 2 has 1, which gives this order.
        assertEquals(listOf("Guest 1 2 1 1 0", "Guest 3 2 0 2 0", "Guest 2 2 0 1 1"), (0 until table.adapter!!.itemCount).map { position ->
            listOf(R.id.player_name_text_view, R.id.player_played_text_view, R.id.player_won_text_view, R.id.player_drawn_text_view, R.id.player_lost_text_view)
                .joinToString(" ") { table.holderAt(position).itemView.requireViewById<TextView>(it).text }
        })
        assertEquals("Winner: Guest 1", winnerShown())
        waitUntil("the league is saved finished") { contestStatus() == ContestStatusType.FINISHED }
    }

    @Test
    fun reverseFixturesRepeatEachLeagueAndTeamFixtureWithTheOtherPlayerThrowingFirst() {
        fun reverseFixturesSwitch() = activity.requireViewById<View>(R.id.reverse_fixtures_panel)
        startContest(R.id.league_contest_panel, "7, 8, 9")
        // The switch starts off whatever contest the contest tab last stored.
        assertEquals(false, reverseFixturesSwitch().requireViewById<SwitchCompat>(R.id.value_switch).isChecked)
        activity.clickView(reverseFixturesSwitch())
        activity.clickBottomNavItem(R.id.start_menu_item)
        waitForContest(LeagueFragment::class.java)
        // The last three fixtures repeat the first three, each with the other player first.
        assertEquals(listOf("Guest 1 --- Guest 2", "Guest 3 --- Guest 1", "Guest 2 --- Guest 3",
            "Guest 2 --- Guest 1", "Guest 1 --- Guest 3", "Guest 3 --- Guest 2"), fixtures())
        // The first app is closed before the second start, because closeApp only closes the last
        // controller.
        controller.closeAndDrain()

        startContest(R.id.team_contest_panel, "7, 8, 9, 10")
        assertEquals(false, reverseFixturesSwitch().requireViewById<SwitchCompat>(R.id.value_switch).isChecked)
        // Each swipe takes the top row, since a swiped player leaves the list: Guest 1 and Guest 2
        // join team 1, then Guest 3 and Guest 4 join team 2.
        repeat(2) { recycler(R.id.available_rivals_recycler).swipe(0, ItemTouchHelper.LEFT) }
        repeat(2) { recycler(R.id.available_rivals_recycler).swipe(0, ItemTouchHelper.RIGHT) }
        activity.clickView(reverseFixturesSwitch())
        // With reverse fixtures there is no one to swap: Confirm starts the contest.
        activity.clickBottomNavItem(R.id.start_menu_item)
        waitForContest(TeamFragment::class.java)
        assertEquals(listOf("Guest 1 (1) --- Guest 3 (2)", "Guest 2 (1) --- Guest 4 (2)",
            "Guest 3 (2) --- Guest 1 (1)", "Guest 4 (2) --- Guest 2 (1)"), fixtures())
    }

    @Test
    fun aTwoAgainstTwoTeamContestDeclaresTheTeamWithMoreFixtureWins() {
        startContest(R.id.team_contest_panel, "7, 8, 9, 10")
        assertEquals("01 Team Options", activity.supportActionBar!!.title)
        val available = { recycler(R.id.available_rivals_recycler) }
        val team1 = { recycler(R.id.team_1_recycler) }
        val team2 = { recycler(R.id.team_2_recycler) }
        // null means that no snack bar appeared within snackBarText's wait. The clock then runs on
        // 4 s so that a bar shown here can leave before the next check.
        fun confirm(message: String?) {
            activity.clickBottomNavItem(R.id.start_menu_item)
            assertEquals(message, activity.snackBarText())
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4))
        }
        assertEquals(listOf("Guest 1", "Guest 2", "Guest 3", "Guest 4"), available().itemTexts(R.id.name_text_view))
        confirm("All players must be assigned to a team")

        // Swiped left an available player joins team 1, right team 2; team 1's players cross by a right swipe.
        repeat(3) { available().swipe(0, ItemTouchHelper.LEFT) }
        available().swipe(0, ItemTouchHelper.RIGHT)
        // Three left swipes and one right swipe leave team 1 with three players and team 2 with
        // one.
        assertEquals(listOf(emptyList(), listOf("Guest 1", "Guest 2", "Guest 3"), listOf("Guest 4")),
            listOf(available(), team1(), team2()).map { it.itemTexts(R.id.name_text_view) })
        confirm("Each team must have the same number of players")
        // Guest 1 crosses from the top of team 1 and joins the end of team 2.
        team1().swipe(0, ItemTouchHelper.RIGHT)
        assertEquals(listOf(listOf("Guest 2", "Guest 3"), listOf("Guest 4", "Guest 1")), listOf(team1(), team2()).map { it.itemTexts(R.id.name_text_view) })

        // Confirmed, the fixtures pair the teams in order; the swap button changes who throws first.
        confirm(null)
        // The teams are paired by position: the first player of each team, then the second of
        // each.
        assertEquals(listOf("Guest 2 (1) - Guest 4 (2)", "Guest 3 (1) - Guest 1 (2)"), fixtures())
        // The swap works on the options screen, before the contest starts.
        activity.clickView(recycler().holderAt(1).itemView.requireViewById(R.id.switch_players_button))
        assertEquals(listOf("Guest 2 (1) - Guest 4 (2)", "Guest 1 (2) - Guest 3 (1)"), fixtures())
        activity.clickBottomNavItem(R.id.start_menu_item)
        waitForContest(TeamFragment::class.java)
        assertEquals("01 Team", activity.supportActionBar!!.title)
        assertEquals(listOf("Guest 2 (1) --- Guest 4 (2)", "Guest 1 (2) --- Guest 3 (1)"), fixtures())

        // One leg each; Team 2 takes both fixtures, so it wins.
        playFixture(0, "Guest 4")
        playFixture(1, "Guest 1")
        assertEquals(listOf("Guest 2 (1) 0-1 Guest 4 (2)", "Guest 1 (2) 1-0 Guest 3 (1)"), fixtures())
        assertEquals("Winner: Team 2", winnerShown())
        waitUntil("the team contest is saved finished") { contestStatus() == ContestStatusType.FINISHED }
    }

    @Test
    fun aFourPlayerTournamentReplaysADrawnSemiFinalThenPlaysTheFinalToItsWinner() {
        startContest(R.id.tournament_contest_panel, "7, 8, 9, 10", legs = 2)
        waitForContest(TournamentFragment::class.java)
        assertEquals("01 Tournament", activity.supportActionBar!!.title)
        // The round title is item 0 of the list, so the fixtures sit at positions 1 and 2.
        assertEquals(listOf("Semi Final", "Guest 1 --- Guest 2", "Guest 3 --- Guest 4"), fixtures())

        playFixture(2, "Guest 4", "Guest 4")
        // A semi-final drawn as the round's last match is replayed before the final is drawn up.
        playFixture(1, "Guest 1", "Guest 2")
        assertEquals(listOf("Semi Final", "Guest 1 1-1 Guest 2", "Guest 3 0-2 Guest 4"), fixtures())
        // The replay takes the drawn row's place, and the final's title and row are added at
        // positions 3 and 4.
        playFixture(1, "Guest 2", "Guest 2")
        assertEquals(listOf("Semi Final", "Guest 1 0-2 Guest 2", "Guest 3 0-2 Guest 4", "Final", "Guest 2 --- Guest 4"), fixtures())
        assertEquals("", winnerShown())

        // Position 4 is the final's row.
        playFixture(4, "Guest 4", "Guest 4")
        assertEquals("Winner: Guest 4", winnerShown())
        waitUntil("the tournament is saved finished") { contestStatus() == ContestStatusType.FINISHED }
    }

    @Test
    fun aFivePlayerTournamentGivesThreeFirstRoundByesAndPlaysOnToItsWinner() {
        startContest(R.id.tournament_contest_panel, "7, 8, 9, 10, 11")
        waitForContest(TournamentFragment::class.java)
        // Five players fill four quarter-final slots, so three of them meet a BYE.
        assertEquals(listOf("Quarter Final", "Guest 1 --- BYE", "Guest 2 --- BYE", "Guest 3 --- BYE", "Guest 4 --- Guest 5"), fixtures())
        // A bye is not played: swiping it leaves the bracket on screen.
        recycler().swipeItem(1, toRight = true)
        assertTrue(activity.currentFragment() is TournamentFragment)

        // Position 4 is the only quarter-final that is played.
        playFixture(4, "Guest 5")
        // drop(5) skips the quarter-final title and its four rows.
        assertEquals(listOf("Semi Final", "Guest 1 --- Guest 2", "Guest 3 --- Guest 5"), fixtures().drop(5))
        playFixture(6, "Guest 2")
        playFixture(7, "Guest 3")
        // drop(8) also skips the semi-final title and its two rows, leaving the final at positions
        // 8 and 9.
        assertEquals(listOf("Final", "Guest 2 --- Guest 3"), fixtures().drop(8))
        playFixture(9, "Guest 3")
        assertEquals("Winner: Guest 3", winnerShown())
    }
}
