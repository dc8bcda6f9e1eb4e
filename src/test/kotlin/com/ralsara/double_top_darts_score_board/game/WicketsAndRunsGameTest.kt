package com.ralsara.double_top_darts_score_board.game

import com.ralsara.double_top_darts_score_board.AppDriver.snackBarText
import com.ralsara.double_top_darts_score_board.AppDriver.waitUntil
import com.ralsara.double_top_darts_score_board.R
import com.ralsara.double_top_darts_score_board.models.wicketsAndRuns.WicketsAndRunsRival
import com.ralsara.double_top_darts_score_board.types.GameType
import com.ralsara.double_top_darts_score_board.types.WicketsAndRunsRivalType
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** Wickets And Runs from the main menu: runs typed on the digits, bulls tapped as B25 / B50. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class WicketsAndRunsGameTest : GameScreenTest(GameType.WICKETS_AND_RUNS) {

    private val digits = listOf("1", "2", "3", "4", "5", "6", "7", "8", "9", "0")
    private val roles get() = game.fragmentViewModel.rivals.map { (it as WicketsAndRunsRival).rivalType.value }

    @Test
    fun rolesSwapWhenTheBatterIsOutAndMostRunsWin() {
        startMatch(listOf("Guest 1", "Guest 2"), options = arrayOf("Wickets" to "1", "Minimum Score" to "40"))
        assertEquals(listOf("Guest 1 0 1 1", "Guest 2 0 1 0"), panel())
        assertEquals(digits, keys().map { it.text })
        // The batter's runs visit counts what is over the minimum, then he throws at the bull.
        enterNumber(60)
        assertEquals("Guest 1 at the oche", atTheOche())
        assertEquals(listOf("B25", "B50"), keys().map { it.text })
        enter()
        // The bowler's bull takes the batter's only wicket: the roles swap.
        assertEquals("Guest 2 at the oche", atTheOche())
        enter("B25")
        assertEquals(listOf(WicketsAndRunsRivalType.BOWLER, WicketsAndRunsRivalType.BATTER_RUNS), roles)
        assertEquals(listOf("Guest 1 20 0 1", "Guest 2 0 1 1"), panel())
        assertEquals("Guest 2 at the oche", atTheOche())
        enterNumber(100)
        // His own bull visit costs the new batter his wicket, which ends the only innings.
        enter("B50")
        assertEquals("Guest 2 is the winner", gameOverMessage())
        assertEquals(listOf("Guest 1 20 0 1", "Guest 2 60 0 1"), panel())
        val stats = savedStats()
        assertEquals(listOf(7L to (0 to 1), 8L to (1 to 0)), stats.map { it.playerID to (it.matchesWon to it.matchesLost) })
    }

    @Test
    fun anInvalidVisitIsRefusedTheBattersOwnBullsCostWicketsAndUndoStepsBackThroughTheRoles() {
        startMatch(listOf("Guest 1", "Guest 2"), options = arrayOf("Minimum Score" to "40"))
        enterNumber(179)
        assertEquals("Invalid score", activity.snackBarText())
        assertEquals(digits, keys().map { it.text })
        // A visit under the minimum adds no runs; the batter's own two bulls cost him two wickets.
        enterNumber(30)
        assertEquals(listOf("Guest 1 0 3 1", "Guest 2 0 3 0"), panel())
        enter("B25", "B25")
        // The bowler's B50 takes two wickets, the last one left: the roles swap, Guest 2 begins his innings.
        enter("B50")
        assertEquals(listOf("Guest 1 0 0 1", "Guest 2 0 3 1"), panel())
        assertEquals(listOf(WicketsAndRunsRivalType.BOWLER, WicketsAndRunsRivalType.BATTER_RUNS), roles)
        waitUntil("three turns saved") { savedLogSize() == 3 * 2 }
        undo()
        assertEquals("Guest 2 at the oche", atTheOche())
        assertEquals(listOf("Guest 1 0 1 1", "Guest 2 0 3 0"), panel())
        undo()
        assertEquals("Guest 1 at the oche", atTheOche())
        assertEquals(listOf("B25", "B50"), keys().map { it.text })
        undo()
        assertEquals(digits, keys().map { it.text })
        assertEquals(listOf(WicketsAndRunsRivalType.BATTER_RUNS, WicketsAndRunsRivalType.BOWLER), roles)
    }

    @Test
    fun aDroidBowlsItsTurnAndUndoGoesBackPastIt() {
        startMatch(listOf("Guest 1"), listOf("Elite Droid"), "Wickets" to "10")
        enterNumber(60)
        enter()
        // The bowling droid's bulls take the batter's wickets, one for a B25, two for a B50.
        val darts = droidThrows()
        assertEquals("Guest 1 at the oche", atTheOche())
        val taken = darts.count { it == "B25" } + 2 * darts.count { it == "B50" }
        assertEquals("Guest 1 20 ${10 - taken} 1", panel()[0])
        undo()
        assertEquals("Guest 1 at the oche", atTheOche())
        assertEquals(listOf("B25", "B50"), keys().map { it.text })
    }
}
