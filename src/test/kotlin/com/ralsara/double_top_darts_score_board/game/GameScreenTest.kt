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
import com.ralsara.double_top_darts_score_board.types.GameType
import com.ralsara.double_top_darts_score_board.types.MatchStatusType
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.time.Duration

/**
 * Plays a game as X01GameTest does, from the main menu to the game screen's keypad, undo and
 * dialogs, for the games whose keypads show targets, rivals or digits.
 */
abstract class GameScreenTest(private val gameName: String, val gameType: GameType) {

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
        val texts = recycler.itemTexts(R.id.option_radio_button)
        values.forEach { activity.clickView(recycler.holderAt(texts.indexOf(it)).itemView) }
        activity.clickView(dialog.requireView().requireViewById(R.id.ok_button))
    }

    /** Main menu → the game → players, droids → game options ([options] by title) → Start; waits for the keypad. */
    fun startMatch(players: List<String>, droids: List<String> = emptyList(), vararg options: Pair<String, String>) {
        controller = startApp()
        val menu = activity.requireViewById<RecyclerView>(R.id.menu_item_recycler)
        activity.clickView(menu.holderAt(menu.itemTexts(R.id.game_button).indexOf(gameName)).itemView.requireViewById(R.id.game_button))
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
            if (activity.dialogs().isNotEmpty()) pick(value)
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

    /** Taps the keys labelled [labels] in turn, then OK. */
    fun enter(vararg labels: String) {
        labels.forEach { label -> activity.clickView(keys().first { it.text == label }) }
        activity.clickView(activity.requireViewById(R.id.submit_button))
        activity.drawFrames()
    }

    /** Types [number] digit by digit, then OK. */
    fun enterNumber(number: Int) = enter(*number.toString().map { it.toString() }.toTypedArray())

    fun undo() {
        activity.clickView(activity.requireViewById(R.id.undo_button))
        activity.drawFrames()
    }

    /** Lets the droid dialog throw its darts and close; gives the darts it showed. */
    fun droidThrows(): List<String> {
        val view = activity.dialog<DroidAtTheOcheDialog>().requireView()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        val darts = listOf(R.id.dart_1_value_text_view, R.id.dart_2_value_text_view, R.id.dart_3_value_text_view)
            .map { view.requireViewById<TextView>(it).text.toString() }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        activity.drawFrames()
        return darts
    }

    val atTheOche get() = text(R.id.player_name_text_view).removeSuffix(" at the oche")

    /** The score panel's rows as drawn: name, then its values. */
    fun panel(): List<String> =
        game.fragmentViewModel.scorePanelViewModels.value!!.drop(1).map { row ->
            (listOf(row.playerName) + row.values.map { it.text }).joinToString(" ")
        }

    fun gameOverMessage(): String =
        activity.dialog<MessageDialog>().requireView().requireViewById<TextView>(R.id.message_text_view).text.toString()

    fun savedRivals(): List<IRival> = runBlocking { app.rivalRepository.selectRivals(listOf(matchID), gameType).sortedBy { it.ordinal } }

    fun savedLogSize() = runBlocking { app.matchLogRepository.selectMatchLogRecords(gameType, matchID).size }

    /** Waits for the match to be saved as [status] and the statistics of [players] rivals, sorted by player id. */
    fun savedStats(players: Int, status: MatchStatusType = MatchStatusType.FINISHED_WON): List<PlayerStats> {
        waitUntil("the match and the statistics saved") {
            runBlocking { app.playerStatsRepository.selectAllPlayerStats().size == players &&
                app.matchRepository.selectMatch(gameType, matchID).matchStatus == status }
        }
        return runBlocking { app.playerStatsRepository.selectAllPlayerStats().sortedBy { it.playerID } }
    }
}
