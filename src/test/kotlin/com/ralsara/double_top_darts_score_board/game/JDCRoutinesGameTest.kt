/*
 * Plays JDC Routines through the app's screens with the GameScreenTest helpers: each turn's keypad
 * offers the three beds of the current routine, and a turn is entered by tapping the beds hit, or
 * none for a miss. The info line names the routine in play. A round is 19 turns each: six on 10 to
 * 15 in routine 1, seven of doubles in routine 2 and six on 15 to 20 in routine 3, after which the
 * next round goes back to routine 1. The tests check the panel, saved statistics, the match stats
 * table and an undo past a droid's turn.
 */
package com.ralsara.double_top_darts_score_board.game

import android.view.View
import com.ralsara.double_top_darts_score_board.AppDriver.clickActionBarItem
import com.ralsara.double_top_darts_score_board.AppDriver.dialog
import com.ralsara.double_top_darts_score_board.AppDriver.waitUntil
import com.ralsara.double_top_darts_score_board.R
import com.ralsara.double_top_darts_score_board.dialogs.MatchStatsDialog
import com.ralsara.double_top_darts_score_board.drawFrames
import com.ralsara.double_top_darts_score_board.models.jdcRoutines.JDCRoutinesRival
import com.ralsara.double_top_darts_score_board.models.jdcRoutines.JDCRoutinesUtility
import com.ralsara.double_top_darts_score_board.models.match.MatchData
import com.ralsara.double_top_darts_score_board.models.person.JDCRoutinesPlayerStats
import com.ralsara.double_top_darts_score_board.types.GameType
import com.ralsara.double_top_darts_score_board.utilities.JacksonUtilities
import com.ralsara.double_top_darts_score_board.viewModels.match.MatchStatsViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** JDC Routines from the main menu: each turn's three targets on the keypad, the hits tapped. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class JDCRoutinesGameTest : GameScreenTest(GameType.JDC_ROUTINES) {

    private val info get() = text(R.id.player_info_text_view)

    /** Both rivals miss [turns] turns. */
    private fun bothMiss(turns: Int) = repeat(turns) { enter(); enter() }

    @Test
    fun aRoundOfTheThreeRoutinesIsPlayedToAWinAndSaved() {
        startMatch(listOf("Guest 1", "Guest 2"), options = arrayOf("Rounds" to "1"))
        assertEquals("Routine 1: Shanghai", info)
        assertEquals(listOf("S10", "D10", "T10"), keys().map { it.text })
        // A shanghai (single, double and treble) earns 100 more.
        enter("S10", "D10", "T10")
        // Guest 2's two trebles score 2 × 30 = 60, with no bonus.
        enter("T10", "T10")
        // Guest 1 has 10 + 20 + 30 + 100 = 160.
        assertEquals(listOf("Guest 1 160 1", "Guest 2 60 1"), panel())
        bothMiss(5)
        assertEquals("Routine 2: Doubles", info)
        assertEquals(listOf("D1", "D2", "D3"), keys().map { it.text })
        // A double counts once a turn, 50 each.
        enter("D1", "D1", "D2")
        enter()
        bothMiss(5)
        // The seventh turn of doubles offers D19, D20 and the bull.
        assertEquals(listOf("D19", "D20", "B50"), keys().map { it.text })
        // The bull earns 50 more.
        enter("D19", "B50")
        enter()
        assertEquals("Routine 3: Shanghai", info)
        assertEquals(listOf("S15", "D15", "T15"), keys().map { it.text })
        bothMiss(5)
        enter("S20")
        // Guest 2 throws the round's last turn too before the match ends.
        assertEquals("Guest 2 at the oche", atTheOche())
        // Guest 2's T20 scores 60, so Guest 2 ends on 60 + 0 + 60 = 120.
        enter("T20")

        assertEquals("Guest 1 is the winner", gameOverMessage())
        assertEquals(listOf("Guest 1 430 1", "Guest 2 120 1"), panel())
        val stats = savedStats()
        assertEquals(listOf(7L to (1 to 0), 8L to (0 to 1)), stats.map { it.playerID to (it.matchesWon to it.matchesLost) })
        // The saved statistics hold each routine's total as JSON text; the data itself is the
        // message shown on failure.
        assertTrue(stats[0].data, stats[0].data.contains("\"routine1TotalScore\":160,\"routine2TotalScore\":200,\"routine3TotalScore\":20"))
        assertTrue(stats[1].data, stats[1].data.contains("\"routine1TotalScore\":60,\"routine2TotalScore\":0,\"routine3TotalScore\":60"))
    }

    @Test
    fun theNextRoundStartsOnceBothHavePlayedTheRoundAndTheMatchStatsListEachRound() {
        startMatch(listOf("Guest 1", "Guest 2"), options = arrayOf("Rounds" to "2"))
        enter("S10", "D10", "T10")
        enter("T10")
        bothMiss(5)
        enter("D1", "D2")
        enter()
        // Twelve more turns end round 1 at turn 19, so round 2 opens on routine 1 with Guest 1.
        bothMiss(12)
        // Guest 1 has 160 + 100 = 260, and Guest 2 has a single T10, worth 30.
        assertEquals(listOf("Guest 1 260 2", "Guest 2 30 2"), panel())
        assertEquals("Guest 1 at the oche", atTheOche())
        assertEquals("Routine 1: Shanghai", info)
        enter("S10")
        activity.clickActionBarItem(R.id.info_menu_item)
        val dialog = activity.dialog<MatchStatsDialog>()
        val table = dialog.requireView().requireViewById<View>(R.id.stats_compose_view)
        waitUntil("the table is drawn") { activity.drawFrames(1); table.height > 9 * 20 }
        val stats = MatchStatsDialog::class.java.getDeclaredField("fragmentViewModel")
            .apply { isAccessible = true }.get(dialog) as MatchStatsViewModel
        // The table has a header row with no title, then for each round a heading row with no
        // values and one row per routine with each player's points in that round; Guest 1's S10 in
        // round 2 shows as 10.
        assertEquals(
            listOf(
                MatchData("", listOf("Guest 1", "Guest 2")),
                MatchData("Round 1", listOf()),
                MatchData("Routine 1: Shanghai", listOf("160", "30")),
                MatchData("Routine 2: Doubles", listOf("100", "0")),
                MatchData("Routine 3: Shanghai", listOf("0", "0")),
                MatchData("Round 2", listOf()),
                MatchData("Routine 1: Shanghai", listOf("10", "0")),
                MatchData("Routine 2: Doubles", listOf("0", "0")),
                MatchData("Routine 3: Shanghai", listOf("0", "0"))),
            stats.pageMatchData.value)
    }

    @Test
    fun aNewPlayersSavedTurnStatisticsKeepTheHitsOfEveryRound() {
        startMatch(listOf("Guest 1", "Guest 2"), options = arrayOf("Rounds" to "2"))
        // Nineteen turns each play all of round 1 without a hit.
        bothMiss(19)
        enter("S10", "D10", "T10")
        enter()
        // Eighteen more turns finish round 2 and so the match, which savedStats waits for.
        bothMiss(18)

        val stats = JacksonUtilities.deserialise<JDCRoutinesPlayerStats>(savedStats()[0].data)
        // The shanghai from round 2 is still in the saved turn statistics, summed over all their
        // entries.
        assertEquals(1, stats.stats.sumOf { it.shanghaisHit })
    }

    @Test
    fun undoRestoresTheTurnAndADroidPlaysItsOwn() {
        // The option is passed positionally, filling startMatch's vararg after the droids.
        startMatch(listOf("Guest 1"), listOf("Elite Droid"), "Rounds" to "1")
        enter("S10")
        droidThrows()
        val droid = game.fragmentViewModel.rivals.map { it as JDCRoutinesRival }.last()
        assertEquals(1, droid.currentTurn.value)
        // Its turn is counted in the routine statistics as it is scored.
        assertEquals(droid.currentScore.value, JDCRoutinesUtility.getShanghaiRoutineScore(1, 1, droid.stats))
        assertEquals("Guest 1 at the oche", atTheOche())
        // Guest 1's second turn moves on to the 11 beds.
        assertEquals(listOf("S11", "D11", "T11"), keys().map { it.text })
        undo()
        assertEquals("Guest 1 at the oche", atTheOche())
        // One undo takes back both turns: both scores are 0 and Guest 1 is back on the 10 beds.
        assertEquals(listOf("Guest 1 0 1", "Elite Droid 0 1"), panel())
        assertEquals(listOf("S10", "D10", "T10"), keys().map { it.text })
    }
}
