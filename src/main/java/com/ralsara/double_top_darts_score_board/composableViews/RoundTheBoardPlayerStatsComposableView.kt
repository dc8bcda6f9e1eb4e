/*
 * Paints a player's round-the-board statistics on a dark blue canvas, with a section for each of
 * singles, doubles and trebles that has any darts thrown. SetHeight runs a sizing pass and
 * publishes a total height through the shared height LiveData. Draw sizes its Canvas from that
 * height, lays the sections out top to bottom and then clears the value. Within a section,
 * drawStats draws one block of counts and a pie chart and returns the y of its last row, which
 * Draw then advances past.
 */
package com.ralsara.double_top_darts_score_board.composableViews

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.height
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.text.TextMeasurer
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.unit.Dp
import androidx.lifecycle.MutableLiveData

import com.ralsara.double_top_darts_score_board.models.person.RoundTheBoardPlayerStats

object RoundTheBoardPlayerStatsComposableView: BaseComposableView()
{
    /**
     * Carries the height worked out by SetHeight to Draw's Canvas, and holds null once Draw has
     * painted.
     */
    val height : MutableLiveData<Dp> by lazy { MutableLiveData<Dp>() }

    @Composable
    fun Draw(stats: RoundTheBoardPlayerStats)
    {
        // draw
        val textMeasurer = rememberTextMeasurer()
        val textStyle = textStyle(MaterialTheme.typography.bodyLarge)
        val headingTextStyle = textStyle(MaterialTheme.typography.labelMedium)
        val subHeadingTextStyle = textStyle(MaterialTheme.typography.bodySmall)
        Canvas(modifier = Modifier.height(rememberHeight(height)))
        {
            drawRect(darkBlue, size = size)

            // Row spacing in Draw comes from the height of a sample percentage string in the body
            // style.
            val textLayoutResult = textMeasurer.measure("###.##%", style = textStyle)
            lineHeight = textLayoutResult.size.height.toFloat()

            // pie chart
            val pieChartSize = pieChartSize(textMeasurer, textStyle)

            // draw stats
            var yAxis = yPadding

            // A section with no darts thrown is skipped entirely; SetHeight checks the same
            // counts, so the height it reserves matches the sections drawn here.
            if(stats.singleDartsThrown > 0) // draw single stats
            {
                val textLayoutResult1 = textMeasurer.measure("Singles Game", style = headingTextStyle)
                drawText(this, textMeasurer, headingTextStyle,"Singles Game",center.x - (textLayoutResult1.size.width / 2), yAxis)

                yAxis += (lineHeight * 2)

                // The overall block has an empty subject, so it gets no subheading.
                yAxis = drawStats(textMeasurer, subHeadingTextStyle, textStyle, yAxis, "",
                                    stats.singleDartsThrown, stats.singleHits, stats.singleOverallAccuracy)

                // drawStats returns the y of the Average row, which is level with the pie's
                // middle, so this step moves past the pie's lower half plus one line.
                yAxis += (lineHeight + (pieChartSize.height / 2f))

                yAxis = drawStats(textMeasurer, subHeadingTextStyle, textStyle, yAxis, "Highest Match Average",
                                    stats.singleHighestDartsThrown, stats.singleHighestHits, stats.singleHighestAccuracy)

                yAxis += (lineHeight + (pieChartSize.height / 2f))

                yAxis = drawStats(textMeasurer, subHeadingTextStyle, textStyle, yAxis, "Lowest Match Average",
                                    stats.singleLowestDartsThrown, stats.singleLowestHits, stats.singleLowestAccuracy)

                yAxis += (lineHeight * 3)
            }

            if(stats.doubleDartsThrown > 0) // draw double stats
            {
                val textLayoutResult1 = textMeasurer.measure("Doubles Game", style = headingTextStyle)
                drawText(this, textMeasurer, headingTextStyle,"Doubles Game",center.x - (textLayoutResult1.size.width / 2), yAxis)

                yAxis += (lineHeight * 2)

                yAxis = drawStats(textMeasurer, subHeadingTextStyle, textStyle, yAxis, "",
                                    stats.doubleDartsThrown, stats.doubleHits, stats.doubleOverallAccuracy)

                yAxis += (lineHeight + (pieChartSize.height / 2f))

                yAxis = drawStats(textMeasurer, subHeadingTextStyle, textStyle, yAxis, "Highest Match Average",
                                    stats.doubleHighestDartsThrown, stats.doubleHighestHits, stats.doubleHighestAccuracy)

                yAxis += (lineHeight + (pieChartSize.height / 2f))

                yAxis = drawStats(textMeasurer, subHeadingTextStyle, textStyle, yAxis, "Lowest Match Average",
                                    stats.doubleLowestDartsThrown, stats.doubleLowestHits, stats.doubleLowestAccuracy)

                yAxis += (lineHeight * 3)
            }

            if(stats.trebleDartsThrown > 0) // draw treble stats
            {
                val textLayoutResult1 = textMeasurer.measure("Trebles Game", style = headingTextStyle)
                drawText(this, textMeasurer, headingTextStyle,"Trebles Game",center.x - (textLayoutResult1.size.width / 2), yAxis)

                yAxis += (lineHeight * 2)

                yAxis = drawStats(textMeasurer, subHeadingTextStyle, textStyle, yAxis, "",
                                    stats.trebleDartsThrown, stats.trebleHits, stats.trebleOverallAccuracy)

                yAxis += (lineHeight + (pieChartSize.height / 2f))

                yAxis = drawStats(textMeasurer, subHeadingTextStyle, textStyle, yAxis, "Highest Match Average",
                                    stats.trebleHighestDartsThrown, stats.trebleHighestHits, stats.trebleHighestAccuracy)

                yAxis += (lineHeight + (pieChartSize.height / 2f))

                // This is the last block on the canvas, so its returned y is not needed.
                drawStats(textMeasurer, subHeadingTextStyle, textStyle, yAxis, "Lowest Match Average",
                                    stats.trebleLowestDartsThrown, stats.trebleLowestHits, stats.trebleLowestAccuracy)
            }

            // Cleared once drawing is done, so height holds a value only between a SetHeight pass
            // and the next Draw.
            height.value = null
        }
    }

    /**
     * Must be composed with the same stats before Draw so that height holds the right size. The
     * height is computed inside the draw block, where toDp has the density.
     */
    @Composable
    fun SetHeight(stats: RoundTheBoardPlayerStats)
    {
        val textMeasurer = rememberTextMeasurer()
        val textStyle = textStyle(MaterialTheme.typography.bodyLarge)
        // The line height here is measured from a single character, not from the percentage sample
        // that Draw uses.
        val textLayoutResult = textMeasurer.measure("#", style = textStyle)
        lineHeight = textLayoutResult.size.height.toFloat()
        Canvas(modifier = Modifier)
        {
            drawRect(darkBlue, size = size)

            // pie chart
            val pieChartSize = pieChartSize(textMeasurer, textStyle)

            // total height of the stats sections
            var yAxis = yPadding

            if(stats.singleDartsThrown > 0) // set single stats
            {
                // Each present section reserves 26 lines plus one pie height. For example, with
                // 50px lines and a 200px pie, two sections give yPadding + 3000px.
                yAxis += (lineHeight * 26)
                yAxis += pieChartSize.height
            }

            if(stats.doubleDartsThrown > 0) // set double stats
            {
                yAxis += (lineHeight * 26)
                yAxis += pieChartSize.height
            }

            if(stats.trebleDartsThrown > 0) // set treble stats
            {
                yAxis += (lineHeight * 26)
                yAxis += pieChartSize.height
            }

            height.value = yAxis.toDp()
        }
    }

    /**
     * Draws an optional centred subheading, then Darts Thrown and Hits rows, then a pie with the
     * accuracy text, and finally an Average label level with the pie's middle.
     */
    private fun DrawScope.drawStats(textMeasurer: TextMeasurer,
                                    headingTextStyle: TextStyle,
                                    textStyle: TextStyle,
                                    y: Float,
                                    subject: String,
                                    dartsThrown: Int,
                                    hits: Int,
                                    accuracy: Float) : Float
    {
        val textLayoutResult = textMeasurer.measure("###.##%", style = textStyle)
        val textHeight = textLayoutResult.size.height

        // pie chart
        val pieChartSize = pieChartSize(textMeasurer, textStyle)

        // draw stats
        val leftValueSectionX = center.x - pieChartSize.width - (pieChartSize.width / 5f) - (pieChartSize.width / 2f)
        // Value rows run from 1.7 pie widths left of centre to 1.7 pie widths right of it, and the
        // pie is later placed so it ends flush with the right edge.
        val rightValueSectionX = center.x + pieChartSize.width + (pieChartSize.width / 5f) + (pieChartSize.width / 2f)
        var yAxis = (y)
        // Each dart gets an equal slice of the circle and the hits fill that many slices. For
        // example, 20 darts with 5 hits give 18 degrees per slice and a 90-degree segment; zero
        // darts give an empty pie instead of dividing by zero.
        val sweepAngle = if(dartsThrown > 0) 360f / dartsThrown.toFloat() else 0f
        val segmentSize = if(sweepAngle > 0) { val value = hits * sweepAngle; value} else 0f

        if(subject.isNotEmpty())
        {
            val textLayoutResult1 = textMeasurer.measure(subject, style = headingTextStyle)
            drawText(this, textMeasurer,headingTextStyle,subject,center.x - (textLayoutResult1.size.width / 2), yAxis)

            yAxis += (textHeight * 2).toFloat()
        }

        drawJustifiedValueSection(this, textMeasurer, textStyle, yAxis, leftValueSectionX,rightValueSectionX,
            "Darts Thrown", dartsThrown.toString())
        yAxis += (textHeight * 2).toFloat()

        drawJustifiedValueSection(this, textMeasurer, textStyle, yAxis, leftValueSectionX,rightValueSectionX,
             "Hits", hits.toString())
        yAxis += (textHeight * 2).toFloat()

        val pieChartX = rightValueSectionX - pieChartSize.width
        val pieChartValue = "${decimalFormat(1).format(accuracy)}%"
        drawPieChart(this, orange, segmentSize, pieChartSize, pieChartX,
            yAxis, textMeasurer, textStyle,pieChartValue)
        // Moves to the pie's vertical middle, less half a text height, so the Average label lines
        // up with the pie's centre.
        yAxis = ((pieChartSize.height / 2f) - (textHeight / 2) + yAxis)

        // The value is left empty because the accuracy string goes to drawPieChart instead.
        drawJustifiedValueSection(this, textMeasurer, textStyle, yAxis, leftValueSectionX,rightValueSectionX,
            "Average", "")

        return yAxis
    }
}
