package com.ralsara.double_top_darts_score_board.game

import com.ralsara.double_top_darts_score_board.AppDriver.snackBarText
import com.ralsara.double_top_darts_score_board.AppDriver.waitUntil
import com.ralsara.double_top_darts_score_board.R
import com.ralsara.double_top_darts_score_board.models.killer.KillerRival
import com.ralsara.double_top_darts_score_board.types.GameType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** Killer from the main menu: numbers set on the digits, then hits tapped on the rivals' numbers. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class KillerGameTest : GameScreenTest(GameType.KILLER) {

    private val digits = listOf("1", "2", "3", "4", "5", "6", "7", "8", "9", "0")

    @Test
    fun eachSetsANumberThenAKillerTakesTheLastLifeAndWins() {
        startMatch(listOf("Guest 1", "Guest 2"), options = arrayOf("Lives" to "1", "Killer Level" to "1"))
        assertEquals(listOf("Guest 1 1 0  ", "Guest 2 1 0  "), panel())
        assertEquals(digits, keys().map { it.text })
        enter("2", "0")
        // A number already taken is refused and the rival keeps the oche.
        enter("2", "0")
        assertEquals("Target already assigned", activity.snackBarText())
        assertEquals("Guest 2 at the oche", atTheOche())
        enter("1", "9")
        assertEquals(listOf("20", "19"), keys().map { it.text })

        // The first 20 makes Guest 1 a killer, so his 19 takes Guest 2's only life.
        enter("20", "19")
        assertEquals("Guest 1 is the winner", gameOverMessage())
        assertEquals("Game Over", text(R.id.input_value_text_view))
        assertEquals(listOf("Guest 1 1 1 20", "Guest 2 0 0 19"), panel())
        val stats = savedStats()
        assertEquals(listOf(7L to (1 to 0), 8L to (0 to 1)), stats.map { it.playerID to (it.matchesWon to it.matchesLost) })
    }

    @Test
    fun hitsOnARivalCountOnlyOnceAKillerAndSelfHitsBeyondCostOwnLivesUndoRestoresAll() {
        startMatch(listOf("Guest 1", "Guest 2"), options = arrayOf("Lives" to "2", "Killer Level" to "2"))
        enter("2", "0")
        enter("1", "9")
        // One level short of a killer: the 19 takes nothing.
        enter("20", "19")
        assertEquals(listOf("Guest 1 2 1 20", "Guest 2 2 0 19"), panel())
        enter()
        // The second 20 makes him a killer; the third costs one of his own lives.
        enter("20", "20")
        assertEquals(listOf("Guest 1 1 2 20", "Guest 2 2 0 19"), panel())
        waitUntil("five turns saved") { savedLogSize() == 5 * 2 }

        undo()
        assertEquals("Guest 1 at the oche", atTheOche())
        assertEquals(listOf("Guest 1 2 1 20", "Guest 2 2 0 19"), panel())
        undo(); undo(); undo()
        // Back in the setting of numbers: Guest 2 has none and the digits return.
        assertEquals("Guest 2 at the oche", atTheOche())
        assertEquals(listOf("Guest 1 2 0 20", "Guest 2 2 0  "), panel())
        assertEquals(digits, keys().map { it.text })
        waitUntil("the undone turns saved") { savedLogSize() == 1 * 2 }
        assertEquals(listOf(20, -1), savedRivals().map { it.currentScore.value })
    }

    @Test
    fun aDroidSetsAFreeNumberAndUndoGoesBackPastIt() {
        startMatch(listOf("Guest 1"), listOf("Elite Droid"), "Lives" to "1", "Killer Level" to "1")
        enter("2", "0")
        droidThrows()
        val droidNumber = game.fragmentViewModel.rivals.map { it as KillerRival }.last().currentScore.value!!
        assertTrue("$droidNumber", droidNumber in 1..19)
        assertEquals("Guest 1 at the oche", atTheOche())
        assertEquals(listOf("20", "$droidNumber"), keys().map { it.text })

        undo()
        assertEquals("Guest 1 at the oche", atTheOche())
        assertEquals(listOf("Guest 1 1 0  ", "Elite Droid 1 0  "), panel())
        assertEquals(digits, keys().map { it.text })
    }
}
