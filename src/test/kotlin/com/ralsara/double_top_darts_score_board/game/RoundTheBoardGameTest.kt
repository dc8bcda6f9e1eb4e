/*
 * Plays Round The Board through the app's screens. The keypad offers the next targets plus Miss,
 * and the key tapped is the highest target reached that turn. Panel rows give the name, the
 * current target, the hit percentage, the hits and the darts thrown. Reaching the final single
 * target asks how many darts were used before the win is given.
 */
package com.ralsara.double_top_darts_score_board.game

import com.ralsara.double_top_darts_score_board.AppDriver.waitUntil
import com.ralsara.double_top_darts_score_board.R
import com.ralsara.double_top_darts_score_board.models.roundTheBoard.RoundTheBoardRival
import com.ralsara.double_top_darts_score_board.types.GameType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** Round The Board from the main menu: the next targets on the keypad, the one reached tapped. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class RoundTheBoardGameTest : GameScreenTest(GameType.ROUND_THE_BOARD) {

    /**
     * A getter, so each assertion reads the info line as it stands after the latest tap.
     */
    private val info get() = text(R.id.player_info_text_view)

    @Test
    fun theFirstToReachTheLastTargetEntersHisDartsAndWins() {
        startMatch(listOf("Guest 1", "Guest 2"), options = arrayOf("Finish On" to "20"))
        // The keys show the next three targets and Miss, starting from S1.
        assertEquals(listOf("S1", "S2", "S3", "Miss"), keys().map { it.text })
        assertEquals("Current Target S1", info)
        // With it running 0 to 5, Guest 1 reaches S3, S6 and so on up to S18, while Guest 2 misses
        // every turn. After six turns each, both have thrown 18 darts.
        repeat(6) { enter("S${3 * it + 3}"); enter("Miss") }
        // With Finish On 20, the keys stop at S20 instead of offering three targets.
        assertEquals(listOf("S19", "S20", "Miss"), keys().map { it.text })
        enter("S20")
        // Reaching the last target replaces the target line with a question for the darts used.
        assertEquals("Number of darts thrown ", info)
        assertEquals(listOf("1", "2", "3"), keys().map { it.text })
        enter("2")
        assertEquals("Guest 1 is the winner", gameOverMessage())
        // Guest 1 threw 18 darts plus 2 = 20, all of them hits, giving 100%. Guest 2 threw 18
        // darts and hit nothing.
        assertEquals(listOf("Guest 1 S20 100.00% 20 20", "Guest 2 S1 0.00% 0 18"), panel())
        val stats = savedStats()
        assertEquals(listOf(7L to (1 to 0), 8L to (0 to 1)), stats.map { it.playerID to (it.matchesWon to it.matchesLost) })
        assertTrue(stats[0].data, stats[0].data.contains("\"singleDartsThrown\":20,\"singleHits\":20"))
        assertTrue(stats[1].data, stats[1].data.contains("\"singleDartsThrown\":18,\"singleHits\":0"))
    }

    @Test
    fun aBullFinishEndsOnTheBullAndNoMatchStatsAreOffered() {
        startMatch(listOf("Guest 1", "Guest 2"))
        // The match stats have no rows for this game.
        assertFalse(shadowOf(activity).optionsMenu.findItem(R.id.info_menu_item).isVisible)
        repeat(6) { enter("S${3 * it + 3}"); enter("Miss") }
        // The default finish adds B25 after S20.
        assertEquals(listOf("S19", "S20", "B25", "Miss"), keys().map { it.text })
        enter("S20")
        // 20 hits from 21 darts (seven full turns) gives 95.24%. S20 is not the last target here,
        // so no dart count is asked and the turn passes.
        assertEquals("Guest 1 B25 95.24% 20 21", panel()[0])
        assertEquals("Guest 2 at the oche", atTheOche())
    }

    @Test
    fun aDroidPlaysItsTurnAndUndoGoesBackPastIt() {
        startMatch(listOf("Guest 1"), listOf("Elite Droid"))
        enter("S2")
        droidThrows()
        val droid = game.fragmentViewModel.rivals.map { it as RoundTheBoardRival }.last()
        assertEquals("Guest 1 at the oche", atTheOche())
        assertEquals(3, droid.dartsThrown.value)
        // The current target is always one past the number of segments hit.
        assertEquals(droid.segmentsHit.value!! + 1, droid.currentScore.value)
        waitUntil("both turns saved") { savedLogSize() == 2 * 2 }
        undo()
        assertEquals("Guest 1 at the oche", atTheOche())
        // Undo clears both rivals back to S1 with no darts or hits.
        assertEquals(listOf("Guest 1 S1 0.00% 0 0", "Elite Droid S1 0.00% 0 0"), panel())
        assertEquals(listOf("S1", "S2", "S3", "Miss"), keys().map { it.text })
    }
}
