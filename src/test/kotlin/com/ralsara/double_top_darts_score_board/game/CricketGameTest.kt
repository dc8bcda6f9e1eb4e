package com.ralsara.double_top_darts_score_board.game

import androidx.compose.ui.graphics.Color
import com.ralsara.double_top_darts_score_board.AppDriver.clickView
import com.ralsara.double_top_darts_score_board.AppDriver.waitUntil
import com.ralsara.double_top_darts_score_board.R
import com.ralsara.double_top_darts_score_board.managers.dataManager.SharedPreferencesManager
import com.ralsara.double_top_darts_score_board.types.GameType
import com.ralsara.double_top_darts_score_board.types.MatchStatusType
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * Cricket from the main menu: segment hits use up the wickets, then score on an owned segment;
 * the panel colours each segment by its status; the match ends when every segment is closed.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class CricketGameTest : GameScreenTest(GameType.CRICKET) {

    /** The colour names of each rival's segment cells, as the panel draws them. */
    private fun colours(): List<List<String>> {
        val names = listOf(R.color.white to "open", R.color.orange to "locked", R.color.yellow to "owned", R.color.red to "closed")
            .associate { (id, name) -> Color(app.getColor(id)) to name }
        return game.fragmentViewModel.scorePanelViewModels.value!!.drop(1).map { row -> row.values.drop(1).map { names[it.textColour]!! } }
    }

    /** The segments in play, as the Targets option stores them. */
    private fun targets(csv: String) =
        SharedPreferencesManager.setValue("com.ralsara.doubleTopDartsScoreBoard.prefs.CRICKET_SEGMENTS_IN_PLAY_KEY", csv)

    @Test
    fun hitsTakeTheWicketsThenScoreAndClosingEverySegmentEndsTheMatch() {
        // Bull and 20 in play, one wicket each.
        targets("25,20")
        startMatch(listOf("Guest 1", "Guest 2"), options = arrayOf("Wickets" to "1"))
        assertEquals(listOf("20", "Bull"), keys().map { it.text })
        assertEquals(listOf("Guest 1 0 1 1", "Guest 2 0 1 1"), panel())

        enter("20", "20", "Bull")
        assertEquals(listOf("Guest 1 20 0 0", "Guest 2 0 1 1"), panel())
        assertEquals(listOf(listOf("owned", "owned"), listOf("locked", "locked")), colours())
        enter("20")
        assertEquals(listOf(listOf("owned", "closed"), listOf("locked", "closed")), colours())
        // A closed segment scores no more.
        enter("20", "20")
        assertEquals("Guest 2 at the oche", atTheOche())
        enter("Bull")

        assertEquals("Guest 1 is the winner", gameOverMessage())
        assertEquals(listOf("Guest 1 20 0 0", "Guest 2 0 0 0"), panel())
        assertEquals(listOf(1 to 0, 0 to 1), savedStats(MatchStatusType.FINISHED_WON).map { it.matchesWon to it.matchesLost })
    }

    @Test
    fun equalScoresWhenAllIsClosedDrawTheMatch() {
        targets("20")
        startMatch(listOf("Guest 1", "Guest 2"), options = arrayOf("Wickets" to "1"))
        enter("20")
        enter("20")
        assertEquals("The match is drawn", gameOverMessage())
        assertEquals(listOf(0 to 1, 0 to 1), savedStats(MatchStatusType.FINISHED_DRAWN).map { it.matchesWon to it.matchesDrawn })
    }

    @Test
    fun aTurnTakesAtMostThreeDartsOfHitsAndTheDroidPlaysItsOwnTurnThenUndoGoesBackPastIt() {
        startMatch(listOf("Guest 1"), listOf("Elite Droid"))
        // A dart hits a number up to three times and the bull up to twice: a fourth dart is refused.
        listOf("20", "20", "20", "19", "Bull", "Bull", "18").forEach { key -> activity.clickView(keys().first { it.text == key }) }
        assertEquals("20(3) 19(1) Bull(2) ", text(R.id.input_value_text_view))
        enter()
        assertEquals("Guest 1 0 1 0 2 3 3 3 3", panel()[0])
        droidThrows()
        assertEquals("Guest 1 at the oche", atTheOche())
        waitUntil("both turns saved") { savedLogSize() == 2 * 2 }

        undo()
        assertEquals("Guest 1 at the oche", atTheOche())
        assertEquals(listOf("Guest 1 0 3 3 3 3 3 3 3", "Elite Droid 0 3 3 3 3 3 3 3"), panel())
    }
}
