/*
 * Plays Gotcha through the app's screens with the GameScreenTest helpers: each turn's total is
 * added to the thrower's score, and the panel and each rival's scoring status are checked after
 * it. The default match type needs the exact target, Bounce Back reflects an overshoot off it, and
 * At Least is won by passing it; the first three tests run to 100. A last test lets a droid throw
 * and undoes back past its turn.
 */
package com.ralsara.double_top_darts_score_board.game

import com.ralsara.double_top_darts_score_board.AppDriver.waitUntil
import com.ralsara.double_top_darts_score_board.models.gotcha.GotchaRival
import com.ralsara.double_top_darts_score_board.types.GameType
import com.ralsara.double_top_darts_score_board.types.GotchaScoringStatusType
import com.ralsara.double_top_darts_score_board.types.MatchStatusType
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** Gotcha from the main menu: totals added, an equalled opponent goes back to zero, Exact / At Least / Bounce Back. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class GotchaGameTest : GameScreenTest(GameType.GOTCHA) {

    /**
     * Reads in rival order, so index 0 is Guest 1; the cast holds only for Gotcha rivals.
     */
    private fun statuses() = game.fragmentViewModel.rivals.map { (it as GotchaRival).scoringStatus.value }

    @Test
    fun anExactMatchSendsAnEqualledOpponentBackBustsOverTheTargetAndIsWonOnIt() {
        startMatch(listOf("Guest 1", "Guest 2"), options = arrayOf("Target Score" to "100"))
        enter(60)
        enter(60)
        assertEquals(listOf("Guest 1 0", "Guest 2 60"), panel())
        // Guest 2's 60 equals Guest 1's 60, so Guest 1 goes back to zero while Guest 2 keeps its
        // score.
        assertEquals(listOf(GotchaScoringStatusType.ZEROED, GotchaScoringStatusType.NO_EFFECT), statuses())
        enter(50)
        // 110 is over an exact 100: the score stays.
        enter(50)
        assertEquals(listOf("Guest 1 50", "Guest 2 60"), panel())
        assertEquals(GotchaScoringStatusType.BUST, statuses()[1])
        enter(50)

        assertEquals("Guest 1 is the winner", gameOverMessage())
        assertEquals(listOf(1 to 0, 0 to 1), savedStats(MatchStatusType.FINISHED_WON).map { it.matchesWon to it.matchesLost })
    }

    @Test
    fun bounceBackReflectsAnOvershootOffTheTarget() {
        startMatch(listOf("Guest 1", "Guest 2"), options = arrayOf("Match Type" to "Bounce Back", "Target Score" to "100"))
        enter(80)
        enter(0)
        // 80 + 30 = 110 overshoots 100 by 10, which bounces back to 100 - 10 = 90.
        enter(30)
        assertEquals(listOf("Guest 1 90", "Guest 2 0"), panel())
    }

    @Test
    fun atLeastIsWonByPassingTheTarget() {
        startMatch(listOf("Guest 1", "Guest 2"), options = arrayOf("Match Type" to "At Least", "Target Score" to "100"))
        enter(60)
        enter(0)
        enter(45)
        assertEquals("Guest 1 is the winner", gameOverMessage())
        assertEquals(listOf("Guest 1 105", "Guest 2 0"), panel())
    }

    @Test
    fun theDroidScoresItsOwnTurnAndUndoGoesBackPastIt() {
        startMatch(listOf("Guest 1"), listOf("Elite Droid"))
        enter(60)
        val total = droidThrows().sumOf { dartScore(it) }
        assertEquals("Guest 1 at the oche", atTheOche())
        // Only a droid total equal to Guest 1's 60 sends Guest 1 back to 0.
        assertEquals(listOf("Guest 1 ${if (total == 60) 0 else 60}", "Elite Droid $total"), panel())
        waitUntil("both turns saved") { savedLogSize() == 2 * 2 }

        undo()
        // One undo takes back the droid's turn and Guest 1's too.
        assertEquals(listOf("Guest 1 0", "Elite Droid 0"), panel())
        assertEquals("Guest 1 at the oche", atTheOche())
    }
}
