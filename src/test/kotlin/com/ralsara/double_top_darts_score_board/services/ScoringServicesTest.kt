/*
 * Plain JUnit tests of the scoring services: checkout routes and whether a score can be finished,
 * the suggested-turn table, the validation of dart totals, and where a droid's dart lands. Most
 * tests loop over whole score ranges or repeat a random throw, so one bad entry or an unlikely
 * result fails the run.
 */
package com.ralsara.double_top_darts_score_board.services

import com.ralsara.double_top_darts_score_board.models.person.Player
import com.ralsara.double_top_darts_score_board.models.scoring.DartboardTarget
import com.ralsara.double_top_darts_score_board.services.droidServices.DroidService
import com.ralsara.double_top_darts_score_board.services.scoringServices.AvailableTurnsService
import com.ralsara.double_top_darts_score_board.services.scoringServices.CheckOutService
import com.ralsara.double_top_darts_score_board.services.scoringServices.isScoreValid
import com.ralsara.double_top_darts_score_board.types.BedType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

class ScoringServicesTest {

    /**
     * The level fills every numeric argument of Player, so only the level differs between droids.
     */
    private fun droid(level: Int) = Player(1, "Droid", "DROID", level, level, level, level, level)

    @Test
    fun checkOutFor170IsTwoTreble20sAndTheBull() {
        // 170 with three darts: endScore 0 means the route finishes, and its last dart must show
        // as the bull's double.
        val route = CheckOutService.getCheckOutRoute(3, 170)!!
        assertEquals(0, route.endScore)
        assertEquals(170, route.darts.sumOf { it.score })
        assertEquals(DartboardTarget(BedType.DOUBLE, 25).bedInitialAndValueDisplay, route.darts.last().bedInitialAndValueDisplay)
    }

    @Test
    fun everyCheckOutRouteAddsUpAndFinishesOnADouble() {
        // Scores without a route are skipped; a route that does not finish stops at endScore, so
        // its darts sum to score minus endScore.
        for (score in 2..230) {
            val route = CheckOutService.getCheckOutRoute(3, score) ?: continue
            assertEquals("route for $score", score - route.endScore, route.darts.sumOf { it.score })
            if (route.endScore == 0) assertEquals("finish for $score", BedType.DOUBLE, route.darts.last().bedType)
        }
        // 1 has no checkout, since no double is worth 1, and 170 needs all three darts.
        assertNull(CheckOutService.getCheckOutRoute(3, 1))
        assertFalse(CheckOutService.canCheckOut(1, 3))
        assertFalse(CheckOutService.canCheckOut(170, 2))
        assertTrue(CheckOutService.canCheckOut(170, 3))
    }

    @Test
    fun everySuggestedTurnAddsUpToItsTotal() {
        for (score in 1..180) {
            // Each start score from 1 to 180 may have zero or more turns, and every turn's darts
            // must add up exactly to its start score.
            val turns = AvailableTurnsService.turns.filter { it.startScore == score }
            turns.forEach { assertEquals("turn for $score", score, it.darts.sumOf { d -> d.score }) }
        }
    }

    @Test
    fun threeDartTotalsAreValidatedAgainstTheBoard() {
        // 180 is reachable with three darts and 179 is not; 23 cannot be scored with one dart, and
        // four darts are rejected.
        assertTrue(isScoreValid(3, 180))
        assertFalse(isScoreValid(3, 179))
        assertFalse(isScoreValid(1, 23))
        assertFalse(isScoreValid(4, 20))
    }

    @Test
    fun aDroidsDartLandsInTheTargetOrBesideIt() {
        val treble20 = DartboardTarget(BedType.TREBLE, 20)
        // The throw is random, so it is repeated 200 times: at level 0 a treble 20 lands in the
        // treble of neighbours 1 or 5, or in single 20, and at level 100 it always hits treble 20.
        repeat(200) {
            val hit = DroidService.getTargetHit(droid(0), treble20)
            assertTrue(hit.bedAndValueDisplay, hit.bedAndValueDisplay in setOf("Treble 1", "Treble 5", "Single 20"))
            assertEquals("Treble 20", DroidService.getTargetHit(droid(100), treble20).bedAndValueDisplay)
        }
        repeat(200) {
            val hit = DroidService.getTargetHit(droid(0), DartboardTarget(BedType.SINGLE, 20))
            assertTrue(hit.segment in setOf(1, 5) && hit.bedType == BedType.SINGLE)
        }
    }
}
