/*
 * Drives the running app under Robolectric to check the saved contests screen. The setup plays one
 * X01 turn and opens a Cricket league, so two in-progress contests exist; each test then opens the
 * screen from the bottom bar and lists, filters, resumes or deletes them. Results are checked two
 * ways: through the list's text columns and filter label, and against the repositories through
 * runBlocking, so the screen's actions are compared with what the database holds. The controller
 * is created in the setup and closed in the teardown, and x01MatchID, read during setup, ties the
 * list's first row to its stored rivals.
 */
package com.ralsara.double_top_darts_score_board.contests

import android.os.Looper
import android.view.View
import android.widget.RadioButton
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.ralsara.double_top_darts_score_board.AppDriver.clickActionBarItem
import com.ralsara.double_top_darts_score_board.AppDriver.clickBottomNavItem
import com.ralsara.double_top_darts_score_board.AppDriver.clickSnackBarAction
import com.ralsara.double_top_darts_score_board.AppDriver.clickView
import com.ralsara.double_top_darts_score_board.AppDriver.currentFragment
import com.ralsara.double_top_darts_score_board.AppDriver.dialog
import com.ralsara.double_top_darts_score_board.AppDriver.holderAt
import com.ralsara.double_top_darts_score_board.AppDriver.itemTexts
import com.ralsara.double_top_darts_score_board.AppDriver.settle
import com.ralsara.double_top_darts_score_board.AppDriver.snackBarText
import com.ralsara.double_top_darts_score_board.AppDriver.startApp
import com.ralsara.double_top_darts_score_board.AppDriver.swipe
import com.ralsara.double_top_darts_score_board.AppDriver.waitUntil
import com.ralsara.double_top_darts_score_board.R
import com.ralsara.double_top_darts_score_board.activities.MainActivity
import com.ralsara.double_top_darts_score_board.closeAndDrain
import com.ralsara.double_top_darts_score_board.dialogs.OptionSelectorDialog
import com.ralsara.double_top_darts_score_board.drawFrames
import com.ralsara.double_top_darts_score_board.fragments.contests.LeagueFragment
import com.ralsara.double_top_darts_score_board.fragments.game.GameFragment
import com.ralsara.double_top_darts_score_board.managers.dataManager.SharedPreferencesManager
import com.ralsara.double_top_darts_score_board.models.x01.X01Rival
import com.ralsara.double_top_darts_score_board.startGameFromMainMenu
import com.ralsara.double_top_darts_score_board.system.DoubleTopApplication
import com.ralsara.double_top_darts_score_board.types.GameType
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import java.time.Duration

/**
 * Saved contests, from the main menu's bottom bar: an X01 match (one turn played) and a Cricket
 * league are listed, filtered, resumed and deleted.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class SavedContestsTest {

    private lateinit var controller: ActivityController<MainActivity>
    /**
     * A getter rather than a stored value, so each use reads the activity the controller currently
     * holds.
     */
    private val activity get() = controller.get()
    /**
     * Read from the application singleton, so the repositories queried here are the ones the
     * running app writes to.
     */
    private val app get() = DoubleTopApplication.instance
    /**
     * Zero until the setup reads the match ID from the game screen's arguments; x01Scores and the
     * resume test both depend on that value.
     */
    private var x01MatchID = 0L

    /**
     * Looked up on each call rather than cached, because the screen's views are rebuilt each time
     * it is left and reopened.
     */
    private fun list() = activity.requireViewById<RecyclerView>(R.id.saved_contests_recycler)
    /**
     * One entry per list row, holding the text of the view with that id in the row, in list order;
     * the tests compare whole columns at once.
     */
    private fun column(id: Int) = list().itemTexts(id)
    /**
     * The label has the form "Displaying: shown/total", as the assertions compare it; for example
     * "Displaying: 1/2" after filtering to X01.
     */
    private fun filterText() = activity.requireViewById<TextView>(R.id.filter_text_view).text.toString()
    /**
     * Blocks on the repository and reduces the saved contests to their distinct game types in
     * query order, so deletions that finish off the screen can be awaited.
     */
    private fun savedGames() = runBlocking { app.savedContestsRepository.selectSavedContests().map { it.gameType }.distinct() }

    private fun goHome() = activity.clickActionBarItem(R.id.home_menu_item)

    /**
     * The wait matters: until the filter label has text the list is not loaded, and reading its
     * columns earlier would find no rows.
     */
    private fun openSavedContests() {
        activity.clickBottomNavItem(R.id.saved_contests_menu_item)
        waitUntil("the saved contests") { filterText().isNotEmpty() }
    }

    /** Main menu: a single X01 match for Guest 1 and 2 (Guest 1 scores 60), then a Cricket league of Guests 1-3. */
    @Before
    fun startAnX01MatchAndALeague() {
        controller = startApp()
        // Starts an X01 match for the player IDs in the string, giving the game's position in the
        // menu's list of game types.
        activity.startGameFromMainMenu(GameType.allTypes().indexOf(GameType.X01), "7,8")
        val keypad = listOf(R.id.input_0_button, R.id.input_1_button, R.id.input_2_button, R.id.input_3_button, R.id.input_4_button,
            R.id.input_5_button, R.id.input_6_button, R.id.input_7_button, R.id.input_8_button, R.id.input_9_button)
        // Both conditions are awaited because the game fragment can be current before its keypad
        // is shown and clickable.
        waitUntil("the X01 keypad") { activity.currentFragment() is GameFragment && activity.requireViewById<View>(R.id.input_0_button).isShown }
        activity.drawFrames()
        // Kept so the rivals of this match can be read back and the resumed game matched against
        // it.
        x01MatchID = activity.currentFragment().requireArguments().getLong("MATCH_ID")
        // Keys by their text: 6, 0, OK.
        listOf("6", "0").forEach { digit -> activity.clickView(keypad.map { activity.requireViewById<TextView>(it) }.first { it.isShown && it.text == digit }) }
        activity.clickView(activity.requireViewById(R.id.submit_button))
        activity.drawFrames()
        // Guest 1's 60 takes 501 down to 441 and Guest 2 has not thrown; waiting on the stored
        // scores confirms that the turn reached the database before the app leaves the game.
        waitUntil("the turn saved") { x01Scores() == listOf(441, 501) }
        goHome()

        // Stores players 7, 8 and 9 as the selection, so the league is created with three guests,
        // as the listing test expects.
        SharedPreferencesManager.setValue("com.ralsara.doubleTopDartsScoreBoard.prefs.SELECTED_PLAYER_IDS_KEY", "7,8,9")
        val menu = activity.requireViewById<RecyclerView>(R.id.menu_item_recycler)
        activity.clickView(menu.holderAt(GameType.allTypes().indexOf(GameType.CRICKET)).itemView.requireViewById(R.id.game_button))
        // The options screen nests a NavHostFragment; its primary navigation fragment is the
        // contest tab being shown, and that tab holds the league panel.
        val contestTab: Fragment = (activity.currentFragment().childFragmentManager
            .findFragmentById(R.id.game_options_fragment_container) as NavHostFragment).childFragmentManager.primaryNavigationFragment!!
        activity.clickView(contestTab.requireView().requireViewById(R.id.league_contest_panel))
        activity.clickBottomNavItem(R.id.start_menu_item)
        activity.clickBottomNavItem(R.id.start_menu_item)
        // The league screen opening means the league was created; going home leaves it saved as
        // the second contest.
        waitUntil("the league screen") { activity.currentFragment() is LeagueFragment }
        goHome()
    }

    /**
     * Runs after every test so the activity and its pending work do not carry into the next one.
     */
    @After
    fun closeApp() = controller.closeAndDrain()

    /**
     * Rivals are sorted by ordinal, so the result is always Guest 1 then Guest 2 whatever order
     * the query returns them in.
     */
    private fun x01Scores() = runBlocking {
        app.rivalRepository.selectRivals(listOf(x01MatchID), GameType.X01).map { it as X01Rival }.sortedBy { it.ordinal }
            .map { it.currentScore.value }
    }

    /** Opens the bottom bar's [item] selector, ticks [value] and confirms; returns what was ticked when it opened. */
    private fun filter(item: Int, value: String): String {
        // Tapping the bottom bar item opens an OptionSelectorDialog of radio buttons.
        activity.clickBottomNavItem(item)
        val dialog = activity.dialog<OptionSelectorDialog>()
        val options = dialog.requireView().requireViewById<RecyclerView>(R.id.option_recycler)
        val texts = options.itemTexts(R.id.option_radio_button)
        // single() throws unless exactly one option is checked, so this also asserts that the
        // selector never opens with zero or several ticks.
        val ticked = texts.filterIndexed { index, _ -> (options.holderAt(index).itemView as RadioButton).isChecked }.single()
        // The option is found by its text; a value that is not offered gives index -1, and
        // holderAt fails for it.
        activity.clickView(options.holderAt(texts.indexOf(value)).itemView)
        activity.clickView(dialog.requireView().requireViewById(R.id.ok_button))
        return ticked
    }

    @Test
    fun bothContestsAreListedAndTheGameFilterIsStoredShownAgainAndReset() {
        openSavedContests()

        // Both contests are shown out of two saved, in order X01 then Cricket, each row listing
        // its rivals.
        assertEquals("Displaying: 2/2", filterText())
        assertEquals(listOf("01", "Cricket"), column(R.id.game_value_text_view))
        assertEquals(listOf("Single Match", "League"), column(R.id.contest_type_text_view))
        assertEquals(listOf("In Progress", "In Progress"), column(R.id.game_status_value_text_view))
        assertEquals(listOf("Guest 1, Guest 2", "Guest 1, Guest 2, Guest 3"), column(R.id.rivals_value_text_view))
        // Each saved time must read as a two-digit day, a three-letter month, a four-digit year,
        // then hours and minutes.
        column(R.id.date_time_value_text_view).forEach { assertTrue(it, it.matches(Regex("\\d\\d [A-Z][a-z]{2} \\d{4} \\d\\d:\\d\\d"))) }

        // The first opening has "All" ticked; picking "01" leaves one of the two contests shown.
        assertEquals("All", filter(R.id.game_menu_item, "01"))
        assertEquals("Displaying: 1/2", filterText())
        assertEquals(listOf("01"), column(R.id.game_value_text_view))

        goHome()
        openSavedContests()
        // The game filter outlives leaving and reopening the screen, and the selector opens with
        // the stored value ticked.
        assertEquals(listOf("01"), column(R.id.game_value_text_view))
        assertEquals("01", filter(R.id.game_menu_item, "01"))

        // Reset clears the stored filter, so both contests are shown again.
        activity.clickBottomNavItem(R.id.reset_filter_menu_item)
        assertEquals("Displaying: 2/2", filterText())
        assertEquals(listOf("01", "Cricket"), column(R.id.game_value_text_view))
    }

    @Test
    fun swipingLeftResumesTheX01MatchWhereItStoppedAndTheLeagueOnItsScreen() {
        openSavedContests()
        // A left swipe on row 0, the X01 match, resumes it rather than deleting it.
        list().swipe(0, ItemTouchHelper.LEFT)
        waitUntil("the X01 match") { activity.currentFragment() is GameFragment }
        activity.drawFrames()
        val game = activity.currentFragment() as GameFragment
        assertEquals(x01MatchID, game.requireArguments().getLong("MATCH_ID"))
        // drop(1) skips the panel's first row; each remaining row is the name followed by its
        // values, with Guest 1 on the 441 left by the setup's turn.
        assertEquals(listOf("Guest 1 441 0 0", "Guest 2 501 0 0"),
            game.fragmentViewModel.scorePanelViewModels.value!!.drop(1).map { row ->
                (listOf(row.playerName) + row.values.map { it.text }).joinToString(" ")
            })
        // Guest 1 threw before the app was left, so the resumed match continues with Guest 2.
        assertEquals("Guest 2 at the oche", activity.requireViewById<TextView>(R.id.player_name_text_view).text.toString())

        goHome()
        openSavedContests()
        // Row 1 is the league, and resuming it opens the league screen rather than a game.
        list().swipe(1, ItemTouchHelper.LEFT)
        waitUntil("the league screen") { activity.currentFragment() is LeagueFragment }
        assertEquals("Cricket League", activity.supportActionBar!!.title)
    }

    @Test
    fun aDeleteUndoneKeepsTheContestAndOneLeftToPassRemovesIt() {
        openSavedContests()
        // A right swipe deletes: the row goes from the list at once and a snack bar offers to
        // undo.
        list().swipe(0, ItemTouchHelper.RIGHT)
        assertEquals("Contest deleted", activity.snackBarText())
        assertEquals(listOf("Cricket"), column(R.id.game_value_text_view))
        activity.clickSnackBarAction()
        assertEquals("Contest restored", activity.snackBarText())
        assertEquals(listOf("01", "Cricket"), column(R.id.game_value_text_view))
        goHome()
        // After the undo both contests are still stored, X01 first as the query returns them.
        assertEquals(listOf("X01", "CRICKET"), savedGames())

        openSavedContests()
        list().swipe(0, ItemTouchHelper.RIGHT)
        // The snack bar times out without UNDO; the contest is deleted when the screen is left.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
        settle()
        goHome()
        // The deletion is awaited rather than asserted at once because it completes only after the
        // screen is left.
        waitUntil("the match deleted") { savedGames() == listOf("CRICKET") }
        openSavedContests()
        // The total falls to one, so the label counts only the contests still stored.
        assertEquals("Displaying: 1/1", filterText())
        assertEquals(listOf("Cricket"), column(R.id.game_value_text_view))
    }

    @Test
    fun deleteFilteredRemovesOnlyTheContestsShown() {
        openSavedContests()
        // With the filter on League, only the league is shown, so only the league is in scope for
        // deletion.
        filter(R.id.contest_menu_item, "League")
        activity.clickBottomNavItem(R.id.delete_filtered_menu_item)
        assertEquals("Contest deleted", activity.snackBarText())
        // No contest is shown out of the one left, because the League filter still applies after
        // the deletion.
        assertEquals("Displaying: 0/1", filterText())
        goHome()
        // The X01 match, hidden by the filter, survives in the database.
        waitUntil("the league deleted") { savedGames() == listOf("X01") }
    }
}
