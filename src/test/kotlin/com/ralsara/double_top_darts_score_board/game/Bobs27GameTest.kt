package com.ralsara.double_top_darts_score_board.game

import com.ralsara.double_top_darts_score_board.AppDriver.dialogs
import com.ralsara.double_top_darts_score_board.AppDriver.waitUntil
import com.ralsara.double_top_darts_score_board.R
import com.ralsara.double_top_darts_score_board.models.bobs27.Bobs27Rival
import com.ralsara.double_top_darts_score_board.types.GameType
import com.ralsara.double_top_darts_score_board.types.MatchStatusType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** Bobs 27 from the main menu: a target a round, hits added or missed targets taken off; To Zero and Round The Board. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class Bobs27GameTest : GameScreenTest(GameType.BOBS_27) {

    private fun eliminated() = game.fragmentViewModel.rivals.map { (it as Bobs27Rival).isEliminated.value }

    @Test
    fun toZeroEliminatesARivalAtZeroOrBelowAndTheLastOneLeftWins() {
        startMatch(listOf("Guest 1", "Guest 2"), options = arrayOf("Start Score" to "3"))
        assertEquals(listOf("0", "1", "2", "3"), keys().map { it.text })
        assertEquals(listOf("Guest 1 3 1", "Guest 2 3 "), panel())
        // Double 1 is worth 2: a blank entry is no hit and takes it off.
        enter()
        enter(1)
        assertEquals(listOf("Guest 1 1 2", "Guest 2 5 1"), panel())
        enter(0)
        assertEquals(listOf(true, false), eliminated())
        assertEquals("Guest 2 at the oche", atTheOche())
        enter(0)

        assertEquals("Guest 2 is the winner", gameOverMessage())
        assertEquals(listOf("Guest 1 -3 2", "Guest 2 1 2"), panel())
        val stats = savedStats(MatchStatusType.FINISHED_WON)
        assertEquals(listOf(0 to 1, 1 to 0), stats.map { it.matchesWon to it.matchesLost })
        // Accuracy on the doubles: six darts each, Guest 2 hit one.
        assertTrue(stats[1].data, stats[1].data.contains("\"doubleDartsThrown\":6,\"doubleHits\":1"))
    }

    @Test
    fun toZeroEndsAfterTheDoubleBullWhenTheFirstRivalIsOut() {
        startMatch(listOf("Guest 1", "Guest 2", "Guest 3"), options = arrayOf("Start Score" to "3"))
        enter(0)
        enter(2)
        enter(1)
        enter(0)
        assertEquals(listOf(true, false, false), eliminated())
        // Guests 2 and 3 hit once at each target from double 2 to the double bull.
        repeat(2 * 20) { enter(1) }

        assertEquals("Guest 2 is the winner", gameOverMessage())
    }

    @Test
    fun roundTheBoardPlaysEveryTargetBelowZeroToTheDoubleBull() {
        startMatch(listOf("Guest 1"), options = arrayOf("Match Type" to "Round The Board"))
        repeat(20) { enter(0) }
        // 27 less every double from 1 to 20; the last target is the double bull, worth 50.
        assertEquals(listOf("Guest 1 -393 B50"), panel())
        enter(1)
        // A solo game ends without a winner.
        assertEquals("Game Over", text(R.id.input_value_text_view))
        assertTrue(activity.dialogs().isEmpty())
        assertEquals(listOf("Guest 1 -343 B50"), panel())
        val stats = savedStats(MatchStatusType.FINISHED_WON, players = 1).single()
        assertEquals(listOf(0, 0, 0), listOf(stats.matchesWon, stats.matchesLost, stats.matchesDrawn))
        assertTrue(stats.data, stats.data.contains("\"doubleDartsThrown\":63,\"doubleHits\":1"))
    }

    @Test
    fun theDroidScoresItsOwnTurnAndUndoGoesBackPastIt() {
        startMatch(listOf("Guest 1"), listOf("Pub Droid"))
        enter(1)
        val hits = droidThrows().count { it == "Double 1" }
        assertEquals("Guest 1 at the oche", atTheOche())
        assertEquals(listOf("Guest 1 29 2", "Pub Droid ${if (hits == 0) 25 else 27 + 2 * hits} 1"), panel())
        waitUntil("both turns saved") { savedLogSize() == 2 * 2 }

        undo()
        assertEquals("Guest 1 at the oche", atTheOche())
        assertEquals(listOf("Guest 1 27 1", "Pub Droid 27 "), panel())
    }
}
