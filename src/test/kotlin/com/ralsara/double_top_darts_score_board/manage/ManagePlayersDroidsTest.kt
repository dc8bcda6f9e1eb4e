/*
 * Drives the players and droids screen under Robolectric with native graphics, so views and
 * compose views are really drawn and their pixels can be read. Each test starts the app, opens the
 * list from the main menu's bottom bar and works through it with taps, swipes, typed names and
 * slider values. The private helpers look views up in whichever fragment is current. Results are
 * checked both on screen and in the repositories of the DoubleTopApplication instance, read with
 * runBlocking. saveGuest1Stats seeds statistics rows before a player's edit screen is opened, so
 * its statistics views have data to show.
 */
package com.ralsara.double_top_darts_score_board.manage

import com.ralsara.double_top_darts_score_board.drawFrames
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.slider.Slider
import com.google.android.material.tabs.TabLayout
import com.ralsara.double_top_darts_score_board.AppDriver.clickActionBarItem
import com.ralsara.double_top_darts_score_board.AppDriver.clickBottomNavItem
import com.ralsara.double_top_darts_score_board.AppDriver.clickSnackBarAction
import com.ralsara.double_top_darts_score_board.AppDriver.clickView
import com.ralsara.double_top_darts_score_board.AppDriver.currentFragment
import com.ralsara.double_top_darts_score_board.AppDriver.dialog
import com.ralsara.double_top_darts_score_board.AppDriver.holderAt
import com.ralsara.double_top_darts_score_board.AppDriver.itemTexts
import com.ralsara.double_top_darts_score_board.AppDriver.savePicture
import com.ralsara.double_top_darts_score_board.AppDriver.settle
import com.ralsara.double_top_darts_score_board.AppDriver.snackBarText
import com.ralsara.double_top_darts_score_board.AppDriver.startApp
import com.ralsara.double_top_darts_score_board.AppDriver.swipe
import com.ralsara.double_top_darts_score_board.AppDriver.waitUntil
import com.ralsara.double_top_darts_score_board.R
import com.ralsara.double_top_darts_score_board.activities.MainActivity
import com.ralsara.double_top_darts_score_board.data.database.AppDatabase
import com.ralsara.double_top_darts_score_board.dialogs.OptionSelectorDialog
import com.ralsara.double_top_darts_score_board.factory.ContestFactory
import com.ralsara.double_top_darts_score_board.factory.MatchFactory
import com.ralsara.double_top_darts_score_board.factory.RivalFactory
import com.ralsara.double_top_darts_score_board.fragments.manage.ManageDroidFragment
import com.ralsara.double_top_darts_score_board.fragments.manage.ManagePlayerFragment
import com.ralsara.double_top_darts_score_board.fragments.manage.ManagePlayersDroidsFragment
import com.ralsara.double_top_darts_score_board.fragments.menus.MainMenuFragment
import com.ralsara.double_top_darts_score_board.models.person.Bobs27PlayerStats
import com.ralsara.double_top_darts_score_board.models.person.JDCRoutinesPlayerStats
import com.ralsara.double_top_darts_score_board.models.person.PlayerStats
import com.ralsara.double_top_darts_score_board.models.person.RoundTheBoardPlayerStats
import com.ralsara.double_top_darts_score_board.models.person.X01PlayerStats
import com.ralsara.double_top_darts_score_board.system.DoubleTopApplication
import com.ralsara.double_top_darts_score_board.types.ContestType
import com.ralsara.double_top_darts_score_board.types.GameType
import com.ralsara.double_top_darts_score_board.types.MatchStatusType
import com.ralsara.double_top_darts_score_board.utilities.JacksonUtilities
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * Players and droids, from the main menu's bottom bar: the lists, creating and editing players and
 * droids, deleting with undo, and a player's statistics with their reset.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class ManagePlayersDroidsTest {

    /**
     * A getter, so each use reads the application instance of the running test.
     */
    private val app get() = DoubleTopApplication.instance

    /**
     * T is inferred at the call site. The current fragment changes after each navigation, so every
     * call looks it up again.
     */
    private fun <T : View> MainActivity.find(id: Int): T = currentFragment().requireView().requireViewById(id)

    private fun MainActivity.openPlayersAndDroids(): RecyclerView {
        clickBottomNavItem(R.id.players_and_droids_menu_item)
        return find(R.id.players_recycler)
    }

    /**
     * Clicks the tab whose text matches exactly; single fails the test if none or more than one
     * tab matches.
     */
    private fun MainActivity.selectTab(tabLayoutId: Int, text: String) {
        val tabs = find<TabLayout>(tabLayoutId)
        clickView((0 until tabs.tabCount).map { tabs.getTabAt(it)!! }.single { it.text == text }.view)
    }

    private fun RecyclerView.names() = itemTexts(R.id.rival_name_text_view)

    /**
     * Loads all players and picks one by exact name. single fails on a missing or duplicated name.
     */
    private fun playerID(name: String) = runBlocking { app.playerRepository.selectAllPlayers() }.single { it.name == name }.id

    /**
     * The seeded lists are shown sorted by name: four guests on the players tab and five droids on
     * the droids tab. The add button switches with the tab.
     */
    @Test
    fun listsPlayersAndDroidsByNameOnTheirTabs() {
        startApp().use { controller ->
            val activity = controller.get()
            val list = activity.openPlayersAndDroids()

            assertTrue(activity.currentFragment() is ManagePlayersDroidsFragment)
            assertEquals(listOf("Guest 1", "Guest 2", "Guest 3", "Guest 4"), list.names())
            assertEquals(View.VISIBLE, activity.find<View>(R.id.add_player_fab).visibility)

            activity.selectTab(R.id.options_tab_layout, "Droids")
            assertEquals(listOf("Casual Droid", "County Droid", "Elite Droid", "Pro Droid", "Pub Droid"), list.names())
            assertEquals(View.GONE, activity.find<View>(R.id.add_player_fab).visibility)
            assertEquals(View.VISIBLE, activity.find<View>(R.id.add_droid_fab).visibility)
            activity.savePicture("players-droids-list")
        }
    }

    /**
     * A name of spaces is refused. " guest 2 " clashes with Guest 2, so names are trimmed and
     * compared without case. " Zoe " is saved as "Zoe", with the HUMAN type.
     */
    @Test
    fun createsAPlayerAndRefusesABlankOrTakenName() {
        startApp().use { controller ->
            val activity = controller.get()
            activity.openPlayersAndDroids()
            activity.clickView(activity.find(R.id.add_player_fab))
            assertEquals("Create Player", activity.supportActionBar!!.title)
            val name = activity.find<EditText>(R.id.rival_name_edit_text)

            name.setText("   ")
            activity.clickBottomNavItem(R.id.save_menu_item)
            assertEquals("Please enter a name", activity.snackBarText())

            name.setText(" guest 2 ")
            activity.clickBottomNavItem(R.id.save_menu_item)
            assertEquals("A player with this name already exists", activity.snackBarText())
            // A refused save leaves the edit screen open.
            assertTrue(activity.currentFragment() is ManagePlayerFragment)

            name.setText(" Zoe ")
            activity.clickBottomNavItem(R.id.save_menu_item)
            assertEquals(listOf("Guest 1", "Guest 2", "Guest 3", "Guest 4", "Zoe"), activity.find<RecyclerView>(R.id.players_recycler).names())
            assertEquals("HUMAN", runBlocking { app.playerRepository.selectAllPlayers() }.single { it.name == "Zoe" }.playerType)
        }
    }

    /**
     * A left swipe on index 2 opens Guest 3 for editing. "GUEST 3" differs from its own name only
     * in case, yet the save is accepted and keeps id 9, so the clash check skips the player's own
     * row.
     */
    @Test
    fun editsAPlayerWhoseOwnNameIsNoClash() {
        startApp().use { controller ->
            val activity = controller.get()
            activity.openPlayersAndDroids().swipe(2, ItemTouchHelper.LEFT)
            assertEquals("Edit Player", activity.supportActionBar!!.title)
            val name = activity.find<EditText>(R.id.rival_name_edit_text)
            assertEquals("Guest 3", name.text.toString())

            name.setText("GUEST 3")
            activity.clickBottomNavItem(R.id.save_menu_item)

            assertEquals(listOf("Guest 1", "Guest 2", "GUEST 3", "Guest 4"), activity.find<RecyclerView>(R.id.players_recycler).names())
            assertEquals(9L, playerID("GUEST 3"))
        }
    }

    @Test
    fun deletingAPlayerCanBeUndoneAndOnceCommittedTakesHisContests() {
        startApp().use { controller ->
            val activity = controller.get()
            // Gives Guest 2 and Guest 3 one X01 single contest each, with a ready match and that
            // player as the only rival, and maps each name to its contest id.
            val contestOf = listOf("Guest 2", "Guest 3").associateWith { player ->
                runBlocking {
                    val contestID = app.contestRepository.insertContest(ContestFactory.createContest(GameType.X01, ContestType.SINGLE))
                    val matchID = app.matchRepository.insertMatch(MatchFactory.createMatch(GameType.X01, 0L, contestID, ContestType.SINGLE, 0, MatchStatusType.READY))
                    app.rivalRepository.insertRivals(listOf(RivalFactory.createRival(GameType.X01, playerID(player), matchID, 0, 0)))
                    contestID
                }
            }
            val list = activity.openPlayersAndDroids()

            // A right swipe on index 1 deletes Guest 2 at once from the list. The snack bar action
            // then restores him.
            list.swipe(1, ItemTouchHelper.RIGHT)
            assertEquals(listOf("Guest 1", "Guest 3", "Guest 4"), list.names())
            assertEquals("Player deleted", activity.snackBarText())
            activity.clickSnackBarAction()
            assertEquals(listOf("Guest 1", "Guest 2", "Guest 3", "Guest 4"), list.names())
            assertEquals("Player restored", activity.snackBarText())

            // The second delete is not undone. Leaving for the main menu lets it commit, and
            // waitUntil polls until the row is gone from the repository.
            list.swipe(1, ItemTouchHelper.RIGHT)
            activity.clickActionBarItem(R.id.home_menu_item)
            assertTrue(activity.currentFragment() is MainMenuFragment)
            waitUntil("Guest 2 deleted") { runBlocking { app.playerRepository.selectAllPlayers() }.none { it.name == "Guest 2" } }
            // Reads every contest id with a raw query on the database's open helper, walking the
            // cursor until moveToNext fails. Only Guest 3's contest may remain, so Guest 2's went
            // with him.
            val contests = AppDatabase.getDatabase(app).openHelper.readableDatabase.query("SELECT id FROM contests").use { cursor ->
                generateSequence { if (cursor.moveToNext()) cursor.getLong(0) else null }.toList()
            }
            assertEquals(listOf(contestOf.getValue("Guest 3")), contests)
        }
    }

    /** Guest 1's stats for four games with their own figures and for Fives, which keeps none. */
    private fun saveGuest1Stats(): Long {
        val guest1 = playerID("Guest 1")
        // One 180 and one 100+ hit, the two figures that the pixel check in the statistics test
        // relies on.
        val x01 = listOf(X01PlayerStats(matchesWon = 3, matchesLost = 1, legsWon = 7, legsLost = 4, startScore = 501, dartsThrown = 300, pointsScored = 4800, oneEightiesHit = 1, oneHundredPlusHit = 1))
        runBlocking {
            // The three counts after the game type come back in outcomeStats with the last two
            // swapped. For example, X01's 3, 1, 0 shows as (3, 0, 1) and Fives' 5, 2, 1 as (5, 1,
            // 2).
            app.playerStatsRepository.insertPlayerStats(listOf(
                PlayerStats(0, guest1, GameType.X01, 3, 1, 0, JacksonUtilities.serialise(x01)),
                PlayerStats(0, guest1, GameType.BOBS_27, 1, 2, 1, JacksonUtilities.serialise(Bobs27PlayerStats(doubleDartsThrown = 60, doubleHits = 15))),
                PlayerStats(0, guest1, GameType.JDC_ROUTINES, 0, 3, 0, JacksonUtilities.serialise(JDCRoutinesPlayerStats().apply { totalScore = 470; numberOfRounds = 5 })),
                PlayerStats(0, guest1, GameType.ROUND_THE_BOARD, 4, 0, 0, JacksonUtilities.serialise(RoundTheBoardPlayerStats(singleDartsThrown = 40, singleHits = 20))),
                PlayerStats(0, guest1, GameType.FIVES, 5, 2, 1, "")))
        }
        return guest1
    }

    @Test
    fun editModeDrawsThePlayersStatisticsPerGame() {
        startApp().use { controller ->
            val activity = controller.get()
            saveGuest1Stats()
            activity.openPlayersAndDroids().swipe(0, ItemTouchHelper.LEFT)
            // Draws frames so the compose views have a size before heights are read.
            activity.drawFrames(3)
            val fragment = activity.currentFragment() as ManagePlayerFragment
            assertEquals(View.VISIBLE, activity.find<View>(R.id.player_records_container).visibility)

            val statsViews = mapOf("01" to R.id.x01_stats_compose_view, "Bobs 27" to R.id.bobs_27_stats_compose_view,
                "JDC Routines" to R.id.jdc_routines_stats_compose_view, "Round The Board" to R.id.round_the_board_stats_compose_view)
            val outcomes = mapOf("01" to Triple(3, 0, 1), "Bobs 27" to Triple(1, 1, 2), "JDC Routines" to Triple(0, 0, 3), "Round The Board" to Triple(4, 0, 0))
            // For each game tab, the stats view's parent must be visible, the view must have a
            // height, outcomeStats must match, and the outcome chart must be drawn.
            for ((game, viewID) in statsViews) {
                activity.selectTab(R.id.game_type_tab_layout, game)
                activity.drawFrames(3)
                val statsView = activity.find<View>(viewID)
                assertEquals(game, View.VISIBLE, (statsView.parent as View).visibility)
                assertTrue(game, statsView.height > 0)
                assertEquals(game, outcomes[game], fragment.fragmentViewModel.outcomeStats.value)
                assertTrue(game, activity.find<View>(R.id.match_outcomes_compose_view).height > 0)
                activity.savePicture("player-stats-" + game.replace(" ", ""))
                if (game == "01") {
                    // One 180 and one 100+: only those two bars are drawn solid yellow.
                    val bitmap = Bitmap.createBitmap(statsView.width, statsView.height, Bitmap.Config.ARGB_8888).also { statsView.draw(Canvas(it)) }
                    // For each pixel row, marks whether any pixel is exactly Color.YELLOW.
                    val yellowRows = (0 until bitmap.height).map { y -> (0 until bitmap.width).any { bitmap.getPixel(it, y) == Color.YELLOW } }
                    // Counts the places where a non-yellow row is followed by a yellow one, which
                    // gives the number of separate yellow bands.
                    assertEquals(2, yellowRows.zipWithNext().count { (above, row) -> !above && row })
                }
            }
            // After the loop, only the last chosen game's view is visible, so the stats views show
            // one at a time.
            assertEquals(1, statsViews.values.count { (activity.find<View>(it).parent as View).visibility == View.VISIBLE })

            // Fives keeps no figures of its own, yet its won, drawn and lost counts show.
            activity.selectTab(R.id.game_type_tab_layout, "Fives")
            assertEquals(Triple(5, 1, 2), fragment.fragmentViewModel.outcomeStats.value)

            // Back on the list, a new player opens without statistics or their reset.
            activity.onBackPressedDispatcher.onBackPressed()
            settle()
            activity.clickView(activity.find(R.id.add_player_fab))
            activity.drawFrames(3)
            // The new player's edit screen hides the statistics container, and the reset item is
            // not visible in the bottom bar.
            assertEquals(View.GONE, activity.find<View>(R.id.player_records_container).visibility)
            assertFalse(activity.find<BottomNavigationView>(R.id.bottom_nav).menu.findItem(R.id.reset_stats_menu_item).isVisible)
        }
    }

    /**
     * The reset selector lists every game's display value. Ticking the first and pressing OK
     * removes only X01's row, leaving Guest 1's other four, and zeroes what the view model shows.
     */
    @Test
    fun resetStatsDeletesTheChosenGamesStatsOnly() {
        startApp().use { controller ->
            val activity = controller.get()
            val guest1 = saveGuest1Stats()
            activity.openPlayersAndDroids().swipe(0, ItemTouchHelper.LEFT)

            activity.clickBottomNavItem(R.id.reset_stats_menu_item)
            val options = activity.dialog<OptionSelectorDialog>().requireView().requireViewById<RecyclerView>(R.id.option_recycler)
            assertEquals(GameType.allDisplayValues(), options.itemTexts(R.id.option_radio_button))
            activity.clickView(options.holderAt(0).itemView)
            activity.clickView(activity.dialog<OptionSelectorDialog>().requireView().requireViewById(R.id.ok_button))

            val left = runBlocking { app.playerStatsRepository.selectAllPlayerStats() }.filter { it.playerID == guest1 }.map { it.gameType }
            assertEquals(listOf(GameType.BOBS_27, GameType.JDC_ROUTINES, GameType.ROUND_THE_BOARD, GameType.FIVES), left)
            val fragment = activity.currentFragment() as ManagePlayerFragment
            assertEquals(Triple(0, 0, 0), fragment.fragmentViewModel.outcomeStats.value)
            assertEquals(emptyList<X01PlayerStats>(), fragment.fragmentViewModel.x01Stats.value)
        }
    }

    @Test
    fun savesADroidsSkillLevelsAndReadsThemBack() {
        startApp().use { controller ->
            val activity = controller.get()
            activity.openPlayersAndDroids()
            activity.selectTab(R.id.options_tab_layout, "Droids")
            activity.clickView(activity.find(R.id.add_droid_fab))
            assertEquals("Create Droid", activity.supportActionBar!!.title)
            val sliders = listOf(R.id.single_skill_level_slider, R.id.double_skill_level_slider, R.id.treble_skill_level_slider,
                R.id.bull_25_skill_level_slider, R.id.bull_50_skill_level_slider)

            // "elite droid" clashes with Elite Droid and gets the same message as for players, so
            // droids share the name check.
            activity.find<EditText>(R.id.rival_name_text_view).setText("elite droid")
            activity.clickBottomNavItem(R.id.save_menu_item)
            assertEquals("A player with this name already exists", activity.snackBarText())

            activity.find<EditText>(R.id.rival_name_text_view).setText("Robo")
            // Sets the sliders to 10, 20, 30, 40 and 50 in list order, and settle lets the bull 50
            // value text show "50".
            sliders.forEachIndexed { index, id -> activity.find<Slider>(id).value = 10f * (index + 1) }
            settle()
            assertEquals("50", activity.find<TextView>(R.id.bull_50_skill_level_value_text_view).text.toString())
            activity.clickBottomNavItem(R.id.save_menu_item)

            // After saving, the droids tab (position 1) is selected and Robo is listed last.
            assertEquals(1, activity.find<TabLayout>(R.id.options_tab_layout).selectedTabPosition)
            assertEquals("Robo", activity.find<RecyclerView>(R.id.players_recycler).names().last())
            val robo = runBlocking { app.playerRepository.selectAllPlayers() }.single { it.name == "Robo" }
            assertEquals(listOf("DROID", 10, 20, 30, 40, 50),
                with(robo) { listOf(playerType, singleSkillLevel, doubleSkillLevel, trebleSkillLevel, bull25SkillLevel, bull50SkillLevel) })

            // Index 5 is Robo, after the five seeded droids. The edit screen loads the stored
            // levels. The reset item then puts the treble slider back from 90 to the saved 30 and
            // stays on the droid screen.
            activity.find<RecyclerView>(R.id.players_recycler).swipe(5, ItemTouchHelper.LEFT)
            assertEquals("Edit Droid", activity.supportActionBar!!.title)
            assertEquals(listOf(10f, 20f, 30f, 40f, 50f), sliders.map { activity.find<Slider>(it).value })
            activity.find<Slider>(R.id.treble_skill_level_slider).value = 90f
            activity.clickBottomNavItem(R.id.reset_stats_menu_item)
            assertEquals(30f, activity.find<Slider>(R.id.treble_skill_level_slider).value)
            assertTrue(activity.currentFragment() is ManageDroidFragment)
            activity.savePicture("droid-edit")
        }
    }
}
