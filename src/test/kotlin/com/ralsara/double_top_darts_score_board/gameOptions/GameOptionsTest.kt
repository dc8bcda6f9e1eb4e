/*
 * Drives the app under Robolectric from the main menu into a game's options screen, then checks
 * what its contest, game and players tabs show, what they write to shared preferences, and what
 * pressing start saves to the database. Each test starts the app in a use block and opens a game
 * with openGame. It then switches tabs, taps rows and ticks values in the option selector through
 * the private extension helpers. Those helpers read views from whichever tab fragment the options
 * screen's nested navigation host shows at that moment. Options are written and read through
 * SharedPreferencesManager under one key prefix, so a value set earlier in a test is what the
 * screen loads when it is reopened later in that test.
 */
package com.ralsara.double_top_darts_score_board.gameOptions

import android.os.Bundle
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.ralsara.double_top_darts_score_board.AppDriver.clickActionBarItem
import com.ralsara.double_top_darts_score_board.AppDriver.clickBottomNavItem
import com.ralsara.double_top_darts_score_board.AppDriver.clickView
import com.ralsara.double_top_darts_score_board.AppDriver.currentFragment
import com.ralsara.double_top_darts_score_board.AppDriver.dialog
import com.ralsara.double_top_darts_score_board.AppDriver.dialogs
import com.ralsara.double_top_darts_score_board.AppDriver.dragItem
import com.ralsara.double_top_darts_score_board.AppDriver.holderAt
import com.ralsara.double_top_darts_score_board.AppDriver.itemTexts
import com.ralsara.double_top_darts_score_board.AppDriver.navController
import com.ralsara.double_top_darts_score_board.AppDriver.settle
import com.ralsara.double_top_darts_score_board.AppDriver.snackBarText
import com.ralsara.double_top_darts_score_board.AppDriver.startApp
import com.ralsara.double_top_darts_score_board.AppDriver.swipeItem
import com.ralsara.double_top_darts_score_board.R
import com.ralsara.double_top_darts_score_board.activities.MainActivity
import com.ralsara.double_top_darts_score_board.dialogs.OptionSelectorDialog
import com.ralsara.double_top_darts_score_board.fragments.gameOptions.GameOptionsContainerFragment
import com.ralsara.double_top_darts_score_board.managers.dataManager.SharedPreferencesManager
import com.ralsara.double_top_darts_score_board.models.x01.X01Match
import com.ralsara.double_top_darts_score_board.system.DoubleTopApplication
import com.ralsara.double_top_darts_score_board.types.ContestType
import com.ralsara.double_top_darts_score_board.types.GameType
import com.ralsara.double_top_darts_score_board.types.MatchStatusType
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

/**
 * The game options screen, from the main menu: the contest, game and players tabs, and the start
 * button's checks up to the start of a single match.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class GameOptionsTest {

    /**
     * Positions of the three tabs in the options tab layout. They are used both to click a tab and
     * to compare with selectedTabPosition after a refused start.
     */
    private val contestTab = 0
    private val gameTab = 1
    private val playersTab = 2

    /**
     * Finds the menu row by the game's index in GameType.allTypes(), so the menu list must follow
     * that order. The row's own view may be the game button; otherwise the button is looked up
     * inside the row.
     */
    private fun MainActivity.openGame(gameType: GameType) {
        val item = requireViewById<RecyclerView>(R.id.menu_item_recycler).holderAt(GameType.allTypes().indexOf(gameType)).itemView
        clickView(if (item.id == R.id.game_button) item else item.requireViewById(R.id.game_button))
    }

    /**
     * Leaves the options screen by the action bar's home item. Tests do this before reopening a
     * game to see what was stored, and because openGame needs the main menu's list on screen.
     */
    private fun MainActivity.goHome() = clickActionBarItem(R.id.home_menu_item)

    private fun MainActivity.tabs() = requireViewById<TabLayout>(R.id.options_tab_layout)

    /**
     * Clicks the tab's own view, as a user's tap would. The !! fails the test at once if no tab
     * exists at that position.
     */
    private fun MainActivity.showTab(position: Int) = clickView(tabs().getTabAt(position)!!.view)

    /** The tab's fragment, shown by the options screen's own navigation host. */
    private fun MainActivity.tabFragment(): Fragment =
        (currentFragment().childFragmentManager.findFragmentById(R.id.game_options_fragment_container) as NavHostFragment)
            .childFragmentManager.primaryNavigationFragment!!

    /**
     * Every lookup goes through tabFragment, so the id must belong to the tab shown at the time,
     * or requireViewById throws.
     */
    private fun MainActivity.list(id: Int) = tabFragment().requireView().requireViewById<RecyclerView>(id)

    /**
     * Titles in list order. optionValue and tapOption find a row by the index of its title here,
     * so a title missing from the list gives index -1.
     */
    private fun MainActivity.optionTitles() = list(R.id.game_options_recycler).itemTexts(R.id.panel_option_title_text_view)

    /**
     * Reads the value text of the row with that title, for example "301" for Start Score once 301
     * has been picked.
     */
    private fun MainActivity.optionValue(title: String): String {
        val options = list(R.id.game_options_recycler)
        return options.holderAt(optionTitles().indexOf(title)).itemView.requireViewById<TextView>(R.id.value_text_view).text.toString()
    }

    /**
     * Clicks the whole row. For a switch row such as "Validate Score?" this toggles the switch, as
     * the game tab test shows.
     */
    private fun MainActivity.tapOption(title: String) {
        val options = list(R.id.game_options_recycler)
        clickView(options.holderAt(optionTitles().indexOf(title)).itemView)
    }

    /** Ticks the named options in the option selector shown, then taps OK. */
    private fun MainActivity.pick(vararg values: String) {
        val selector = dialog<OptionSelectorDialog>().requireView()
        val options = selector.requireViewById<RecyclerView>(R.id.option_recycler)
        val texts = options.itemTexts(R.id.option_radio_button)
        values.forEach { clickView(options.holderAt(texts.indexOf(it)).itemView) }
        clickView(selector.requireViewById(R.id.ok_button))
    }

    /**
     * The same pick helper serves both players and droids; only the bottom nav item that opens the
     * selector differs (add_player_menu_item or add_droid_menu_item).
     */
    private fun MainActivity.addPlayers(menuItem: Int, vararg names: String) {
        clickBottomNavItem(menuItem)
        pick(*names)
    }

    /**
     * Rival names in the order the players tab shows them. The tests compare this order with the
     * stored player id list.
     */
    private fun MainActivity.rivalNames() = list(R.id.rivals_recycler).itemTexts(R.id.rival_name_text_view)

    /**
     * Reads a string preference under the app's key prefix, defaulting to an empty string. Int and
     * Boolean options are read with SharedPreferencesManager.getValue directly, because their
     * default fixes the type.
     */
    private fun stored(key: String) = SharedPreferencesManager.getValue("com.ralsara.doubleTopDartsScoreBoard.prefs.$key", "")

    /**
     * Writes a string under the same prefix. The start rule cases use it to set the contest, the
     * player ids and target lists before a screen opens and loads them.
     */
    private fun store(key: String, value: String) = SharedPreferencesManager.setValue("com.ralsara.doubleTopDartsScoreBoard.prefs.$key", value)

    /**
     * One flag per contest panel, in the fixed order single, league, team, tournament. So
     * listOf(true, false, false, false) means single is the chosen contest.
     */
    private fun MainActivity.contestSwitches(): List<Boolean> =
        listOf(R.id.single_contest_panel, R.id.league_contest_panel, R.id.team_contest_panel, R.id.tournament_contest_panel)
            .map { tabFragment().requireView().requireViewById<View>(it).requireViewById<SwitchCompat>(R.id.value_switch).isChecked }

    /**
     * Adds two guests and presses start. Navigation must reach the game screen, and exactly one
     * X01 single contest must be saved, with one ready match and both rivals in selection order.
     */
    @Test
    fun x01WithTwoGuestsStartsASingleMatchWithTheContestMatchAndRivalsSaved() {
        startApp().use { controller ->
            val activity = controller.get()
            activity.openGame(GameType.X01)
            assertEquals("01 Options", activity.supportActionBar!!.title)
            // Single is the contest that a fresh start selects.
            assertEquals(listOf(true, false, false, false), activity.contestSwitches())

            activity.showTab(playersTab)
            activity.addPlayers(R.id.add_player_menu_item, "Guest 1", "Guest 2")
            assertEquals(listOf("Guest 1", "Guest 2"), activity.rivalNames())
            activity.clickBottomNavItem(R.id.start_menu_item)

            assertEquals(R.id.gameFragment, activity.navController().currentDestination!!.id)
            runBlocking {
                val app = DoubleTopApplication.instance
                // distinct().single() fails unless every saved row points at the same one contest.
                val contest = app.savedContestsRepository.selectSavedContests().map { it.contestID }.distinct().single()
                    .let { app.contestRepository.selectContest(it) }
                assertEquals(listOf(GameType.X01, ContestType.SINGLE), listOf(contest.gameType, contest.contestType))
                val match = app.matchRepository.selectContestMatches(contest.id).single()
                assertEquals(MatchStatusType.READY, match.matchStatus)
                val rivals = app.rivalRepository.selectRivals(listOf(match.id), GameType.X01)
                // Ordinals 0 and 1 follow the order the rivals were ticked and shown on the
                // players tab.
                assertEquals(listOf("Guest 1" to 0, "Guest 2" to 1), rivals.map { it.name to it.ordinal })
            }
        }
    }

    /**
     * Presses start from the game tab with only one rival. The check must refuse, show its
     * message, bring the players tab forward, keep the rival and save nothing.
     */
    @Test
    fun cricketWithOneRivalIsRefusedWithItsMessageOnThePlayersTab() {
        startApp().use { controller ->
            val activity = controller.get()
            activity.openGame(GameType.CRICKET)
            activity.showTab(playersTab)
            activity.addPlayers(R.id.add_player_menu_item, "Guest 3")
            activity.showTab(gameTab)
            activity.clickBottomNavItem(R.id.start_menu_item)

            assertEquals("At least 2 players must be selected", activity.snackBarText())
            // Start was pressed while the game tab was shown, so finding the players tab selected
            // proves the failed check switched it.
            assertEquals(playersTab, activity.tabs().selectedTabPosition)
            assertEquals(listOf("Guest 3"), activity.rivalNames())
            assertTrue(activity.currentFragment() is GameOptionsContainerFragment)
            assertEquals(emptyList<Any>(), runBlocking { DoubleTopApplication.instance.savedContestsRepository.selectSavedContests() })
        }
    }

    /**
     * The contest is chosen while Killer is open but checked again under X01, which shows the
     * stored choice is shared across game types.
     */
    @Test
    fun theChosenContestIsStoredAndShownAgainWhenTheScreenReopens() {
        startApp().use { controller ->
            val activity = controller.get()
            activity.openGame(GameType.KILLER)
            // Tapping the league panel itself selects it and clears single. The next step taps the
            // switch inside the tournament panel instead, and either way only one switch stays on.
            activity.clickView(activity.tabFragment().requireView().requireViewById(R.id.league_contest_panel))
            assertEquals(listOf(false, true, false, false), activity.contestSwitches())
            activity.clickView(activity.tabFragment().requireView().requireViewById<View>(R.id.tournament_contest_panel).requireViewById(R.id.value_switch))
            assertEquals(listOf(false, false, false, true), activity.contestSwitches())
            // The contest is stored as the name text "TOURNAMENT", the same form that store writes
            // in the start rule cases.
            assertEquals("TOURNAMENT", stored("SELECTED_CONTEST_KEY"))

            activity.goHome()
            activity.openGame(GameType.X01)
            assertEquals(listOf(false, false, false, true), activity.contestSwitches())
        }
    }

    @Test
    fun anOptionPickedInTheGameTabIsShownAfterReopeningAndResetRestoresTheDefaults() {
        startApp().use { controller ->
            val activity = controller.get()
            activity.openGame(GameType.X01)
            activity.showTab(gameTab)
            activity.tapOption("Start Score")
            activity.pick("301")
            // Tapping the switch row turns Validate Score off. After reopening, the switch is
            // checked and must still be off.
            activity.tapOption("Validate Score?")
            assertEquals("301", activity.optionValue("Start Score"))
            // The start score is stored as an Int, so it is read with an Int default rather than
            // as the "301" text shown.
            assertEquals(301, SharedPreferencesManager.getValue("com.ralsara.doubleTopDartsScoreBoard.prefs.X01_START_SCORE_KEY", 0))

            activity.goHome()
            activity.openGame(GameType.X01)
            activity.showTab(gameTab)
            assertEquals("301", activity.optionValue("Start Score"))
            // The lambda queries the views again on each call, so after the reset it reads the
            // rebound row rather than a stale one.
            val validate = { activity.list(R.id.game_options_recycler).holderAt(activity.optionTitles().indexOf("Validate Score?")).itemView.requireViewById<SwitchCompat>(R.id.value_switch).isChecked }
            assertEquals(false, validate())

            // Reset must bring back both defaults, 501 and validate on, on screen and in
            // preferences alike.
            activity.clickBottomNavItem(R.id.reset_game_options_menu_item)
            assertEquals("501", activity.optionValue("Start Score"))
            assertEquals(true, validate())
            assertEquals(501, SharedPreferencesManager.getValue("com.ralsara.doubleTopDartsScoreBoard.prefs.X01_START_SCORE_KEY", 0))
            assertEquals(true, SharedPreferencesManager.getValue("com.ralsara.doubleTopDartsScoreBoard.prefs.X01_VALIDATE_SCORE_KEY", false))
        }
    }

    /**
     * Saves the instance state while the start score selector is open, then builds a fresh
     * activity from that bundle, as when the process has been killed.
     */
    @Test
    fun anOpenSelectorClosesWhenTheScreenIsRestoredInANewProcess() {
        // The bundle outlives the first controller, so the second activity can be set up from it.
        val saved = Bundle()
        startApp().use { controller ->
            val activity = controller.get()
            activity.openGame(GameType.X01)
            activity.showTab(gameTab)
            activity.tapOption("Start Score")
            // Only makes sure the selector is open before the state is saved; the result is not
            // used.
            activity.dialog<OptionSelectorDialog>()
            controller.saveInstanceState(saved)
        }
        // A new process holds nothing that show() handed over.
        OptionSelectorDialog.Companion::class.java.getDeclaredMethod("resetDialog").apply { isAccessible = true }.invoke(OptionSelectorDialog.Companion)
        // settle lets the restored fragments and dialogs finish their work before the checks. The
        // options screen must come back without the selector.
        Robolectric.buildActivity(MainActivity::class.java).setup(saved).use { controller ->
            settle()
            assertTrue(controller.get().currentFragment() is GameOptionsContainerFragment)
            assertTrue(controller.get().dialogs().none { it is OptionSelectorDialog })
        }
    }

    /**
     * With one player, only Start Score and Validate Score are shown. Adding a droid makes two
     * rivals, which brings in Match Type, Sets, Legs and Tie Break. Picking Best Of then hides
     * Sets.
     */
    @Test
    fun x01RowsHideAsThePlayerCountAndMatchTypeSay() {
        startApp().use { controller ->
            val activity = controller.get()
            activity.openGame(GameType.X01)
            activity.showTab(playersTab)
            activity.addPlayers(R.id.add_player_menu_item, "Guest 1")
            activity.showTab(gameTab)
            assertEquals(listOf("Start Score", "Validate Score?"), activity.optionTitles())

            activity.showTab(playersTab)
            activity.addPlayers(R.id.add_droid_menu_item, "Pub Droid")
            activity.showTab(gameTab)
            assertEquals(listOf("Match Type", "Start Score", "Sets", "Legs", "Tie Break?", "Validate Score?"), activity.optionTitles())
            activity.tapOption("Match Type")
            activity.pick("Best Of")
            assertEquals(listOf("Match Type", "Start Score", "Legs", "Tie Break?", "Validate Score?"), activity.optionTitles())
            activity.clickBottomNavItem(R.id.reset_game_options_menu_item)
        }
    }

    @Test
    fun rivalsAreAddedReorderedSwipedAwayShuffledAndCleared() {
        startApp().use { controller ->
            val activity = controller.get()
            activity.openGame(GameType.KNOCK_OUT)
            activity.showTab(playersTab)
            activity.addPlayers(R.id.add_player_menu_item, "Guest 1", "Guest 2", "Guest 3")
            activity.addPlayers(R.id.add_droid_menu_item, "Elite Droid")
            assertEquals(listOf("Guest 1", "Guest 2", "Guest 3", "Elite Droid"), activity.rivalNames())

            // Drags item 0 to position 2 by its grip, which moves Guest 1 behind Guest 3. The
            // stored ids follow the new order; the map further down gives Guest 1 as 7, Guest 3 as
            // 9 and Elite Droid as 1, and Guest 2 is 8 here.
            activity.list(R.id.rivals_recycler).dragItem(0, 2, R.id.grip_handle_button)
            assertEquals(listOf("Guest 2", "Guest 3", "Guest 1", "Elite Droid"), activity.rivalNames())
            assertEquals("8, 9, 7, 1", stored("SELECTED_PLAYER_IDS_KEY"))

            // A right swipe removes the first rival, and its id 8 drops out of the stored list.
            activity.list(R.id.rivals_recycler).swipeItem(0, toRight = true)
            assertEquals(listOf("Guest 3", "Guest 1", "Elite Droid"), activity.rivalNames())
            assertEquals("9, 7, 1", stored("SELECTED_PLAYER_IDS_KEY"))

            // The shuffle order is random, so names are compared as a set. The stored ids are then
            // checked against whatever order is shown, mapping each name to its id.
            activity.clickBottomNavItem(R.id.randomise_selected_rivals_menu_item)
            assertEquals(setOf("Guest 3", "Guest 1", "Elite Droid"), activity.rivalNames().toSet())
            assertEquals(activity.rivalNames().map { mapOf("Guest 3" to "9", "Guest 1" to "7", "Elite Droid" to "1")[it] }.joinToString(), stored("SELECTED_PLAYER_IDS_KEY"))

            // Clearing all rivals leaves an empty stored id string.
            activity.clickBottomNavItem(R.id.clear_all_rivals_menu_item)
            assertEquals(emptyList<String>(), activity.rivalNames())
            assertEquals("", stored("SELECTED_PLAYER_IDS_KEY"))
        }
    }

    @Test
    fun halveItTargetsAreAddedByThePickersReorderedSwipedAwayAndReset() {
        startApp().use { controller ->
            val activity = controller.get()
            activity.openGame(GameType.HALVE_IT)
            activity.showTab(gameTab)
            // Halve It's game tab lists target pickers rather than options, plus a separate list
            // of six default targets.
            assertEquals(listOf("Single", "Double", "Treble", "Any Bed", "Bull"), activity.optionTitles())
            val targets = { activity.list(R.id.selected_targets_recycler).itemTexts(R.id.value_text_view) }
            assertEquals(listOf("Any 20", "Any 19", "Any 18", "Any 17", "Any 16", "Any Bull"), targets())

            // Each pick appends one target at the end, shown as "Double 7" for the double picker's
            // 7 and "B50" for the bull picker's 50.
            activity.tapOption("Double")
            activity.pick("7")
            activity.tapOption("Bull")
            activity.pick("50")
            assertEquals(listOf("Any 20", "Any 19", "Any 18", "Any 17", "Any 16", "Any Bull", "Double 7", "B50"), targets())

            // Moves Double 7 from index 6 to index 1. A left swipe on index 0 then removes Any 20,
            // just as the right swipe removes a rival in the players list.
            activity.list(R.id.selected_targets_recycler).dragItem(6, 1, R.id.grip_handle_button)
            assertEquals(listOf("Any 20", "Double 7", "Any 19", "Any 18", "Any 17", "Any 16", "Any Bull", "B50"), targets())
            activity.list(R.id.selected_targets_recycler).swipeItem(0, toRight = false)
            assertEquals(listOf("Double 7", "Any 19", "Any 18", "Any 17", "Any 16", "Any Bull", "B50"), targets())
            activity.tapOption("Treble")
            activity.pick("20")

            // After reopening, the list still has the drag, the swipe and the Treble 20 picked
            // afterwards, so every change was stored.
            activity.goHome()
            activity.openGame(GameType.HALVE_IT)
            activity.showTab(gameTab)
            assertEquals(listOf("Double 7", "Any 19", "Any 18", "Any 17", "Any 16", "Any Bull", "B50", "Treble 20"), targets())

            // Reset brings back the six default targets, dropping the added and reordered ones.
            activity.clickBottomNavItem(R.id.reset_game_options_menu_item)
            assertEquals(listOf("Any 20", "Any 19", "Any 18", "Any 17", "Any 16", "Any Bull"), targets())
        }
    }

    /**
     * Each case sets up preferences directly, opens the game and presses start. The right message
     * must show, the failing tab must be selected, and no case may save a contest.
     */
    @Test
    fun eachStartRuleAnswersWithItsMessageAndOpensTheFailingTab() {
        startApp().use { controller ->
            val activity = controller.get()
            // contest, game, stored player ids, other stored options -> message, tab opened
            val cases = listOf(
                listOf("LEAGUE", GameType.X01, "7, 8", "") to ("At least 3 players must be selected for a league" to playersTab),
                listOf("LEAGUE", GameType.X01, "7, 8, 1", "") to ("Droids cannot take part in this contest" to playersTab),
                listOf("TEAM", GameType.X01, "7, 8, 9", "") to ("At least 4 players must be selected for a team contest" to playersTab),
                listOf("TEAM", GameType.X01, "7, 8, 9, 10, 2", "") to ("An even number of players must be selected for a team contest" to playersTab),
                listOf("TOURNAMENT", GameType.X01, "7, 8", "") to ("At least 3 players must be selected for a tournament" to playersTab),
                listOf("SINGLE", GameType.KILLER, "1, 2, 3, 4, 5, 7, 8, 9, 10, 11, 12", "") to ("No more than 10 players can be selected" to playersTab),
                listOf("SINGLE", GameType.WICKETS_AND_RUNS, "7, 8, 9", "") to ("Exactly 2 players must be selected" to playersTab),
                listOf("SINGLE", GameType.X01, "1, 2", "") to ("At least 1 player must be selected" to playersTab),
                listOf("SINGLE", GameType.BASEBALL, "7", "BASEBALL_NO_RUNS") to ("At least one bed must score runs" to gameTab),
                listOf("SINGLE", GameType.CRICKET, "7, 8", "CRICKET_SEGMENTS_IN_PLAY_KEY=25,20,19,18,17,16,15,14") to ("No more than 7 targets can be selected" to gameTab),
                listOf("SINGLE", GameType.CRICKET, "7, 8", "CRICKET_SEGMENTS_IN_PLAY_KEY=") to ("No targets selected" to gameTab),
                listOf("SINGLE", GameType.HALVE_IT, "7", "HALVE_IT_SELECTED_TARGETS_KEY=[]") to ("No targets selected" to gameTab),
            )
            // Writes the contest and player ids before openGame, so the screen loads them as
            // stored state rather than through the UI.
            for ((setup, expected) in cases) {
                store("SELECTED_CONTEST_KEY", setup[0] as String)
                store("SELECTED_PLAYER_IDS_KEY", setup[2] as String)
                // The fourth entry is either the BASEBALL_NO_RUNS marker or a key=value pair to
                // store.
                val option = setup[3] as String
                // Sets the runs for the single, double and treble beds to 0, stored as Int values.
                if (option == "BASEBALL_NO_RUNS") {
                    listOf("SINGLE", "DOUBLE", "TREBLE").forEach {
                        SharedPreferencesManager.setValue("com.ralsara.doubleTopDartsScoreBoard.prefs.BASEBALL_${it}_RUNS_KEY", 0)
                    }
                } else if (option.isNotEmpty()) {
                    // Splits at the first "=":
                    // "CRICKET_SEGMENTS_IN_PLAY_KEY=25,20,19,18,17,16,15,14" stores eight
                    // segments, one over the limit. "CRICKET_SEGMENTS_IN_PLAY_KEY=" stores an
                    // empty string.
                    store(option.substringBefore("="), option.substringAfter("="))
                }
                activity.openGame(setup[1] as GameType)
                // Starts from the tab the case does not expect, so a matching selectedTabPosition
                // proves the failing check moved the screen to it.
                activity.showTab(if (expected.second == gameTab) playersTab else gameTab)
                activity.clickBottomNavItem(R.id.start_menu_item)
                // Passing the setup list as the assertion message names the case that failed.
                assertEquals("$setup", expected.first, activity.snackBarText())
                assertEquals("$setup", expected.second, activity.tabs().selectedTabPosition)
                activity.goHome()
                // The snack bar times out, so the next one shows at once rather than queued behind it.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4))
            }
            // None of the twelve refused starts may have saved a contest.
            assertEquals(emptyList<Any>(), runBlocking { DoubleTopApplication.instance.savedContestsRepository.selectSavedContests() })
        }
    }

    @Test
    fun anX01TieBreakIsOnlyKeptForAMatchOfTwoRivals() {
        startApp().use { controller ->
            val activity = controller.get()
            activity.openGame(GameType.X01)
            activity.showTab(playersTab)
            activity.addPlayers(R.id.add_player_menu_item, "Guest 1", "Guest 2")
            activity.showTab(gameTab)
            activity.tapOption("Tie Break?")
            // Tapping the row stores the tie break as true while there are two rivals.
            assertEquals(true, SharedPreferencesManager.getValue("com.ralsara.doubleTopDartsScoreBoard.prefs.X01_MATCH_TIE_BREAK_KEY", false))
            activity.showTab(playersTab)
            activity.addPlayers(R.id.add_player_menu_item, "Guest 3")
            // A third guest is added after the tie break was set on, and only then is start
            // pressed.
            activity.clickBottomNavItem(R.id.start_menu_item)

            assertEquals(R.id.gameFragment, activity.navController().currentDestination!!.id)
            val match = runBlocking {
                val app = DoubleTopApplication.instance
                // Takes the contest of the first saved row and its only match.
                app.matchRepository.selectContestMatches(app.savedContestsRepository.selectSavedContests().first().contestID).single()
            }
            // The preference still says true, but the match of three rivals is saved with tieBreak
            // false.
            assertEquals(false, (match as X01Match).tieBreak)
        }
    }
}
