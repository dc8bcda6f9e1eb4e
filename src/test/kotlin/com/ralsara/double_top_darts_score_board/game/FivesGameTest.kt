/*
 * Plays Fives through the app's own screens with the GameScreenTest helpers: startMatch sets
 * players and options, enter types a turn's total and submits it, and the panel, the player at the
 * oche and the game-over dialog are read back. One match runs to a target of 10 and ends in saved
 * statistics. The other lets a droid throw and checks that one undo takes back both turns, in the
 * saved log too.
 */
package com.ralsara.double_top_darts_score_board.game

import com.ralsara.double_top_darts_score_board.AppDriver.snackBarText
import com.ralsara.double_top_darts_score_board.AppDriver.waitUntil
import com.ralsara.double_top_darts_score_board.R
import com.ralsara.double_top_darts_score_board.types.GameType
import com.ralsara.double_top_darts_score_board.types.MatchStatusType
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** Fives from the main menu: a three-dart total scores total / divisor when it divides, first to the target wins. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class FivesGameTest : GameScreenTest(GameType.FIVES) {

    @Test
    fun aMatchToTenIsPlayedOnTheKeypadToAWinAndSaved() {
        startMatch(listOf("Guest 1", "Guest 2"), options = arrayOf("Target Score" to "10"))
        assertEquals("Fives Match", activity.supportActionBar!!.title)
        assertEquals("Target Score: 10", text(R.id.player_info_text_view))

        // 179 is refused with a snackbar, the panel stays at 0 and Guest 1 keeps the turn.
        enter(179)
        assertEquals("Invalid score", activity.snackBarText())
        assertEquals(listOf("Guest 1 0", "Guest 2 0"), panel())
        // 45 / 5 = 9 points, and the turn passes to Guest 2.
        enter(45)
        assertEquals("Guest 2 at the oche", atTheOche())
        // 43 does not divide by 5: no points.
        enter(43)
        assertEquals(listOf("Guest 1 9", "Guest 2 0"), panel())
        // 5 / 5 = 1 takes Guest 1 from 9 to the target of 10.
        enter(5)

        assertEquals("Guest 1 is the winner", gameOverMessage())
        assertEquals(listOf("Guest 1 10", "Guest 2 0"), panel())
        val stats = savedStats(MatchStatusType.FINISHED_WON)
        assertEquals(listOf(1 to 0, 0 to 1), stats.map { it.matchesWon to it.matchesLost })
    }

    @Test
    fun theDroidScoresItsOwnTurnAndUndoGoesBackPastIt() {
        startMatch(listOf("Guest 1"), listOf("Elite Droid"))
        enter(45)
        val total = droidThrows().sumOf { dartScore(it) }
        assertEquals("Guest 1 at the oche", atTheOche())
        // The expected droid score applies the same rule: darts totalling 60 give 12, and a total
        // of 61 gives 0.
        assertEquals(listOf("Guest 1 9", "Elite Droid ${if (total % 5 == 0) total / 5 else 0}"), panel())
        waitUntil("both turns saved") { savedLogSize() == 2 * 2 }

        undo()
        assertEquals("Guest 1 at the oche", atTheOche())
        assertEquals(listOf("Guest 1 0", "Elite Droid 0"), panel())
        waitUntil("the undone turns saved") { savedLogSize() == 0 }
    }
}
