/*
 * Renders a player's statistics for the routines game as a text table on a Compose canvas. It
 * shows overall round figures first, then three routine sections, each with highest, lowest and
 * average score, plus Shanghai counts for routines 1 and 3 and double hits with a hit rate for
 * routine 2. Layout takes two passes: SetHeight measures a line height and publishes the total
 * canvas height through the shared height LiveData, then Draw sizes its canvas from that value and
 * clears it afterwards. Both passes move down the canvas in multiples of the shared lineHeight, so
 * the line count in SetHeight must match the steps Draw takes.
 */
package com.ralsara.double_top_darts_score_board.composableViews

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.text.TextMeasurer
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.unit.Dp
import androidx.lifecycle.MutableLiveData
import com.ralsara.double_top_darts_score_board.models.jdcRoutines.JDCRoutinesUtility
import com.ralsara.double_top_darts_score_board.models.person.JDCRoutinesPlayerStats

object JDCRoutinesPlayerStatsComposableView : BaseComposableView() {
    /**
     * Canvas height handed from SetHeight to Draw, created lazily on first access; null means no
     * height has been measured for the next Draw.
     */
    val height: MutableLiveData<Dp?> by lazy { MutableLiveData<Dp?>() }
    /**
     * Draws one row with the heading starting at the heading axis and the value ending at the
     * value axis, each 1.7 pie-chart widths from the canvas centre (width + width/5 + width/2).
     * For example, a 100px pie chart and a centre of 540 put the heading at 370 and the end of the
     * value at 710. Returns yAxis unchanged, so callers chain it into lineOffset; the row itself
     * never advances the position.
     */
    private fun drawStat(
        canvas: DrawScope,
        pieChartSize: Size,
        textMeasurer: TextMeasurer,
        textStyle: TextStyle,
        yAxis: Float,
        heading: String,
        value: String
    ): Float {
        val headingAxis =
            canvas.center.x - pieChartSize.width - (pieChartSize.width / 5) - (pieChartSize.width / 2)
        val valueAxis =
            canvas.center.x + pieChartSize.width + (pieChartSize.width / 5) + (pieChartSize.width / 2)
        textMeasurer.measure(text = heading, style = textStyle)
        val valueWidth = textMeasurer.measure(text = value, style = textStyle).size.width.toFloat()
        drawText(
            canvas = canvas,
            textMeasurer = textMeasurer,
            textStyle = textStyle,
            text = heading,
            xAxis = headingAxis,
            yAxis = yAxis
        )
        // Values are right-aligned against the value axis
        drawText(
            canvas = canvas,
            textMeasurer = textMeasurer,
            textStyle = textStyle,
            text = value,
            xAxis = valueAxis - valueWidth,
            yAxis = yAxis
        )
        return yAxis
    }

    // Moves the given y down by the given number of line heights.
    private fun lineOffset(lines: Float, yAxis: Float): Float = yAxis + (lineHeight * lines)

    @Composable
    fun Draw(playerStats: JDCRoutinesPlayerStats) {
        val textMeasurer = rememberTextMeasurer()
        // Small text is used only to measure lineHeight and the pie chart size, medium text for
        // the rows, and large text for the section headings.
        val factTextStyle = textStyle(MaterialTheme.typography.bodySmall)
        val normalTextStyle = textStyle(MaterialTheme.typography.bodyMedium)
        val headingTextStyle = textStyle(MaterialTheme.typography.bodyLarge)

        // The canvas is sized from the height LiveData through rememberHeight, so SetHeight must
        // have run for these stats first.
        Canvas(modifier = Modifier
            .size(rememberHeight(height))) {
            drawRect(
                color = darkBlue,
                size = size
            )
            // With no rounds only the background is drawn, which matches the padding-only height
            // SetHeight gives; returning here also keeps every average below from dividing by
            // zero.
            if (playerStats.numberOfRounds == 0) return@Canvas
            // lineHeight comes from the small style even though rows use the medium style, so
            // every vertical step is in small-text units; SetHeight measures the same way so the
            // two agree.
            lineHeight =
                textMeasurer.measure(text = "#", style = factTextStyle).size.height.toFloat()
            // Only the width of the pie chart size is used here, and it sets how far both text
            // axes sit from the centre.
            val pieChartSize = pieChartSize(textMeasurer, factTextStyle)

            // Running y position: from here Draw advances 29.5 line heights before its last row
            // (6.5 overall, 8 for routine 1, 9 for routine 2, 6 for routine 3).
            var lineOffset = yPadding * 2
            lineOffset = lineOffset(1.5f, drawStat(
                    this,
                    pieChartSize,
                    textMeasurer,
                    normalTextStyle,
                    lineOffset,
                    "Rounds:",
                    playerStats.numberOfRounds.toString()
                ))
            lineOffset = lineOffset(1.5f, drawStat(
                    this,
                    pieChartSize,
                    textMeasurer,
                    normalTextStyle,
                    lineOffset,
                    "Highest Score:",
                    playerStats.highestRoundScore.toString()
                ))
            lineOffset = drawStat(
                this,
                pieChartSize,
                textMeasurer,
                normalTextStyle,
                lineOffset,
                "Lowest Score:",
                playerStats.lowestRoundScore.toString()
            )
            lineOffset = lineOffset(1.5f ,lineOffset)
            // Mean per round as a Float, e.g. a total of 450 over 3 rounds gives 150.0; the early
            // return guarantees a non-zero divisor.
            val averageScore = playerStats.totalScore.toFloat() / playerStats.numberOfRounds
            lineOffset = drawStat(
                this,
                pieChartSize,
                textMeasurer,
                normalTextStyle,
                lineOffset,
                "Average Score:",
                decimalFormat(1).format(averageScore)
            )
            // Sections are separated by two line heights, half a line more than the gap between
            // rows.
            lineOffset = lineOffset(2f, lineOffset)

            // The section heading uses the same x as drawStat's heading axis, so it lines up with
            // the row headings below it.
            drawText(
                this,
                textMeasurer,
                headingTextStyle,
                "${JDCRoutinesUtility.getRoutineName(1)}: Shanghai",
                center.x - pieChartSize.width - (pieChartSize.width / 5) - (pieChartSize.width / 2),
                lineOffset
            )
            lineOffset = lineOffset(1.5f, lineOffset)
            lineOffset = lineOffset(1.5f, drawStat(
                    this,
                    pieChartSize,
                    textMeasurer,
                    normalTextStyle,
                    lineOffset,
                    "Highest Score:",
                    playerStats.routine1HighestScore.toString()
                ))
            lineOffset = drawStat(
                this,
                pieChartSize,
                textMeasurer,
                normalTextStyle,
                lineOffset,
                "Lowest Score:",
                playerStats.routine1LowestScore.toString()
            )
            lineOffset = lineOffset(1.5f, lineOffset)
            val averageRoutine1Score = playerStats.routine1TotalScore.toFloat() / playerStats.numberOfRounds
            lineOffset = drawStat(
                this,
                pieChartSize,
                textMeasurer,
                normalTextStyle,
                lineOffset,
                "Average Score:",
                decimalFormat(1).format(averageRoutine1Score)
            )
            lineOffset = lineOffset(1.5f, lineOffset)
            val routine1Turns = JDCRoutinesUtility.getRoutineTurns(1)
            // Counts Shanghais only from turn stats whose turn belongs to routine 1, summing
            // shanghaisHit across every round recorded in stats.
            val routine1Shanghais =
                playerStats.stats.filter { routine1Turns.contains(it.turn) }.map { it.shanghaisHit }.sum()
            lineOffset = drawStat(
                this,
                pieChartSize,
                textMeasurer,
                normalTextStyle,
                lineOffset,
                "Shanghais:",
                routine1Shanghais.toString()
            )
            lineOffset = lineOffset(2f, lineOffset)


            drawText(
                this,
                textMeasurer,
                headingTextStyle,
                "${JDCRoutinesUtility.getRoutineName(2)}: Doubles",
                center.x - pieChartSize.width - (pieChartSize.width / 5) - (pieChartSize.width / 2),
                lineOffset
            )
            lineOffset = lineOffset(1.5f, lineOffset)
            lineOffset = lineOffset(1.5f, drawStat(
                    this,
                    pieChartSize,
                    textMeasurer,
                    normalTextStyle,
                    lineOffset,
                    "Highest Score:",
                    playerStats.routine2HighestScore.toString()
                ))
            lineOffset = drawStat(
                this,
                pieChartSize,
                textMeasurer,
                normalTextStyle,
                lineOffset,
                "Lowest Score:",
                playerStats.routine2LowestScore.toString()
            )
            lineOffset = lineOffset(1.5f, lineOffset)
            val averageRoutine2Score = playerStats.routine2TotalScore.toFloat() / playerStats.numberOfRounds
            lineOffset = drawStat(
                this,
                pieChartSize,
                textMeasurer,
                normalTextStyle,
                lineOffset,
                "Average Score:",
                decimalFormat(1).format(averageRoutine2Score)
            )
            lineOffset = lineOffset(1.5f, lineOffset)
            lineOffset = drawStat(
                this,
                pieChartSize,
                textMeasurer,
                normalTextStyle,
                lineOffset,
                "Double Hit:",
                playerStats.routine2TargetsHit.toString()
            )
            // Only one line step here rather than 1.5, so the unlabelled percentage row sits close
            // under Double Hit. The rate divides hits by routine 2's turn count times three darts
            // times rounds, e.g. 10 turns over 2 rounds make 60 darts, and 15 hits give 25 before
            // formatting.
            lineOffset += lineHeight
            // Hit rate: three darts per turn in the doubles routine
            lineOffset = drawStat(
                this,
                pieChartSize,
                textMeasurer,
                normalTextStyle,
                lineOffset,
                "",
                "(${decimalFormat(1).format((playerStats.routine2TargetsHit.toFloat() / ((JDCRoutinesUtility.getRoutineTurns(2).size * 3) * playerStats.numberOfRounds)) * 100)}%)"
            )
            lineOffset = lineOffset(2f, lineOffset)


            drawText(
                this,
                textMeasurer,
                headingTextStyle,
                "${JDCRoutinesUtility.getRoutineName(3)}: Shanghai",
                center.x - pieChartSize.width - (pieChartSize.width / 5) - (pieChartSize.width / 2),
                lineOffset
            )
            lineOffset = lineOffset(1.5f, lineOffset)
            lineOffset = lineOffset(1.5f, drawStat(
                    this,
                    pieChartSize,
                    textMeasurer,
                    normalTextStyle,
                    lineOffset,
                    "Highest Score:",
                    playerStats.routine3HighestScore.toString()
                ))
            lineOffset = drawStat(
                this,
                pieChartSize,
                textMeasurer,
                normalTextStyle,
                lineOffset,
                "Lowest Score:",
                playerStats.routine3LowestScore.toString()
            )
            lineOffset = lineOffset(1.5f, lineOffset)
            val averageRoutine3Score = playerStats.routine3TotalScore.toFloat() / playerStats.numberOfRounds
            lineOffset = drawStat(
                this,
                pieChartSize,
                textMeasurer,
                normalTextStyle,
                lineOffset,
                "Average Score:",
                decimalFormat(1).format(averageRoutine3Score)
            )
            lineOffset = lineOffset(1.5f, lineOffset)
            val routine3Turns = JDCRoutinesUtility.getRoutineTurns(3)
            // Same per-routine Shanghai sum as in routine 1, filtered by routine 3's turns
            // instead.
            val routine3Shanghais =
                playerStats.stats.filter { routine3Turns.contains(it.turn) }.map { it.shanghaisHit }.sum()
            // Final row; its returned position is not kept because nothing is drawn below it.
            drawStat(
                this,
                pieChartSize,
                textMeasurer,
                normalTextStyle,
                lineOffset,
                "Shanghais:",
                routine3Shanghais.toString()
            )
        }
        // Cleared once the size has been read into the modifier, so each new Draw needs a fresh
        // SetHeight first.
        height.value = null
    }

    /**
     * Must be composed before Draw for the same stats. It sets the shared lineHeight during
     * composition with the same small style Draw uses, then computes the height inside the canvas
     * draw block, where toDp has the display density, and posts the result to the height LiveData.
     */
    @Composable
    fun SetHeight(stats: JDCRoutinesPlayerStats) {
        val textMeasurer = rememberTextMeasurer()
        val factTextStyle = textStyle(MaterialTheme.typography.bodySmall)
        lineHeight =
            textMeasurer.measure(text = "#", style = factTextStyle).size.height.toFloat()
        Canvas(
            modifier = Modifier
        ) {
            // This local height shadows the LiveData field, which is why the field is reached
            // through the object qualifier below.
            var height = yPadding * 2
            // With no rounds the height is only the doubled top padding, matching Draw's
            // background-only early return.
            if (stats.numberOfRounds > 0) {
                // 31.5 line heights in total: the 29.5 that Draw steps before its final row plus
                // two more to hold that row and leave space under it. Any change to the steps in
                // Draw needs this total changed to match.
                height = lineOffset(31f, height)
                height = lineOffset(0.5f, height)
            }
            this@JDCRoutinesPlayerStatsComposableView.height.value = height.toDp()
        }
    }
}
