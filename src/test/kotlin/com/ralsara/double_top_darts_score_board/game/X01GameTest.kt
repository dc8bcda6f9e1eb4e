/*
 * Drives an X01 match through the real app under Robolectric, from the main menu to the game
 * screen. It checks what is drawn and what the application's repositories hold afterwards. Each
 * test first calls startMatch, which creates a fresh activity controller that closeApp closes
 * after the test. Turns go in through enter and undo, which tap the visible keypad buttons and
 * draw frames. Results are read from the score panel's view model, text views, dialogs and
 * repository queries run with runBlocking against the current match ID.
 */
package com.ralsara.double_top_darts_score_board.game

import android.os.Bundle
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.ralsara.double_top_darts_score_board.AppDriver.clickActionBarItem
import com.ralsara.double_top_darts_score_board.AppDriver.clickBottomNavItem
import com.ralsara.double_top_darts_score_board.AppDriver.clickView
import com.ralsara.double_top_darts_score_board.AppDriver.currentFragment
import com.ralsara.double_top_darts_score_board.AppDriver.dialog
import com.ralsara.double_top_darts_score_board.AppDriver.dialogs
import com.ralsara.double_top_darts_score_board.AppDriver.holderAt
import com.ralsara.double_top_darts_score_board.AppDriver.itemTexts
import com.ralsara.double_top_darts_score_board.AppDriver.settle
import com.ralsara.double_top_darts_score_board.AppDriver.snackBarText
import com.ralsara.double_top_darts_score_board.AppDriver.startApp
import com.ralsara.double_top_darts_score_board.AppDriver.waitUntil
import com.ralsara.double_top_darts_score_board.R
import com.ralsara.double_top_darts_score_board.activities.MainActivity
import com.ralsara.double_top_darts_score_board.dialogs.DroidAtTheOcheDialog
import com.ralsara.double_top_darts_score_board.dialogs.InterstitialDialog
import com.ralsara.double_top_darts_score_board.dialogs.MatchStatsDialog
import com.ralsara.double_top_darts_score_board.dialogs.MessageDialog
import com.ralsara.double_top_darts_score_board.dialogs.OptionSelectorDialog
import com.ralsara.double_top_darts_score_board.closeAndDrain
import com.ralsara.double_top_darts_score_board.drawFrames
import com.ralsara.double_top_darts_score_board.fragments.game.GameFragment
import com.ralsara.double_top_darts_score_board.models.match.MatchData
import com.ralsara.double_top_darts_score_board.models.x01.X01Rival
import com.ralsara.double_top_darts_score_board.system.DoubleTopApplication
import com.ralsara.double_top_darts_score_board.types.ContestStatusType
import com.ralsara.double_top_darts_score_board.types.GameType
import com.ralsara.double_top_darts_score_board.types.MatchStatusType
import com.ralsara.double_top_darts_score_board.viewModels.match.MatchStatsViewModel
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.time.Duration

/**
 * X01 played from the main menu: "01", its options and players, Start, then the game screen's
 * keypad, undo, menu and dialogs.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class X01GameTest {

    /**
     * Assigned only in startMatch, so startMatch must run before any helper that reads activity.
     */
    private lateinit var controller: ActivityController<MainActivity>
    /**
     * A getter, so after controller.recreate() it returns the new activity rather than the
     * destroyed one.
     */
    private val activity get() = controller.get()
    /**
     * The lifecycle callbacks registered in startMatch append "shown" and "closed" here, in the
     * order the interstitial dialog's view is created and destroyed.
     */
    private val interstitialSteps = mutableListOf<String>()
    private val app get() = DoubleTopApplication.instance
    /**
     * The cast holds only once startMatch has waited for a GameFragment to be current.
     */
    private val game get() = activity.currentFragment() as GameFragment
    /**
     * Read from the game fragment's arguments each time. It keys the repository queries in
     * savedRivals, savedLogSize and the first test.
     */
    private val matchID get() = game.requireArguments().getLong("MATCH_ID")

    /**
     * requireViewById throws when the id is not found, so a missing view fails the test instead of
     * yielding empty text.
     */
    private fun text(id: Int) = activity.requireViewById<TextView>(id).text.toString()

    /** Ticks [values] in the option selector shown and confirms. */
    private fun pick(vararg values: String) {
        val dialog = activity.dialog<OptionSelectorDialog>()
        val recycler = dialog.requireView().requireViewById<RecyclerView>(R.id.option_recycler)
        // Each value is located by its position among the radio-button labels, so values must
        // match those labels exactly.
        val texts = recycler.itemTexts(R.id.option_radio_button)
        // Values are tapped in the order given before OK, so several players can be ticked in one
        // selector.
        values.forEach { activity.clickView(recycler.holderAt(texts.indexOf(it)).itemView) }
        activity.clickView(dialog.requireView().requireViewById(R.id.ok_button))
    }

    /** Main menu → "01" → players → game options ([options] by title) → Start; waits for the keypad. */
    private fun startMatch(players: List<String>, droids: List<String> = emptyList(), vararg options: Pair<String, String>) {
        // Each call starts a new app, replacing any controller from before.
        controller = startApp()
        val menu = activity.requireViewById<RecyclerView>(R.id.menu_item_recycler)
        // The "01" row is found by its label, and its game_button is clicked rather than the row
        // itself.
        activity.clickView(menu.holderAt(menu.itemTexts(R.id.game_button).indexOf("01")).itemView.requireViewById(R.id.game_button))
        val tabs = activity.requireViewById<TabLayout>(R.id.options_tab_layout)
        // Tab 2 is selected before the players are added and tab 1 before the options. Settle runs
        // after each switch so the following lookups see that page.
        tabs.getTabAt(2)!!.select()
        settle()
        activity.clickBottomNavItem(R.id.add_player_menu_item)
        pick(*players.toTypedArray())
        // Droids go through their own menu item and selector, and are skipped when the list is
        // left at its empty default.
        if (droids.isNotEmpty()) {
            activity.clickBottomNavItem(R.id.add_droid_menu_item)
            pick(*droids.toTypedArray())
        }
        tabs.getTabAt(1)!!.select()
        settle()
        val recycler = activity.requireViewById<RecyclerView>(R.id.game_options_recycler)
        // Options are applied in the order given, and each row is found by its title.
        options.forEach { (title, value) ->
            val index = recycler.itemTexts(R.id.panel_option_title_text_view).indexOf(title)
            activity.clickView(recycler.holderAt(index).itemView.requireViewById(R.id.option_selector_container))
            // A yes/no option toggles where it is tapped; the others open a selector.
            if (activity.dialogs().isNotEmpty()) pick(value)
        }
        // Registered just before Start so they see the interstitial that Start brings up. The
        // false flag keeps child fragment managers out.
        activity.supportFragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentViewCreated(fm: FragmentManager, f: Fragment, v: View, savedInstanceState: Bundle?) {
                if (f is InterstitialDialog) interstitialSteps += "shown"
            }
            override fun onFragmentViewDestroyed(fm: FragmentManager, f: Fragment) {
                if (f is InterstitialDialog) interstitialSteps += "closed"
            }
        }, false)
        activity.clickBottomNavItem(R.id.start_menu_item)
        // Polls until the GameFragment is current and at least one keypad button is visible,
        // meaning the match is ready for input.
        waitUntil("the keypad") { activity.currentFragment() is GameFragment && keys().isNotEmpty() }
        activity.drawFrames()
    }

    /**
     * Runs after every test on the controller that test's startMatch created.
     */
    @After
    fun closeApp() = controller.closeAndDrain()

    /**
     * Keeps only the visible buttons, in id order. Which buttons show depends on the state: all
     * ten digits when a score is typed, only the possible dart counts at a checkout.
     */
    private fun keys(): List<TextView> =
        listOf(R.id.input_0_button, R.id.input_1_button, R.id.input_2_button, R.id.input_3_button, R.id.input_4_button,
            R.id.input_5_button, R.id.input_6_button, R.id.input_7_button, R.id.input_8_button, R.id.input_9_button)
            .map { activity.requireViewById<TextView>(it) }.filter { it.visibility == View.VISIBLE }

    /** Taps [entry] on the keypad, digit by digit, then OK. */
    private fun enter(entry: String) {
        // The visible keys are looked up again for each character. first throws if no visible key
        // carries that label, which fails the test.
        entry.forEach { digit -> activity.clickView(keys().first { it.text == digit.toString() }) }
        // OK is tapped once after the last digit, so "60" submits one score of 60.
        activity.clickView(activity.requireViewById(R.id.submit_button))
        activity.drawFrames()
    }

    private fun undo() {
        activity.clickView(activity.requireViewById(R.id.undo_button))
        activity.drawFrames()
    }

    /** The score panel's rows as drawn: name, then its values (points, legs, sets). */
    private fun panel(): List<String> =
        game.fragmentViewModel.scorePanelViewModels.value!!.drop(1).map { row ->
            (listOf(row.playerName) + row.values.map { it.text }).joinToString(" ")
        }

    /**
     * Sorted by ordinal so the list follows the players' order, whatever order the repository
     * returns.
     */
    private fun savedRivals() = runBlocking {
        app.rivalRepository.selectRivals(listOf(matchID), GameType.X01).map { it as X01Rival }.sortedBy { it.ordinal }
    }

    /**
     * Counts the saved log records of this match. In the two-rival tests, one turn adds two
     * records, hence the waits on turns times 2.
     */
    private fun savedLogSize() = runBlocking { app.matchLogRepository.selectMatchLogRecords(GameType.X01, matchID).size }

    @Test
    fun aTwoPlayer101MatchIsPlayedOnTheKeypadToAWinAndSaved() {
        // One set of one leg, so the first checkout ends the match.
        startMatch(listOf("Guest 1", "Guest 2"), options = arrayOf("Start Score" to "101", "Sets" to "1", "Legs" to "1"))
        // The interstitial step runs through the ads stand-in and closes by itself.
        waitUntil("the interstitial step shows and closes") { interstitialSteps == listOf("shown", "closed") }

        assertEquals("01 Match", activity.supportActionBar!!.title)
        assertEquals(listOf("Guest 1 101 0 0", "Guest 2 101 0 0"), panel())
        assertEquals("Guest 1 at the oche", text(R.id.player_name_text_view))
        // The finishing route for 101: T17 (51) and B50 (50).
        assertEquals("101: T17 B50", text(R.id.player_info_text_view))
        assertEquals(listOf("1", "2", "3", "4", "5", "6", "7", "8", "9", "0"), keys().map { it.text })

        enter("60")
        assertEquals(listOf("Guest 1 41 0 0", "Guest 2 101 0 0"), panel())
        assertEquals("Guest 2 at the oche", text(R.id.player_name_text_view))
        enter("41")
        // 41 is finished by S1 (1) and D20 (40).
        assertEquals("41: S1 D20", text(R.id.player_info_text_view))

        // A checkout asks for the darts used, offering only the counts that can finish 41.
        enter("41")
        assertEquals("Number of darts thrown", text(R.id.player_info_text_view))
        // No single dart scores 41, so 1 is not offered.
        assertEquals(listOf("2", "3"), keys().map { it.text })
        enter("2")

        val gameOver = activity.dialog<MessageDialog>().requireView()
        assertEquals("Guest 1 is the winner", gameOver.requireViewById<TextView>(R.id.message_text_view).text.toString())
        assertEquals("Game Over", text(R.id.input_value_text_view))
        // The won leg completes the only set: Guest 1's score is back at 101, his legs read 0 and
        // his sets 1.
        assertEquals(listOf("Guest 1 101 0 1", "Guest 2 101 0 0"), panel())

        // Both must hold at once: two player-statistics rows, and the match marked FINISHED_WON.
        waitUntil("the match and both players' statistics are saved") {
            runBlocking { app.playerStatsRepository.selectAllPlayerStats().size == 2 &&
                app.matchRepository.selectMatch(GameType.X01, matchID).matchStatus == MatchStatusType.FINISHED_WON }
        }
        runBlocking {
            val match = app.matchRepository.selectMatch(GameType.X01, matchID)
            assertEquals(ContestStatusType.FINISHED, app.contestRepository.selectContest(match.contestID).contestStatus)
            val stats = app.playerStatsRepository.selectAllPlayerStats().sortedBy { it.playerID }
            assertEquals(listOf(7L to GameType.X01, 8L to GameType.X01), stats.map { it.playerID to it.gameType })
            assertEquals(listOf(1 to 0, 0 to 1), stats.map { it.matchesWon to it.matchesLost })
            // Statistics are kept per start score: the winner threw 5 darts for 101, checking out 41.
            assertTrue(stats[0].data, stats[0].data.contains("\"startScore\":101,\"dartsThrown\":5,\"pointsScored\":101,\"statHighestCheckOut\":41"))
            // The loser's row: one turn of 3 darts that scored 41.
            assertTrue(stats[1].data, stats[1].data.contains("\"startScore\":101,\"dartsThrown\":3,\"pointsScored\":41"))
        }
    }

    @Test
    fun aBustOrAnInvalidScoreLeavesTheScoreAndUndoRestoresThePreviousTurns() {
        startMatch(listOf("Guest 1", "Guest 2"), options = arrayOf("Start Score" to "101"))
        enter("60")
        // 179 cannot be made with three darts. It is refused, the panel is unchanged and Guest 2
        // stays at the oche.
        enter("179")
        assertEquals("Invalid score", activity.snackBarText())
        assertEquals(listOf("Guest 1 41 0 0", "Guest 2 101 0 0"), panel())
        assertEquals("Guest 2 at the oche", text(R.id.player_name_text_view))
        enter("41")

        // 40 from 41 would leave 1: a bust, the score stays and the turn passes.
        enter("40")
        assertEquals("Bust", activity.snackBarText())
        assertEquals(listOf("Guest 1 41 0 0", "Guest 2 60 0 0"), panel())
        assertEquals("Guest 2 at the oche", text(R.id.player_name_text_view))
        waitUntil("three turns saved") { savedLogSize() == 3 * 2 }

        // The first undo removes the bust, which changed no score, so only the player at the oche
        // changes.
        undo()
        assertEquals("Guest 1 at the oche", text(R.id.player_name_text_view))
        assertEquals(listOf("Guest 1 41 0 0", "Guest 2 60 0 0"), panel())
        // The second undo removes Guest 2's 41, returning him to 101 and to his 101 route.
        undo()
        assertEquals("Guest 2 at the oche", text(R.id.player_name_text_view))
        assertEquals("101: T17 B50", text(R.id.player_info_text_view))
        assertEquals(listOf("Guest 1 41 0 0", "Guest 2 101 0 0"), panel())

        // The restored turn is saved: the rivals' scores and a log one turn long.
        waitUntil("the undone turns saved") { savedLogSize() == 1 * 2 }
        assertEquals(listOf(41, 101), savedRivals().map { it.currentScore.value })
    }

    @Test
    fun aDroidRivalPlaysItsOwnTurnAndUndoGoesBackPastIt() {
        startMatch(listOf("Guest 1"), listOf("Elite Droid"))
        // 501 has no three-dart finish.
        assertEquals("No out shot", text(R.id.player_info_text_view))

        // Guest 1's 100 leaves 401, and the droid's dialog opens for its turn.
        enter("100")
        val droidDialog = activity.dialog<DroidAtTheOcheDialog>().requireView()
        val darts = listOf(R.id.dart_1_value_text_view, R.id.dart_2_value_text_view, R.id.dart_3_value_text_view)
            .map { droidDialog.requireViewById<TextView>(it) }
        assertEquals(listOf("", "", ""), darts.map { it.text.toString() })
        // The darts appear one a second, and the dialog closes a second after the third.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // One second in, the first dart is shown and the second is not.
        assertTrue(darts[0].text.isNotEmpty() && darts[1].text.isEmpty())
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        // Three seconds in, all three darts are shown. One more second is then given for the
        // dialog to close.
        val thrown = darts.map { it.text.toString() }
        assertTrue(thrown.toString(), thrown.all { it.isNotEmpty() })
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        activity.drawFrames()

        assertTrue(activity.dialogs().none { it is DroidAtTheOcheDialog })
        assertEquals("Guest 1 at the oche", text(R.id.player_name_text_view))
        val droid = game.fragmentViewModel.rivals.map { it as X01Rival }.first { it.name == "Elite Droid" }
        assertEquals(3, droid.statDartsThrown)
        // The droid's remaining score is 501 minus the points its three darts scored.
        assertEquals(listOf("Guest 1 401 0 0", "Elite Droid ${501 - droid.statPointsScored} 0 0"), panel())
        waitUntil("both turns saved") { savedLogSize() == 2 * 2 }

        // Undo steps back past the droid's turn to the human's.
        undo()
        assertEquals("Guest 1 at the oche", text(R.id.player_name_text_view))
        // Both rows return to 501 and the oche goes back to Guest 1, the droid's turn undone with
        // his.
        assertEquals(listOf("Guest 1 501 0 0", "Elite Droid 501 0 0"), panel())
    }

    @Test
    fun aSoloPlayersLegAverageStartsAgainWithEachLeg() {
        startMatch(listOf("Guest 1"), options = arrayOf("Start Score" to "101"))
        // 60, then the remaining 41 checked out with two darts, wins the first leg. The next 60
        // opens the second leg.
        enter("60"); enter("41"); enter("2")
        enter("60")
        val rival = game.fragmentViewModel.rivals.single() as X01Rival
        // Guest 1 has won one leg and no set, with 41 left in the new leg.
        assertEquals(listOf("Guest 1 41 1 0"), panel())
        // Only the new leg's 60 from 3 darts counts. The first leg's 101 points from 5 darts are
        // left out.
        assertEquals("60" to 3, rival.legThreeDartAverage to rival.legDartsThrown)
    }

    @Test
    fun theGameOverMessageStaysWhenTheScreenTurns() {
        startMatch(listOf("Guest 1", "Guest 2"), options = arrayOf("Start Score" to "101", "Sets" to "1", "Legs" to "1"))
        enter("60"); enter("41"); enter("41"); enter("2")
        // recreate destroys and rebuilds the activity, as turning the screen does. The game-over
        // dialog must survive it.
        controller.recreate()
        settle()
        val messages = activity.dialogs().filterIsInstance<MessageDialog>()
            .map { it.requireView().requireViewById<TextView>(R.id.message_text_view).text.toString() }
        // Requires at least one message dialog, and every one found must name the winner.
        assertTrue(messages.toString(), messages.isNotEmpty() && messages.all { it == "Guest 1 is the winner" })
    }

    @Test
    fun aDroidsTurnIsThrownOnceWhenTheScreenTurnsDuringIt() {
        startMatch(listOf("Guest 1"), listOf("Elite Droid"))
        enter("100")
        // Recreated while the droid's dialog is open, before any dart is shown.
        controller.recreate()
        settle()
        // The game screen, made again, starts the droid's turn again; the dialog it had closes unthrown.
        assertEquals(1, activity.dialogs().count { it is DroidAtTheOcheDialog })
        // Five seconds covers three darts at one a second plus the second before the dialog
        // closes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
        activity.drawFrames()
        assertEquals("Guest 1 at the oche", text(R.id.player_name_text_view))
        // Exactly 3 darts counted means the restarted turn was thrown once, not twice.
        assertEquals(3, game.fragmentViewModel.rivals.map { it as X01Rival }.first { it.name == "Elite Droid" }.statDartsThrown)
    }

    @Test
    fun theMatchStatsDialogListsTheX01Rows() {
        startMatch(listOf("Guest 1", "Guest 2"), options = arrayOf("Start Score" to "101"))
        enter("60")
        // After one turn each, the three-dart averages equal the two visits, and only Guest 1's 60
        // counts in 60+.
        enter("41")
        activity.clickActionBarItem(R.id.info_menu_item)

        // The table is drawn at the height measured for its nine rows.
        val dialog = activity.dialog<MatchStatsDialog>()
        val table = dialog.requireView().requireViewById<View>(R.id.stats_compose_view)
        // Each poll draws one frame and then checks the height.
        waitUntil("the table is drawn") { activity.drawFrames(1); table.height > 9 * 20 }
        // The dialog's view model is a private field, read here by reflection to compare the rows
        // shown.
        val stats = MatchStatsDialog::class.java.getDeclaredField("fragmentViewModel")
            .apply { isAccessible = true }.get(dialog) as MatchStatsViewModel
        assertEquals(
            listOf(
                MatchData("", listOf("Guest 1", "Guest 2")),
                MatchData("Sets", listOf("0", "0")),
                MatchData("Legs", listOf("0", "0")),
                MatchData("3 D.A.", listOf("60", "41")),
                MatchData("180s", listOf("0", "0")),
                MatchData("140+", listOf("0", "0")),
                MatchData("100+", listOf("0", "0")),
                MatchData("60+", listOf("1", "0")),
                MatchData("H.C.O.", listOf("0", "0"))),
            stats.pageMatchData.value)
        // Both rivals fit on one page.
        assertEquals(View.GONE, dialog.requireView().requireViewById<View>(R.id.next_button).visibility)
    }

    @Test
    fun bestOfPlaysEveryLegAndATieBreakEndsOnALeadOfTwoOrMore() {
        startMatch(listOf("Guest 1", "Guest 2"),
            options = arrayOf("Match Type" to "Best Of", "Start Score" to "101", "Legs" to "3", "Tie Break?" to "true"))
        // Guest 1 scores 60 and then checks out 41 with two darts, while Guest 2 scores 0 in
        // between. guest2First adds Guest 2's opening 0.
        fun guest1WinsALeg(guest2First: Boolean) {
            if (guest2First) enter("0")
            enter("60"); enter("0"); enter("41"); enter("2")
        }
        guest1WinsALeg(guest2First = false)
        // The second leg opens with Guest 2, so he is given the first turn.
        guest1WinsALeg(guest2First = true)
        // Best Of plays all three legs, so 2-0 plays on; a tie-break then takes 3-0 as a win.
        assertTrue(activity.dialogs().none { it is MessageDialog })
        assertEquals("Guest 1 at the oche", text(R.id.player_name_text_view))
        guest1WinsALeg(guest2First = false)
        // After three leg wins, Guest 1's row shows 101 and 3 legs, and Guest 2's shows 0.
        assertEquals(listOf("Guest 1 101 3", "Guest 2 101 0"), panel())

        assertEquals("Guest 1 is the winner",
            activity.dialog<MessageDialog>().requireView().requireViewById<TextView>(R.id.message_text_view).text.toString())
    }
}
