/*
 * Draws a scrollable-height stats board for X01 darts players onto a single Compose canvas, one
 * stacked section per stats entry: a start-score heading, three won/drawn/lost pie charts, sets
 * and legs split bars, score-band bars, highest checkout and three-dart average. Sizing and
 * drawing run in two passes that share the `height` LiveData. `SetHeight` estimates the total
 * pixel height inside a draw lambda and posts it as Dp, then `Draw` reads that value through
 * `rememberHeight` to size its canvas. Both passes also write the inherited `lineHeight`, which
 * every vertical step below is measured in.
 */
package com.ralsara.double_top_darts_score_board.composableViews

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.height
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.unit.Dp
import androidx.lifecycle.MutableLiveData
import com.ralsara.double_top_darts_score_board.models.person.X01PlayerStats

object X01PlayerStatsComposableView: BaseComposableView() {

    /**
     * Index-aligned with `titles` and with the won, drawn, lost order of `percentages` in `Draw`,
     * so index 0 is always green "Won" and index 2 red "Lost".
     */
    private val colors = listOf(green, amber, red)
    private val titles = listOf("Won", "Drawn", "Lost")

    /**
     * Created empty on first access. The shown code writes it only in `SetHeight` (a Dp value) and
     * in `Draw` (null).
     */
    val height: MutableLiveData<Dp> by lazy { MutableLiveData() }

    @Composable
    fun Draw(statsList: List<X01PlayerStats>) {
        val textMeasurer = rememberTextMeasurer()
        val pieHeaderTextStyle = textStyle(MaterialTheme.typography.labelSmall)
        val textStyle = textStyle(MaterialTheme.typography.bodySmall)
        // The drawing lambda is rebuilt only when one of these keys changes, so a new stats list
        // or a theme-driven style change produces a fresh layout.
        val onDraw: (DrawScope.() -> Unit) = remember(textMeasurer, pieHeaderTextStyle, statsList, textStyle) {
            {
                drawRect(
                    color = darkBlue,
                    size = size
                )

                val textLayoutResult = textMeasurer.measure(
                    text = "#",
                    style = pieHeaderTextStyle
                )

                // Measuring a single "#" gives the row height of the header style; all spacing
                // below is a multiple of it, so a larger font scales the whole board.
                lineHeight = textLayoutResult.size.height.toFloat()
                val pieChartSize = pieChartSize(textMeasurer, pieHeaderTextStyle)
                // The split bars span the three pie columns plus half a pie width on each side.
                // With a pie width of 100 the bars run from center-170 to center+170 while the
                // columns sit at center-120, center and center+120.
                val wonLostBarSectionStart = center.x - pieChartSize.width - (pieChartSize.width / 5f) - (pieChartSize.width / 2f)
                val wonLostBarSectionEnd = center.x + pieChartSize.width + (pieChartSize.width / 5f) + (pieChartSize.width / 2f)
                // Running y cursor in pixels; each drawn block adds its own height before the next
                // block uses it.
                var sectionHeight = yPadding * 2
                statsList.forEach { statObject ->
                    val matchesPlayed = statObject.matchesWon + statObject.matchesDrawn + statObject.matchesLost
                    // Degrees per match, so that count times degree sums to 360 over the three
                    // slices. Zero matches gives 0 and every slice gets a zero sweep instead of a
                    // division by zero.
                    val degree = if (matchesPlayed > 0) (360f / matchesPlayed) else 0f
                    val percentages = listOf(statObject.matchesWon, statObject.matchesDrawn, statObject.matchesLost)
                    val startScoreTextMesh = textMeasurer.measure(
                        text = "Start Score: ${statObject.startScore}",
                        style = textStyle
                    )
                    // The x position subtracts half the measured text width from the centre line,
                    // which centres the heading horizontally.
                    drawText(this, textMeasurer, textStyle, "Start Score: ${statObject.startScore}", center.x - (startScoreTextMesh.size.width / 2), sectionHeight)

                    sectionHeight += lineHeight * 2
                    // Example: 3 won, 1 drawn, 0 lost gives degree 90, sweeps of 270, 90 and 0,
                    // and displayed percents of 75, 25 and 0.
                    percentages.forEachIndexed { index, percent ->
                        val arcDegree = (percent * degree)
                        val displayPercent = if (matchesPlayed > 0) ((percent.toFloat() / matchesPlayed) * 100f) else 0f
                        // `percentages` always holds exactly three entries, so only indexes 0 to 2
                        // reach this `when`.
                        val xOffset = when (index) {
                            0 -> {
                                (center.x - pieChartSize.width - (pieChartSize.width / 5f))
                            }
                            1 -> {
                                (center.x)
                            }

                            2 -> {
                                (center.x + pieChartSize.width + (pieChartSize.width / 5f))
                            }

                            else -> {
                                0f
                            }
                        }

                        drawPieChartSection(
                            canvas = this,
                            textMeasurer = textMeasurer,
                            textStyle = pieHeaderTextStyle,
                            xStart = xOffset,
                            yStart = sectionHeight,
                            title = titles[index],
                            value = percent,
                            valuePercent = displayPercent,
                            sweepAngle = arcDegree,
                            pieChartSize = pieChartSize,
                            pieChartColour = colors[index]
                        )
                    }

                    // Moves past the pie charts plus three rows reserved for their titles and
                    // values.
                    sectionHeight += pieChartSize.height + (3 * lineHeight)

                    // match stats
                    drawWonLostSplitBarSection(
                        canvas = this,
                        textMeasurer = textMeasurer,
                        textStyle = pieHeaderTextStyle,
                        xMarginStart = wonLostBarSectionStart,
                        xMarginEnd = wonLostBarSectionEnd,
                        yAxisStart = sectionHeight,
                        wonValue = statObject.setsWon,
                        centreText = "Sets",
                        lostValue = statObject.setsLost
                    )

                    sectionHeight += 5 * lineHeight
                    // total legs stat
                    drawWonLostSplitBarSection(
                        canvas = this,
                        textMeasurer = textMeasurer,
                        textStyle = pieHeaderTextStyle,
                        xMarginStart = wonLostBarSectionStart,
                        xMarginEnd = wonLostBarSectionEnd,
                        yAxisStart = sectionHeight,
                        wonValue = statObject.legsWon,
                        centreText = "Legs",
                        lostValue = statObject.legsLost
                    )
                    sectionHeight += 5 * lineHeight


                    // score stats
                    val maxScoreValues = listOf(statObject.oneEightiesHit, statObject.oneFortyPlusHit, statObject.oneHundredPlusHit, statObject.sixtyPlusHit).max()
                    // The 180 and 140+ bars are drawn only for start scores of 201 or more.
                    // `SetHeight` adds six extra rows under the same condition, which matches the
                    // two 3-row steps in this block.
                    if (statObject.startScore >= 201) {
                        // A non-zero numerator guarantees maxScoreValues is above zero, so there
                        // is no 0/0. Each bar is its own count's share of the largest count.
                        val totalMaxValue = if (statObject.oneEightiesHit > 0) (statObject.oneEightiesHit / maxScoreValues.toFloat()) * 100f else 0f

                        drawQuantitySplitBarSection(
                            canvas = this,
                            textMeasurer = textMeasurer,
                            textStyle = pieHeaderTextStyle,
                            xMarginStart = wonLostBarSectionStart,
                            xMarginEnd = wonLostBarSectionEnd,
                            yAxisStart = sectionHeight,
                            title = "180s",
                            value = statObject.oneEightiesHit,
                            percent = totalMaxValue
                        )

                        sectionHeight += 3f * lineHeight
                        // Example: counts of 2, 5, 10 and 20 for 180s, 140+, 100+ and 60+ give bar
                        // percents of 10, 25, 50 and 100.
                        drawQuantitySplitBarSection(
                            canvas = this,
                            textMeasurer = textMeasurer,
                            textStyle = pieHeaderTextStyle,
                            xMarginStart = wonLostBarSectionStart,
                            xMarginEnd = wonLostBarSectionEnd,
                            yAxisStart = sectionHeight,
                            title = "140+",
                            value = statObject.oneFortyPlusHit,
                            percent = if (statObject.oneFortyPlusHit > 0) (statObject.oneFortyPlusHit / maxScoreValues.toFloat()) * 100f else 0f
                        )

                        sectionHeight += 3f * lineHeight
                    }

                    // This ratio is computed from oneHundredPlusHit for the 100+ bar.
                    val totalMaxValue = if (statObject.oneHundredPlusHit > 0) (statObject.oneHundredPlusHit / maxScoreValues.toFloat()) * 100f else 0f
                    drawQuantitySplitBarSection(
                        canvas = this,
                        textMeasurer = textMeasurer,
                        textStyle = pieHeaderTextStyle,
                        xMarginStart = wonLostBarSectionStart,
                        xMarginEnd = wonLostBarSectionEnd,
                        yAxisStart = sectionHeight,
                        title = "100+",
                        value = statObject.oneHundredPlusHit,
                        percent = totalMaxValue
                    )

                    sectionHeight += 3f * lineHeight
                    drawQuantitySplitBarSection(
                        canvas = this,
                        textMeasurer = textMeasurer,
                        textStyle = pieHeaderTextStyle,
                        xMarginStart = wonLostBarSectionStart,
                        xMarginEnd = wonLostBarSectionEnd,
                        yAxisStart = sectionHeight,
                        title = "60+",
                        value = statObject.sixtyPlusHit,
                        percent = if (statObject.sixtyPlusHit > 0) (statObject.sixtyPlusHit / maxScoreValues.toFloat()) * 100f else 0f
                    )

                    sectionHeight += 3f * lineHeight
                    drawJustifiedValueSection(
                        canvas = this,
                        textMeasurer = textMeasurer,
                        textStyle = pieHeaderTextStyle,
                        xAxisStart = wonLostBarSectionStart,
                        xAxisEnd = wonLostBarSectionEnd,
                        yAxis = sectionHeight,
                        title = "Highest Checkout",
                        value = statObject.statHighestCheckOut.toString(),
                    )

                    sectionHeight += 2f * lineHeight
                    // Points per dart times three. For example, 300 points from 18 darts gives
                    // 50.00. When no points are scored the average shows 0 without dividing.
                    val threeDartAverage = statObject.pointsScored.toFloat().let {
                        if (it > 0f)
                            3f * (it / statObject.dartsThrown.toFloat())
                        else
                            0f
                    }
                    drawJustifiedValueSection(
                        canvas = this,
                        textMeasurer = textMeasurer,
                        textStyle = pieHeaderTextStyle,
                        xAxisStart = wonLostBarSectionStart,
                        xAxisEnd = wonLostBarSectionEnd,
                        yAxis = sectionHeight,
                        title = "3 Dart Average",
                        value = decimalFormat(2).format(threeDartAverage),
                    )

                    sectionHeight += 3f * lineHeight
                }
            }
        }

        // The height comes from the LiveData that `SetHeight` fills, so `SetHeight` has to have
        // run for this canvas to get its computed size.
        Canvas(
            modifier = Modifier.height(rememberHeight(height)),
            onDraw = onDraw
        )

        // Cleared on every composition of `Draw`. Afterwards only `SetHeight` can supply a new
        // height.
        height.value = null
    }

    @Composable
    fun SetHeight(statsList: List<X01PlayerStats>) {
        val textMeasurer = rememberTextMeasurer()
        val pieHeaderTextStyle = textStyle(MaterialTheme.typography.labelSmall)
        // Sets the shared `lineHeight` during composition, before the draw lambda runs, using the
        // same style and "#" sample as `Draw`.
        lineHeight = textMeasurer.measure(
            text = "#",
            style = textStyle(MaterialTheme.typography.labelSmall)
        ).size.height.toFloat()

        // Builds a draw lambda that only computes height. The canvas has no size modifier, and its
        // only job is to publish the computed height.
        val onDraw: (DrawScope.() -> Unit) = remember(textMeasurer, pieHeaderTextStyle, statsList) {
            {
                drawRect(
                    color = darkBlue,
                    size = size
                )

                val pieSize = pieChartSize(textMeasurer, pieHeaderTextStyle)
                // Starts from one padding plus the two rows above the first pies, whereas `Draw`
                // starts its cursor at twice `yPadding`.
                var sectionHeight = yPadding + (lineHeight * 2)
                statsList.forEach { statObject ->
                    sectionHeight += pieSize.width + lineHeight + (lineHeight * 28)

                    if (statObject.startScore >= 201) {
                        sectionHeight += lineHeight * 6
                    }
                }

                // `toDp` converts the pixel total using the draw scope's density, so `Draw`
                // receives a size in Dp for its height modifier.
                height.value = sectionHeight.toDp()
            }
        }

        Canvas(
            modifier = Modifier,
            onDraw = onDraw
        )
    }
}
