package com.ralsara.double_top_darts_score_board.game

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.ralsara.double_top_darts_score_board.AppDriver.clickBottomNavItem
import com.ralsara.double_top_darts_score_board.AppDriver.clickView
import com.ralsara.double_top_darts_score_board.AppDriver.currentFragment
import com.ralsara.double_top_darts_score_board.AppDriver.dialog
import com.ralsara.double_top_darts_score_board.AppDriver.dialogs
import com.ralsara.double_top_darts_score_board.AppDriver.holderAt
import com.ralsara.double_top_darts_score_board.AppDriver.itemTexts
import com.ralsara.double_top_darts_score_board.AppDriver.settle
import com.ralsara.double_top_darts_score_board.AppDriver.startApp
import com.ralsara.double_top_darts_score_board.AppDriver.waitUntil
import com.ralsara.double_top_darts_score_board.R
import com.ralsara.double_top_darts_score_board.activities.MainActivity
import com.ralsara.double_top_darts_score_board.closeAndDrain
import com.ralsara.double_top_darts_score_board.dialogs.DroidAtTheOcheDialog
import com.ralsara.double_top_darts_score_board.dialogs.MessageDialog
import com.ralsara.double_top_darts_score_board.dialogs.OptionSelectorDialog
import com.ralsara.double_top_darts_score_board.drawFrames
import com.ralsara.double_top_darts_score_board.fragments.game.GameFragment
import com.ralsara.double_top_darts_score_board.interfaces.IRival
import com.ralsara.double_top_darts_score_board.models.person.PlayerStats
import com.ralsara.double_top_darts_score_board.system.DoubleTopApplication
import com.ralsara.double_top_darts_score_board.types.ContestStatusType
import com.ralsara.double_top_darts_score_board.types.GameType
import com.ralsara.double_top_darts_score_board.types.MatchStatusType
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.time.Duration

/**
 * What the game tests share: a match started from the main menu with its options and players,
 * the keypad, undo, the score panel as drawn, a droid's turn, and the end and what it saves.
 */
abstract class GameScreenTest(val gameType: GameType) {

    lateinit var controller: ActivityController<MainActivity>
    val activity get() = controller.get()
    val app get() = DoubleTopApplication.instance
    val game get() = activity.currentFragment() as GameFragment
    val matchID get() = game.requireArguments().getLong("MATCH_ID")

    fun text(id: Int) = activity.requireViewById<TextView>(id).text.toString()

    /** Ticks [values] in the option selector shown and confirms. */
    private fun pick(vararg values: String) {
        val dialog = activity.dialog<OptionSelectorDialog>()
        val recycler = dialog.requireView().requireViewById<RecyclerView>(R.id.option_recycler)
        // Read only as far as each value: some lists run to a thousand numbers.
        values.forEach { value ->
            val position = (0 until recycler.adapter!!.itemCount)
                .first { recycler.holderAt(it).itemView.requireViewById<TextView>(R.id.option_radio_button).text == value }
            activity.clickView(recycler.holderAt(position).itemView)
        }
        activity.clickView(dialog.requireView().requireViewById(R.id.ok_button))
    }

    /**
     * Main menu → the game → players and droids → game options ([options] by title; a selector's
     * values comma separated) → Start; waits for the keypad.
     */
    fun startMatch(players: List<String>, droids: List<String> = emptyList(), vararg options: Pair<String, String>) {
        controller = startApp()
        val menu = activity.requireViewById<RecyclerView>(R.id.menu_item_recycler)
        val name = GameType.displayValueFromType(gameType)
        activity.clickView(menu.holderAt(menu.itemTexts(R.id.game_button).indexOf(name)).itemView.requireViewById(R.id.game_button))
        val tabs = activity.requireViewById<TabLayout>(R.id.options_tab_layout)
        tabs.getTabAt(2)!!.select()
        settle()
        if (players.isNotEmpty()) {
            activity.clickBottomNavItem(R.id.add_player_menu_item)
            pick(*players.toTypedArray())
        }
        if (droids.isNotEmpty()) {
            activity.clickBottomNavItem(R.id.add_droid_menu_item)
            pick(*droids.toTypedArray())
        }
        tabs.getTabAt(1)!!.select()
        settle()
        val recycler = activity.requireViewById<RecyclerView>(R.id.game_options_recycler)
        options.forEach { (title, value) ->
            val index = recycler.itemTexts(R.id.panel_option_title_text_view).indexOf(title)
            activity.clickView(recycler.holderAt(index).itemView.requireViewById(R.id.option_selector_container))
            // A yes/no option toggles where it is tapped; the others open a selector.
            if (activity.dialogs().isNotEmpty()) pick(*value.split(",").toTypedArray())
        }
        activity.clickBottomNavItem(R.id.start_menu_item)
        waitUntil("the keypad") { activity.currentFragment() is GameFragment && keys().isNotEmpty() }
        activity.drawFrames()
    }

    @After
    fun closeApp() = controller.closeAndDrain()

    fun keys(): List<TextView> =
        listOf(R.id.input_0_button, R.id.input_1_button, R.id.input_2_button, R.id.input_3_button, R.id.input_4_button,
            R.id.input_5_button, R.id.input_6_button, R.id.input_7_button, R.id.input_8_button, R.id.input_9_button)
            .map { activity.requireViewById<TextView>(it) }.filter { it.visibility == View.VISIBLE }

    /** Taps the keys labelled [labels] (a number is typed digit by digit), then OK. */
    fun enter(vararg labels: Any) {
        labels.forEach { label ->
            val keysTapped = if (label is Int) label.toString().map { it.toString() } else listOf(label.toString())
            keysTapped.forEach { key -> activity.clickView(keys().first { it.text == key }) }
        }
        activity.clickView(activity.requireViewById(R.id.submit_button))
        activity.drawFrames()
    }

    /** Types [number] digit by digit, then OK. */
    fun enterNumber(number: Int) = enter(number)

    fun undo() {
        activity.clickView(activity.requireViewById(R.id.undo_button))
        activity.drawFrames()
    }

    /** The score panel's rows as drawn: name, then its values. */
    fun panel(): List<String> =
        game.fragmentViewModel.scorePanelViewModels.value!!.drop(1).map { row ->
            (listOf(row.playerName) + row.values.map { it.text }).joinToString(" ")
        }

    fun atTheOche() = text(R.id.player_name_text_view)

    /** Lets the droid's dialog show its three darts, a second apart, and close; returns the darts. */
    fun droidThrows(): List<String> {
        val dialog = activity.dialog<DroidAtTheOcheDialog>().requireView()
        val darts = listOf(R.id.dart_1_value_text_view, R.id.dart_2_value_text_view, R.id.dart_3_value_text_view)
            .map { dialog.requireViewById<TextView>(it) }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        val thrown = darts.map { it.text.toString() }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        activity.drawFrames()
        assertTrue(activity.dialogs().none { it is DroidAtTheOcheDialog })
        return thrown
    }

    /** The points of a dart as the droid's dialog shows it ("Treble 20", "B50", "0" for a miss). */
    fun dartScore(dart: String): Int = when (dart) {
        "B25" -> 25
        "B50" -> 50
        else -> dart.split(" ").let { if (it.size < 2) 0 else (listOf("Single", "Double", "Treble").indexOf(it[0]) + 1) * it[1].toInt() }
    }

    fun gameOverMessage(): String {
        assertEquals("Game Over", text(R.id.input_value_text_view))
        return activity.dialog<MessageDialog>().requireView().requireViewById<TextView>(R.id.message_text_view).text.toString()
    }

    fun savedRivals(): List<IRival> = runBlocking { app.rivalRepository.selectRivals(listOf(matchID), gameType).sortedBy { it.ordinal } }

    fun savedLogSize() = runBlocking { app.matchLogRepository.selectMatchLogRecords(gameType, matchID).size }

    /** Waits until the ended match, its contest and [players] statistics rows are saved; returns them by player id. */
    fun savedStats(status: MatchStatusType = MatchStatusType.FINISHED_WON, players: Int = 2): List<PlayerStats> {
        waitUntil("the match and the players' statistics are saved") {
            runBlocking { app.playerStatsRepository.selectAllPlayerStats().size == players &&
                app.matchRepository.selectMatch(gameType, matchID).matchStatus == status }
        }
        return runBlocking {
            val match = app.matchRepository.selectMatch(gameType, matchID)
            assertEquals(ContestStatusType.FINISHED, app.contestRepository.selectContest(match.contestID).contestStatus)
            app.playerStatsRepository.selectAllPlayerStats().sortedBy { it.playerID }.onEach { assertEquals(gameType, it.gameType) }
        }
    }
}
