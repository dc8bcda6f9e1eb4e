/*
 * Plays Knock Out through the app's screens. Each rival's three-dart total is typed with
 * enterNumber, and the test reads the score panel, the previous-score line, the dialogs and the
 * saved records through helpers inherited from GameScreenTest. Each panel row holds the name, that
 * rival's last total and the lives left. A total below the one thrown just before it costs a life.
 */
package com.ralsara.double_top_darts_score_board.game

import com.ralsara.double_top_darts_score_board.AppDriver.snackBarText
import com.ralsara.double_top_darts_score_board.AppDriver.waitUntil
import com.ralsara.double_top_darts_score_board.R
import com.ralsara.double_top_darts_score_board.models.knockOut.KnockOutRival
import com.ralsara.double_top_darts_score_board.types.GameType
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** Knock Out from the main menu: three-dart totals typed on the keypad. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class KnockOutGameTest : GameScreenTest(GameType.KNOCK_OUT) {

    /**
     * A getter, so each read takes the text view's current text rather than a copy from an earlier
     * turn.
     */
    private val info get() = text(R.id.player_info_text_view)

    @Test
    fun aTotalBelowThePreviousCostsTheLastLifeAndTheOtherWins() {
        startMatch(listOf("Guest 1", "Guest 2"), options = arrayOf("Lives" to "1"))
        assertEquals(listOf("Guest 1 0 1", "Guest 2 0 1"), panel())
        // Before anyone has thrown, the total to beat is 0.
        assertEquals("Previous Score: 0", info)
        enterNumber(60)
        assertEquals("Guest 2 at the oche", atTheOche())
        // Guest 1's 60 becomes the total Guest 2 must not fall below.
        assertEquals("Previous Score: 60", info)
        enterNumber(45)
        // 45 is below 60, so Guest 2 loses his only life and Guest 1 is left as winner.
        assertEquals("Guest 1 is the winner", gameOverMessage())
        assertEquals(listOf("Guest 1 60 1", "Guest 2 45 0"), panel())
        val stats = savedStats()
        assertEquals(listOf(7L to (1 to 0), 8L to (0 to 1)), stats.map { it.playerID to (it.matchesWon to it.matchesLost) })
    }

    @Test
    fun anEqualTotalKeepsTheLifeAnInvalidOneIsRefusedAndARivalOutIsSkipped() {
        startMatch(listOf("Guest 1", "Guest 2", "Guest 3"), options = arrayOf("Lives" to "2"))
        enterNumber(60)
        enterNumber(179)
        // 179 cannot be made with three darts, so it is refused and Guest 2 keeps the oche.
        assertEquals("Invalid score", activity.snackBarText())
        assertEquals("Guest 2 at the oche", atTheOche())
        enterNumber(50)
        enterNumber(50)
        // Guest 2's 50 is below 60 and costs him a life. Guest 3's 50 equals Guest 2's, so Guest 3
        // keeps both lives.
        assertEquals(listOf("Guest 1 60 2", "Guest 2 50 1", "Guest 3 50 2"), panel())
        enterNumber(40)
        // Guest 1's 40 is under 50, leaving him 1 life. Guest 2's 30 is under 40, taking his last
        // life.
        enterNumber(30)
        // Guest 2 is out, so the oche passes from Guest 3 to Guest 1.
        enterNumber(30)
        assertEquals("Guest 1 at the oche", atTheOche())
        assertEquals(listOf("Guest 1 40 1", "Guest 2 30 0", "Guest 3 30 2"), panel())
        // Guest 1's 20 is under Guest 3's 30, costing his last life and leaving Guest 3 alone.
        enterNumber(20)
        assertEquals("Guest 3 is the winner", gameOverMessage())
    }

    @Test
    fun undoRestoresScoresLivesAndThePreviousScore() {
        startMatch(listOf("Guest 1", "Guest 2"), options = arrayOf("Lives" to "2"))
        enterNumber(60)
        enterNumber(45)
        waitUntil("two turns saved") { savedLogSize() == 2 * 2 }
        undo()
        assertEquals("Guest 2 at the oche", atTheOche())
        assertEquals("Previous Score: 60", info)
        // Undo removes Guest 2's 45: his total returns to 0 and the life it cost comes back.
        assertEquals(listOf("Guest 1 60 2", "Guest 2 0 2"), panel())
        waitUntil("the undone turn saved") { savedLogSize() == 1 * 2 }
        assertEquals(listOf(2, 2), savedRivals().map { (it as KnockOutRival).livesRemaining.value })
    }

    @Test
    fun aDroidThrowsItsTotalAndUndoGoesBackPastIt() {
        startMatch(listOf("Guest 1"), listOf("Elite Droid"))
        // A total of 0 means no total the droid throws can fall below it, so the droid keeps its
        // lives.
        enterNumber(0)
        droidThrows()
        val droid = game.fragmentViewModel.rivals.map { it as KnockOutRival }.last()
        assertEquals("Guest 1 at the oche", atTheOche())
        assertEquals("Previous Score: ${droid.currentScore.value}", info)
        undo()
        assertEquals("Guest 1 at the oche", atTheOche())
        assertEquals("Previous Score: 0", info)
        // Without a Lives option, both rows start on 3 lives.
        assertEquals(listOf("Guest 1 0 3", "Elite Droid 0 3"), panel())
    }
}
