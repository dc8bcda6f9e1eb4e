/*
 * Lays out a match statistics table on a Compose canvas in two passes. SetCanvasHeight draws
 * nothing visible: in an empty canvas it sizes the title column to the widest row title, picks a
 * rival column count from the screen size, splits the remaining width among those columns and
 * publishes the table height. Draw reads that height and both stored widths to paint the rows, so
 * SetCanvasHeight's canvas must have drawn first.
 */
package com.ralsara.double_top_darts_score_board.composableViews

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.unit.Dp
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.ralsara.double_top_darts_score_board.models.match.MatchData
import com.ralsara.double_top_darts_score_board.types.ScreenSizeType
import com.ralsara.double_top_darts_score_board.utilities.ScreenSize

object MatchStatsComposableView : BaseComposableView() {

  /**
   * Widest row title plus twice TITLE_COLUMN_END_PADDING, then the width of each rival column;
   * written only in SetCanvasHeight's draw pass and read by Draw.
   */
  private var titleColumnWidth = 0F
  private var columnWidth = 0F
  private const val TITLE_COLUMN_END_PADDING = 32
  private const val COLUMN_HORIZONTAL_PADDING = 8

  /**
   * Zero until SetCanvasHeight draws; callers only see it through the read-only LiveData.
   */
  private val _maximumRivalCount : MutableLiveData<Int> = MutableLiveData(0)
  val maximumRivalCount : LiveData<Int> get() = _maximumRivalCount

  val height: MutableLiveData<Dp> by lazy { MutableLiveData<Dp>() }

  @Composable
  fun Draw(stats: List<MatchData>){

    val measurer = rememberTextMeasurer()

    val style = textStyle(MaterialTheme.typography.titleLarge)

    stats.first().columnData.size

    // Throws if SetCanvasHeight has not set height yet; since the size modifier gets one Dp, the
    // canvas is square.
    var canvasHeight = height.value!!

    Canvas(
      modifier = Modifier.size(canvasHeight),
      onDraw = onDraw@{

        lineHeight = measurer.measure(text = "###.##%", style = style).size.height.toFloat()

        drawRect(color = darkBlue, size = size)

        var lastYPosition = yPadding

        stats.forEachIndexed { rowIndex, matchData ->

          with (matchData) {

            // Reassigned per column; the rectangle height uses the latest measurement
            var lastMeasurement = measurer.measure(rowTitle, style)

            // Right-aligns each title to end TITLE_COLUMN_END_PADDING before the first column:
            // titleColumnWidth 200 and a 100-wide title give x = 68.
            val titleXPosition = titleColumnWidth - lastMeasurement.size.width - TITLE_COLUMN_END_PADDING

            drawText(
              this@onDraw,
              measurer,
              style,
              rowTitle,
              titleXPosition,
              lastYPosition
            )

            var lastXPosition = titleColumnWidth

            for (columnIndex in columnData.indices) {

              val rectangleY = lastYPosition - 8F
              val rectangleWidth = columnWidth - COLUMN_HORIZONTAL_PADDING.toFloat()
              val rectangleHeight = lastMeasurement.size.height + 18F

              if (rowIndex > 0) {
                drawRect(
                  lightBlue,
                  topLeft = Offset(lastXPosition, rectangleY),
                  size = Size(rectangleWidth, rectangleHeight))
              }

              val text = columnData[columnIndex]

              lastMeasurement = measurer.measure(text, style)

              val measuredTextWidth = lastMeasurement.size.width

              // Text too wide for its box starts 16 in; otherwise it is centred, so columnWidth
              // 394 and text 100 give lastXPosition + 147.
              val textStartXPosition = if (measuredTextWidth >= columnWidth - COLUMN_HORIZONTAL_PADDING) { lastXPosition + 16}
                else{ lastXPosition + (columnWidth / 2) - (measuredTextWidth / 2)}

              drawText(
                this@onDraw,
                measurer,
                style,
                columnData[columnIndex],
                textStartXPosition,
                lastYPosition,
                style.color,
                textStartXPosition + columnWidth - COLUMN_HORIZONTAL_PADDING
              )

              // Boxes are columnWidth - 8 wide but columns step by columnWidth + 8, leaving a
              // 16-wide gap between boxes.
              lastXPosition += columnWidth + COLUMN_HORIZONTAL_PADDING

            }

            // Rows step by 1.5 line heights, the same factor SetCanvasHeight uses to size the
            // canvas.
            lastYPosition += (lineHeight.times(1.5F))

          }

        }

      }
    )

  }

  @Composable
  fun SetCanvasHeight(stats: List<MatchData>){

    val measurer = rememberTextMeasurer()

    val style = textStyle(MaterialTheme.typography.titleLarge)

    lineHeight = measurer.measure(text = "#", style = textStyle(MaterialTheme.typography.titleLarge)).size.height.toFloat()

    // Resetting to zero stops titles from an earlier stats list from keeping the title column
    // wide.
    titleColumnWidth = 0F
    columnWidth = 0F
    _maximumRivalCount.value = 0

    Canvas(
      modifier = Modifier,
      onDraw = {

        for (stat in stats) {

          val rowTitleMeasurement = measurer.measure(stat.rowTitle, style)

          // The widest title therefore starts 32 from the left edge once Draw right-aligns it.
          val minimumTitleWidth = rowTitleMeasurement.size.width + TITLE_COLUMN_END_PADDING.times(2)

          if (minimumTitleWidth > titleColumnWidth){
            titleColumnWidth = minimumTitleWidth.toFloat()
          }

        }

        _maximumRivalCount.value =  when (ScreenSize.get()){

          // The count feeds the split below: on a NORMAL screen 1000 wide with a 200-wide title
          // column, each column gets 800 / 2 - (8 - 2) = 394.
          ScreenSizeType.UNSET -> 0

          ScreenSizeType.NORMAL -> 2

          ScreenSizeType.LARGE -> 3

          ScreenSizeType.EXTRA_LARGE -> 4

        }

        val availableWidth = size.width - titleColumnWidth

        val nextComputedWidth = availableWidth.div(_maximumRivalCount.value!!) - COLUMN_HORIZONTAL_PADDING.minus(_maximumRivalCount.value!!)

        columnWidth = nextComputedWidth

        height.value = lineHeight.times(stats.size.toFloat())
          .times(1.5F)
          .plus(yPadding)
          .toDp()

      }
    )
  }

}
