/*
 * Plays Halve It through the app's screens with the GameScreenTest helpers, over the two targets
 * stored before each test. A turn is entered as the number of marks on the current target, so the
 * keypad offers only as many keys as three darts can mark there. A turn with no marks halves the
 * thrower's total. After a finished match, the match stats dialog's table of points per target is
 * checked; a second test lets a droid throw its round and undoes back to the first target.
 */
package com.ralsara.double_top_darts_score_board.game

import android.view.View
import com.ralsara.double_top_darts_score_board.AppDriver.clickActionBarItem
import com.ralsara.double_top_darts_score_board.AppDriver.dialog
import com.ralsara.double_top_darts_score_board.AppDriver.waitUntil
import com.ralsara.double_top_darts_score_board.R
import com.ralsara.double_top_darts_score_board.dialogs.MatchStatsDialog
import com.ralsara.double_top_darts_score_board.drawFrames
import com.ralsara.double_top_darts_score_board.managers.dataManager.SharedPreferencesManager
import com.ralsara.double_top_darts_score_board.models.match.MatchData
import com.ralsara.double_top_darts_score_board.types.GameType
import com.ralsara.double_top_darts_score_board.types.MatchStatusType
import com.ralsara.double_top_darts_score_board.viewModels.match.MatchStatsViewModel
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** Halve It from the main menu: per target the darts that hit score, a round with none halves the total. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class HalveItGameTest : GameScreenTest(GameType.HALVE_IT) {

    /** Two targets, double 20 and any bull, as the targets list on the options screen stores them. */
    @Before
    fun selectTargets() = SharedPreferencesManager.setValue("com.ralsara.doubleTopDartsScoreBoard.prefs.HALVE_IT_SELECTED_TARGETS_KEY",
        "[{\"bedType\":\"DOUBLE\",\"segment\":20,\"id\":0},{\"bedType\":\"ANY\",\"segment\":25,\"id\":1}]")

    @Test
    fun aMatchOverTwoTargetsHalvesAMissedRoundAndShowsTheRoundsInTheMatchStats() {
        startMatch(listOf("Guest 1", "Guest 2"))
        // Three darts at double 20 make at most three marks: keys 0 to 3.
        assertEquals(listOf("0", "1", "2", "3"), keys().map { it.text })
        enter(2)
        enter(1)
        // Guest 1's 2 marks score 2 × 40 = 80, and Guest 2's 1 mark scores 40.
        assertEquals(listOf("Guest 1 80 Any Bull", "Guest 2 40 Double 20"), panel())
        // Any bull: up to two marks a dart.
        assertEquals(listOf("0", "1", "2", "3", "4", "5", "6"), keys().map { it.text })
        // 3 marks add 75, so 80 + 75 = 155, as the stats table shows below.
        enter(3)
        // No keys means no marks, so Guest 2's 40 is halved to 20.
        enter()

        assertEquals("Guest 1 is the winner", gameOverMessage())
        assertEquals(listOf("Guest 1 155 Any Bull", "Guest 2 20 Any Bull"), panel())
        assertEquals(listOf(1 to 0, 0 to 1), savedStats(MatchStatusType.FINISHED_WON).map { it.matchesWon to it.matchesLost })

        activity.clickActionBarItem(R.id.info_menu_item)
        val dialog = activity.dialog<MatchStatsDialog>()
        val table = dialog.requireView().requireViewById<View>(R.id.stats_compose_view)
        // Frames are drawn one at a time until the table is taller than 4 × 20 pixels.
        waitUntil("the table is drawn") { activity.drawFrames(1); table.height > 4 * 20 }
        // The dialog's view model is taken from its fragmentViewModel field by reflection, so this
        // depends on that field's name.
        val stats = MatchStatsDialog::class.java.getDeclaredField("fragmentViewModel")
            .apply { isAccessible = true }.get(dialog) as MatchStatsViewModel
        assertEquals(
            listOf(MatchData("Target", listOf("Guest 1", "Guest 2")), MatchData("Double 20", listOf("80", "40")),
                MatchData("Any Bull", listOf("75", "0")), MatchData("Score", listOf("155", "20"))),
            stats.pageMatchData.value)
    }

    @Test
    fun theDroidScoresItsOwnRoundAndUndoGoesBackPastItToTheRightKeypad() {
        startMatch(listOf("Guest 1"), listOf("Elite Droid"))
        enter(2)
        // Only darts shown as Double 20 score on this target, 40 each.
        val hits = droidThrows().count { it == "Double 20" }
        assertEquals("Guest 1 at the oche", atTheOche())
        assertEquals(listOf("Guest 1 80 Any Bull", "Elite Droid ${40 * hits} Double 20"), panel())
        waitUntil("both turns saved") { savedLogSize() == 2 * 2 }

        undo()
        assertEquals("Guest 1 at the oche", atTheOche())
        assertEquals(listOf("Guest 1 0 Double 20", "Elite Droid 0 "), panel())
        // The keypad is back to the marks for double 20.
        assertEquals(listOf("0", "1", "2", "3"), keys().map { it.text })
    }
}
