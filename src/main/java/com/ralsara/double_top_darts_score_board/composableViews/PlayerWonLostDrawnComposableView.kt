/*
 * Draws a won/drawn/lost summary: a centred "Matches Played" title above three pie-chart sections,
 * each sweeping its share of 360 degrees in green, amber or red. SetHeight works out the section
 * size inside an empty canvas and stores the resulting height in Compose state, and Draw uses that
 * height for its square canvas.
 */
package com.ralsara.double_top_darts_score_board.composableViews

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.unit.dp

/**
 * Draw sizes its canvas from height, which stays 0.dp until SetHeight's canvas has drawn; Draw is
 * composed again when it is set, whichever comes first, the stats or that draw.
 */
object PlayerWonLostDrawnComposableView : BaseComposableView() {

  private var height by mutableStateOf(0.dp)

  @Composable
  fun Draw(
    wins: Int,
    draws: Int,
    losses: Int
  ) {

    val labelTextStyle : TextStyle = textStyle(MaterialTheme.typography.titleLarge)

    val titleTextStyle : TextStyle = textStyle(MaterialTheme.typography.headlineMedium)

    val pieChartColorsList = listOf(green, amber, red)
    val statsListLabels = listOf("Won", "Drawn", "Lost")
    val statsList = listOf(wins, draws, losses)

    val measurer = rememberTextMeasurer()

    // Total matches played; the title shows it, and the angle and percent maths divide by it.
    val divisorValue = statsList.sum()

    Canvas(
      modifier = Modifier.size(height),
      onDraw = {

        drawRect(
          color = darkBlue,
          size = size
        )

        var lastYPosition = yPadding

        lineHeight = measurer.measure(text = "#", style = labelTextStyle).size.height.toFloat()

        val sectionSize = pieChartSize(
          textMeasurer = measurer,
          textStyle = labelTextStyle
        )

        val matchesPlayedTitle = "Matches Played: $divisorValue"

        val titleMeasurement = measurer.measure(
          text = matchesPlayedTitle,
          style = titleTextStyle
        )

        val titleXPosition = center.x.minus(titleMeasurement.size.width.div(2F))

        drawText(
          canvas = this,
          textMeasurer = measurer,
          textStyle = titleTextStyle,
          text = matchesPlayedTitle,
          xAxis = titleXPosition,
          yAxis = lastYPosition
        )

        lastYPosition += lineHeight.times(2)

        val oneUnitOfDegrees = if (divisorValue > 0) 360F / divisorValue else 0F

        statsList.forEachIndexed { index, result ->

          val degrees = result * oneUnitOfDegrees

          // With no matches, the angle and percent are both zero. For example, 3 wins, 1 draw and
          // 0 losses give 90 degrees per match, so wins sweep 270 degrees at 75%.
          val percent = if (divisorValue > 0) {
            (result.toFloat() / divisorValue) * 100
          } else {
            0F
          }

          // Section starts are 1.2 section widths apart: with the centre at 500 and a width of 100
          // they are 380, 500 and 620.
          val leftPieChartLeftPadding = when (index) {
            0 -> center.x.minus(sectionSize.width).minus(sectionSize.width.div(5))
            1 -> center.x
            2 -> center.x.plus(sectionSize.width).plus(sectionSize.width.div(5))
            else -> 0F
          }

          // Labels, colours and values are all read at the same index, so the three lists must
          // stay in won, drawn, lost order.
          drawPieChartSection(
            canvas = this,
            textMeasurer = measurer,
            textStyle = labelTextStyle,
            xStart = leftPieChartLeftPadding,
            yStart = lastYPosition,
            title = statsListLabels[index],
            value = statsList[index],
            valuePercent = percent,
            sweepAngle = degrees,
            pieChartSize = sectionSize,
            pieChartColour = pieChartColorsList[index]
          )

        }

      }
    )

  }

  @Composable
  fun SetHeight(
  ) {

    val measurer = rememberTextMeasurer()

    val labelTextStyle = textStyle(MaterialTheme.typography.titleLarge)

    // This is set before the canvas draws, so the height below uses the title-style line height.
    lineHeight = measurer.measure(text = "#", style = textStyle(MaterialTheme.typography.titleLarge)).size.height.toFloat()

    // All the work happens in the draw pass: it sets height to the section height plus yPadding
    // and 4.5 line heights, so lineHeight 40 and yPadding 20 add 200.
    Canvas(
      modifier = Modifier,
      onDraw =  {

        drawRect(
          color = darkBlue,
          size = size
        )

        val sectionSize = pieChartSize(measurer, labelTextStyle)

        var lastYPosition = yPadding
        lastYPosition += lineHeight.times(3)
        lastYPosition += lineHeight.times(1.5F)

        height = (sectionSize.height + lastYPosition).toDp()

      }
    )

  }

}
