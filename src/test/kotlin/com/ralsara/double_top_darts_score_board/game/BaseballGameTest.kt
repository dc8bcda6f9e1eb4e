/*
 * Plays Baseball through GameScreenTest's helpers: each test starts a match with chosen options,
 * enters darts by the text of their keys and checks the score panel rows, the keys offered, the
 * game over message and the saved stats. One test also opens the match stats dialog and reads its
 * view model by reflection to check the runs listed per innings. Another sets the sudden death
 * preference before starting, and the last plays against a droid and undoes back past its turn.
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
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** Baseball from the main menu: an innings a segment, runs per bed hit, the catch round, elimination after nine innings. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class BaseballGameTest : GameScreenTest(GameType.BASEBALL) {

    @Test
    fun nineInningsArePlayedAndTheTopScorerWinsWithTheInningsInTheMatchStats() {
        // Sets a bull to be worth 5 runs instead of the default.
        startMatch(listOf("Guest 1", "Guest 2"), options = arrayOf("Runs per Bull 50" to "5"))
        // A button per bed that scores, its value the runs.
        assertEquals(listOf("S1", "D1", "T1", "B50"), keys().map { it.text })
        // A single 1 is one run and a treble 1 three, so Guest 1's first innings gives 4.
        enter("S1", "T1")
        assertEquals(listOf("Guest 1 4 1 1", "Guest 2 0 1 1"), panel())
        // Guest 2's bull scores the 5 runs set above, and the next innings' keys show segment 2.
        enter("B50")
        assertEquals(listOf("S2", "D2", "T2", "B50"), keys().map { it.text })
        // Eight more innings of two blank turns each finish the nine, with no runs added.
        repeat(8) { enter(); enter() }

        assertEquals("Guest 2 is the winner", gameOverMessage())
        assertEquals(listOf("Guest 1 4 9 9", "Guest 2 5 9 9"), panel())
        // Stats are saved per player in panel order: Guest 1 lost, Guest 2 won.
        assertEquals(listOf(0 to 1, 1 to 0), savedStats(MatchStatusType.FINISHED_WON).map { it.matchesWon to it.matchesLost })

        activity.clickActionBarItem(R.id.info_menu_item)
        val dialog = activity.dialog<MatchStatsDialog>()
        val table = dialog.requireView().requireViewById<View>(R.id.stats_compose_view)
        // Frames are drawn until the table is tall enough for eleven rows, one per entry in the
        // expected list below.
        waitUntil("the table is drawn") { activity.drawFrames(1); table.height > 11 * 20 }
        // The view model field is private, so it is read by reflection.
        val stats = MatchStatsDialog::class.java.getDeclaredField("fragmentViewModel")
            .apply { isAccessible = true }.get(dialog) as MatchStatsViewModel
        assertEquals(
            listOf(MatchData("", listOf("Guest 1", "Guest 2")), MatchData("Innings 1", listOf("4", "5"))) +
                (2..9).map { MatchData("Innings $it", listOf("0", "0")) } + MatchData("Score", listOf("4", "5")),
            stats.pageMatchData.value)
    }

    @Test
    fun noRunsInTheCatchRoundHalveTheTotalAndSuddenDeathPlaysOnFromATie() {
        // Stored before the match starts so the game reads it when the match is set up.
        SharedPreferencesManager.setValue("com.ralsara.doubleTopDartsScoreBoard.prefs.BASEBALL_SUDDEN_DEATH_KEY", true)
        // Innings 2 becomes the catch round.
        startMatch(listOf("Guest 1", "Guest 2"), options = arrayOf("Catch Round" to "2"))
        enter("S1", "T1")
        enter("D1", "S1")
        enter()
        enter("S2")
        // Guest 1's blank in the catch round halves 4 to 2; Guest 2's 3 from innings 1 plus the
        // single 2 makes 4.
        assertEquals(listOf("Guest 1 2 3 3", "Guest 2 4 2 2"), panel())
        enter("S3", "S3")
        repeat(13) { enter() }
        // 4 all after nine innings: the tenth is played.
        assertEquals(listOf("Guest 1 4 10 10", "Guest 2 4 9 9"), panel())
        // Guest 1 scores one run in the tenth while Guest 2 scores none, which ends the tie.
        enter("S10")
        enter()

        assertEquals("Guest 1 is the winner", gameOverMessage())
        assertEquals(listOf("Guest 1 5 10 10", "Guest 2 4 10 10"), panel())
    }

    @Test
    fun theDroidScoresItsOwnInningsAndUndoGoesBackPastIt() {
        startMatch(listOf("Guest 1"), listOf("Elite Droid"))
        enter("T1")
        // Each throw at segment 1 scores its multiplier, from 1 for a single to 3 for a treble;
        // any other throw gives indexOf -1, which adds 0.
        val runs = droidThrows().sumOf { listOf("Single 1", "Double 1", "Treble 1").indexOf(it) + 1 }
        assertEquals("Guest 1 at the oche", atTheOche())
        assertEquals(listOf("Guest 1 3 2 2", "Elite Droid $runs 1 1"), panel())
        // Waiting for the saved log makes sure both turns are stored before undo works on them.
        waitUntil("both turns saved") { savedLogSize() == 2 * 2 }

        undo()
        assertEquals("Guest 1 at the oche", atTheOche())
        assertEquals(listOf("S1", "D1", "T1"), keys().map { it.text })
        // Undo goes back past both the droid's turn and Guest 1's, leaving the droid's row with
        // blank columns.
        assertEquals(listOf("Guest 1 0 1 1", "Elite Droid 0  "), panel())
    }
}
