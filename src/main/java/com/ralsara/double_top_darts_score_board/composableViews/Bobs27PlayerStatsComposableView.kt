/*
 * Draws a Bob's 27 player statistics panel on a Compose Canvas in two passes. SetHeight measures
 * one text line and adds a fixed-size block to the height for each game type (singles, doubles,
 * trebles) that has darts thrown, then publishes the total through the shared height LiveData.
 * Draw sizes its own Canvas from that value through rememberHeight and lays out each played game
 * top to bottom, passing a running y coordinate through drawStats, which returns the y position
 * where the next block starts. After drawing, Draw sets height back to null, and both passes
 * overwrite the shared lineHeight property.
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
import com.ralsara.double_top_darts_score_board.models.person.Bobs27PlayerStats

/**
 * As a singleton, every panel on screen shares one height value and one lineHeight, so two panels
 * measured at the same time overwrite each other's results.
 */
object Bobs27PlayerStatsComposableView : BaseComposableView() {

	/**
	 * Holds null until a SetHeight canvas has drawn, and Draw sets it back to null after each
	 * drawing pass, so observers see a height only between the two passes.
	 */
	val height: MutableLiveData<Dp?> by lazy { MutableLiveData<Dp?>() }

	@Composable
	fun SetHeight(stats: Bobs27PlayerStats) {
		val textMeasurer: TextMeasurer = rememberTextMeasurer()
		val textStyle = textStyle(MaterialTheme.typography.titleLarge)
		// The assignment runs during composition, before the Canvas draw lambda below, so
		// setHeightCanvasContent reads this freshly measured value.
		lineHeight = textMeasurer.measure(text = "#", style = textStyle).size.height.toFloat()
		// The Canvas uses a plain Modifier and only paints its background; it serves to get a
		// DrawScope, whose density is needed for the px-to-dp conversion and for the pie chart
		// size.
		Canvas(modifier = Modifier) { setHeightCanvasContent(textMeasurer, textStyle, stats, this) }
	}

	private fun setHeightCanvasContent(
		textMeasurer: TextMeasurer,
		textStyle: TextStyle,
		stats: Bobs27PlayerStats,
		drawScope: DrawScope
	) {
		drawScope.drawRect(color = darkBlue, size = drawScope.size)
		val pieChartSize = pieChartSize(textMeasurer = textMeasurer, textStyle = textStyle)
		var currentYAxis = yPadding
		// Each played game counts as 26 line heights plus one pie chart height. For example, with
		// lineHeight 30px and a 200px chart, each block adds 980px, so a player with singles and
		// trebles gets yPadding + 1960px.
		if (stats.singleDartsThrown > 0) currentYAxis += ((((lineHeight * 26) + pieChartSize.height)))
		if (stats.doubleDartsThrown > 0) currentYAxis += ((((lineHeight * 26) + pieChartSize.height)))
		if (stats.trebleDartsThrown > 0) currentYAxis += ((((lineHeight * 26) + pieChartSize.height)))
		// toDp uses the density of this DrawScope, so the published Dp matches the screen the
		// canvas was drawn on.
		height.value = with(drawScope) { currentYAxis.toDp() }
	}

	@Composable
	fun Draw(stats: Bobs27PlayerStats) {
		val textMeasurer: TextMeasurer = rememberTextMeasurer()
		val textStyle: TextStyle = textStyle(MaterialTheme.typography.titleLarge)
		val textStyleSubject: TextStyle = textStyle(MaterialTheme.typography.headlineMedium)
		val textStyleStatsSubject: TextStyle = textStyle(MaterialTheme.typography.headlineSmall)
		// The canvas height comes from the value SetHeight published; rememberHeight decides what
		// happens while that value is null.
		Canvas(modifier = Modifier.height(rememberHeight(height))) {
			drawCanvasContent(
				textMeasurer,
				textStyle,
				stats,
				textStyleSubject,
				textStyleStatsSubject,
				this
			)
		}
	}

	private fun drawCanvasContent(
		textMeasurer: TextMeasurer,
		textStyle: TextStyle,
		stats: Bobs27PlayerStats,
		textStyleSubject: TextStyle,
		textStyleStatsSubject: TextStyle,
		drawScope: DrawScope
	) {
		drawScope.drawRect(color = darkBlue, size = drawScope.size)
		// This overwrites the shared lineHeight with the height of a sample percentage string in
		// the body style, and every later gap in this pass uses it.
		lineHeight = textMeasurer.measure(text = "###.##%", style = textStyle).size.height.toFloat()
		val pieChartSize = pieChartSize(textMeasurer = textMeasurer, textStyle = textStyle)
		var currentYAxis = yPadding
		if (stats.singleDartsThrown > 0) {
			// The heading is centred by starting it half its measured width to the left of the
			// canvas centre.
			with(textMeasurer.measure(text = "Singles Game", style = textStyleSubject)) {
				drawText(
					drawScope,
					textMeasurer,
					textStyleSubject,
					"Singles Game",
					drawScope.center.x - (this.size.width / 2),
					currentYAxis
				)
			}
			currentYAxis += lineHeight * 2
			// An empty subject makes drawStats skip its heading, so the overall figures sit
			// directly under the game title.
			currentYAxis = drawStats(
				canvas = drawScope,
				textMeasurer = textMeasurer,
				textStyleStatsSubject,
				textStyle = textStyle,
				currentYAxis = currentYAxis,
				subject = "",
				dartsThrown = stats.singleDartsThrown,
				hits = stats.singleHits,
				accuracy = stats.singleOverallAccuracy
			)
			// drawStats returns a y at the vertical middle of its pie chart, so adding half the
			// chart height plus one line moves below the chart before the next section starts.
			currentYAxis =
				lineHeight + currentYAxis + (pieChartSize.height / 2)
			currentYAxis = drawStats(
				canvas = drawScope,
				textMeasurer = textMeasurer,
				textStyleStatsSubject,
				textStyle = textStyle,
				currentYAxis = currentYAxis,
				subject = "Highest Match Average",
				dartsThrown = stats.singleHighestDartsThrown,
				hits = stats.singleHighestHits,
				accuracy = stats.singleHighestAccuracy
			)
			currentYAxis =
				lineHeight + currentYAxis + (pieChartSize.height / 2)
			currentYAxis = drawStats(
				canvas = drawScope,
				textMeasurer = textMeasurer,
				textStyleStatsSubject,
				textStyle = textStyle,
				currentYAxis = currentYAxis,
				subject = "Lowest Match Average",
				dartsThrown = stats.singleLowestDartsThrown,
				hits = stats.singleLowestHits,
				accuracy = stats.singleLowestAccuracy
			)
			// A three-line gap separates one game from the next; the trebles block, drawn last,
			// adds no trailing gap.
			currentYAxis = (lineHeight * 3) + currentYAxis
		}
		if (stats.doubleDartsThrown > 0) {
			with(textMeasurer.measure(text = "Doubles Game", style = textStyleSubject)) {
				drawText(
					drawScope,
					textMeasurer,
					textStyleSubject,
					"Doubles Game",
					drawScope.center.x - (this.size.width / 2),
					currentYAxis
				)
			}
			currentYAxis += lineHeight * 2
			currentYAxis = drawStats(
				canvas = drawScope,
				textMeasurer = textMeasurer,
				textStyleStatsSubject,
				textStyle = textStyle,
				currentYAxis = currentYAxis,
				subject = "",
				dartsThrown = stats.doubleDartsThrown,
				hits = stats.doubleHits,
				accuracy = stats.doubleOverallAccuracy
			)
			currentYAxis =
				lineHeight + currentYAxis + (pieChartSize.height / 2)
			currentYAxis = drawStats(
				canvas = drawScope,
				textMeasurer = textMeasurer,
				textStyleStatsSubject,
				textStyle = textStyle,
				currentYAxis = currentYAxis,
				subject = "Highest Match Average",
				dartsThrown = stats.doubleHighestDartsThrown,
				hits = stats.doubleHighestHits,
				accuracy = stats.doubleHighestAccuracy
			)
			currentYAxis =
				lineHeight + currentYAxis + (pieChartSize.height / 2)
			currentYAxis = drawStats(
				canvas = drawScope,
				textMeasurer = textMeasurer,
				textStyleStatsSubject,
				textStyle = textStyle,
				currentYAxis = currentYAxis,
				subject = "Lowest Match Average",
				dartsThrown = stats.doubleLowestDartsThrown,
				hits = stats.doubleLowestHits,
				accuracy = stats.doubleLowestAccuracy
			)
			currentYAxis = (lineHeight * 3) + currentYAxis
		}
		if (stats.trebleDartsThrown > 0) {
			with(textMeasurer.measure(text = "Trebles Game", style = textStyleSubject)) {
				drawText(
					drawScope,
					textMeasurer,
					textStyleSubject,
					"Trebles Game",
					drawScope.center.x - (this.size.width / 2),
					currentYAxis
				)
			}
			currentYAxis += lineHeight * 2
			currentYAxis = drawStats(
				canvas = drawScope,
				textMeasurer = textMeasurer,
				textStyleStatsSubject,
				textStyle = textStyle,
				currentYAxis = currentYAxis,
				subject = "",
				dartsThrown = stats.trebleDartsThrown,
				hits = stats.trebleHits,
				accuracy = stats.trebleOverallAccuracy
			)
			currentYAxis =
				lineHeight + currentYAxis + (pieChartSize.height / 2)
			currentYAxis = drawStats(
				canvas = drawScope,
				textMeasurer = textMeasurer,
				textStyleStatsSubject,
				textStyle = textStyle,
				currentYAxis = currentYAxis,
				subject = "Highest Match Average",
				dartsThrown = stats.trebleHighestDartsThrown,
				hits = stats.trebleHighestHits,
				accuracy = stats.trebleHighestAccuracy
			)
			currentYAxis =
				lineHeight + currentYAxis + (pieChartSize.height / 2)
			currentYAxis = drawStats(
				canvas = drawScope,
				textMeasurer = textMeasurer,
				textStyleStatsSubject,
				textStyle = textStyle,
				currentYAxis = currentYAxis,
				subject = "Lowest Match Average",
				dartsThrown = stats.trebleLowestDartsThrown,
				hits = stats.trebleLowestHits,
				accuracy = stats.trebleLowestAccuracy
			)
		}
		// Clearing the height after drawing means a later SetHeight pass must publish a new value
		// before the next sized Draw.
		height.value = null
	}

	private fun drawStats(
		canvas: DrawScope,
		textMeasurer: TextMeasurer,
		headingTextStyle: TextStyle,
		textStyle: TextStyle,
		currentYAxis: Float,
		subject: String,
		dartsThrown: Int,
		hits: Int,
		accuracy: Float
	): Float {
		var currentYAxis1: Float = currentYAxis
		// This local shadows the shared lineHeight and is an Int pixel height re-measured from the
		// body style, so spacing inside a section does not depend on which pass last set the
		// shared value.
		val lineHeight = textMeasurer.measure("###.##%", textStyle).size.height
		val pieChartSize = pieChartSize(
			textMeasurer = textMeasurer,
			textStyle = textStyle
		)
		// The text columns run 1.7 chart widths on each side of the centre. For example, with
		// centre 540 and chart width 200: leftX = 540 - 200 - 40 - 100 = 200, and rightX = 880.
		val leftX: Float = (canvas.center.x) - (pieChartSize.width) - (pieChartSize.width / 5) - (pieChartSize.width / 2)
		val rightX: Float = canvas.center.x + (pieChartSize.width) + (pieChartSize.width / 5) + (pieChartSize.width / 2)
		// The guard stops a zero-dart section from producing an infinite angle. For example, 9
		// hits from 27 darts gives 360 / 27 × 9 = 120 degrees of sweep.
		val degreePerDartThrown =
			if (dartsThrown > 0) 360f / dartsThrown else 0f
		val totalDegrees =
			if (degreePerDartThrown > 0) {
				(degreePerDartThrown * hits)
			} else {
				0f
			}
		if (subject.isNotEmpty()) {
			with(textMeasurer.measure(subject, headingTextStyle)) {
				drawText(
					canvas,
					textMeasurer,
					headingTextStyle,
					subject,
					canvas.center.x - (this.size.width / 2),
					currentYAxis1
				)
			}
			currentYAxis1 += lineHeight * 2
		}
		drawJustifiedValueSection(
			canvas = canvas,
			textMeasurer = textMeasurer,
			textStyle = textStyle,
			yAxis = currentYAxis1,
			xAxisStart = leftX,
			xAxisEnd = rightX,
			title = "Darts Thrown",
			value = dartsThrown.toString()
		)
		currentYAxis1 += lineHeight * 2
		drawJustifiedValueSection(
			canvas = canvas,
			textMeasurer = textMeasurer,
			textStyle = textStyle,
			yAxis = currentYAxis1,
			xAxisStart = leftX,
			xAxisEnd = rightX,
			title = "Hits",
			value = hits.toString()
		)
		currentYAxis1 += lineHeight * 2
		// The chart is right-aligned so its right edge meets rightX and its top sits at the
		// current y. Its label is the accuracy formatted by decimalFormat(1) with a % sign added.
		drawPieChart(
			canvas = canvas,
			colour = orange,
			sweepAngle = totalDegrees,
			size = pieChartSize,
			xAxis = rightX - (pieChartSize.width),
			yAxis = currentYAxis1,
			textMeasurer = textMeasurer,
			textStyle = textStyle,
			percent = "${decimalFormat(1).format(accuracy)}%"
		)
		// This moves y to half a text line above the middle of the chart, so the Average title
		// lines up with the chart's centre. The value returned is therefore mid-chart, and callers
		// add the remaining space.
		currentYAxis1 += (pieChartSize.height / 2) - (lineHeight / 2)
		// The value is an empty string, so only the Average title is drawn on this row and the
		// percentage inside the chart serves as its figure.
		drawJustifiedValueSection(
			canvas = canvas,
			textMeasurer = textMeasurer,
			textStyle = textStyle,
			yAxis = currentYAxis1,
			xAxisStart = leftX,
			xAxisEnd = rightX,
			title = "Average",
			value = ""
		)
		return currentYAxis1
	}
}
