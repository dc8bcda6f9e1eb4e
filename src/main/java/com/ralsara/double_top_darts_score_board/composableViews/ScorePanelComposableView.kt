/*
 * Draws a player score table on a Compose Canvas, one row per ScorePanelViewModel: value columns
 * are laid out right to left from the right edge, and the player name, with an optional icon,
 * fills the space to their left. Layout state is shared through the LiveData fields, and
 * SetCanvasHeights must set the heights before Draw runs, because Draw reads them with a non-null
 * assertion. After drawing, Draw sets valueWidths and the height it used back to null, so the
 * heights must be set again before the next Draw.
 */
package com.ralsara.double_top_darts_score_board.composableViews

import android.graphics.drawable.BitmapDrawable
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.height
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.MutableLiveData
import com.ralsara.double_top_darts_score_board.R
import com.ralsara.double_top_darts_score_board.system.DoubleTopApplication
import com.ralsara.double_top_darts_score_board.types.ScreenSizeType
import com.ralsara.double_top_darts_score_board.utilities.ScreenSize
import com.ralsara.double_top_darts_score_board.viewModels.scorePanel.ScorePanelViewModel

object ScorePanelComposableView : BaseComposableView() {

    val valueWidths: MutableLiveData<List<Int>> by lazy {MutableLiveData()}
    val scorePanelHeight: MutableLiveData<Dp> by lazy {MutableLiveData()}
    val titleHeight: MutableLiveData<Dp> by lazy {MutableLiveData()}

    /**
     * The gap between value columns in dp depends on the screen size class, and UNSET gives no
     * gap.
     */
    private val valueMargin = when (ScreenSize.get()){
        ScreenSizeType.UNSET -> 0
        ScreenSizeType.NORMAL -> 8
        ScreenSizeType.LARGE -> 12
        ScreenSizeType.EXTRA_LARGE -> 18
    }

    @Composable
    fun Draw(isTitle: Boolean, viewModels: List<ScorePanelViewModel>) {

        val measurer = rememberTextMeasurer()
        val textStyle = when (ScreenSize.get()) {
            ScreenSizeType.NORMAL -> textStyle(MaterialTheme.typography.titleLarge, fontSize = 18.sp)
            else -> textStyle(MaterialTheme.typography.titleLarge)
        }

        // This sets the inherited lineHeight; inside the Canvas a local lineHeight of the same
        // name hides it.
        lineHeight = measurer.measure("#", textStyle).size.height.toFloat()

        // This throws if the chosen height LiveData holds null, for example when SetCanvasHeights
        // has not run or Draw has already reset it.
        Canvas(Modifier.height((if (isTitle) titleHeight else scorePanelHeight).value!!)) {

            // Fill background
            drawRect(darkBlue, size = size)

            val textHeight = measurer.measure("", textStyle).size.height
            val lineHeight = textHeight.times(1.5f)
            var yOffset = if (isTitle) yPadding else 0f
            val margin = 8.dp.toPx()
            val startX = margin
            val endX = size.width - margin
            // Each row advances by its line height plus 8 px, the same step SetCanvasHeights uses
            // to size the panel.
            val boxHeight = lineHeight + 8

            viewModels.forEach { item ->

                // Draw coloured background
                if (!isTitle) drawRect(
                    lightBlue,
                    topLeft = Offset(0f, yOffset),
                    size = Size(size.width, lineHeight)
                )

                val yMid = yOffset + lineHeight / 2
                val textTop = yMid - textHeight / 2

                // Draw stats for this player
                var valueEndX = endX
                item.values.forEach {

                    // Columns are placed right to left and each text is centred in its width. For
                    // example, with endX 392, width 60 and text 20 px wide, valueStartX is 332 and
                    // textLeft is 352; at NORMAL size and density 1, the next column then ends at
                    // 324.
                    val valueStartX = valueEndX - it.width
                    val textLength = measurer.measure(it.text, textStyle).size.width
                    val textLeft = valueStartX + it.width / 2 - textLength / 2

                    drawText(this, measurer, textStyle, it.text, textLeft, textTop, it.textColour)

                    valueEndX = valueStartX - valueMargin.dp.toPx()
                }

                // Draw player name
                val playerStats = item.playerName
                val playerNameLength = measurer.measure(playerStats, textStyle).size.width
                val textOuterMargin = 4

                // Only a non-transparent icon is drawn, and it is cast to BitmapDrawable. The name
                // then starts after the bitmap width plus 24 px.
                val textStartX = if (item.playerIcon != R.drawable.transparent) {

                    val iconSpace = 24
                    val drawableRes = DoubleTopApplication.instance.resources.getDrawable(
                        item.playerIcon,
                        null
                    )
                    val bitmap = (drawableRes as BitmapDrawable).bitmap

                    drawImage(
                        bitmap.asImageBitmap(), Offset(
                            startX,
                            yMid - bitmap.height / 2
                        )
                    )
                    startX + (bitmap.width + iconSpace)

                } else startX

                // Being at the oche takes priority over throwing first, so such a player is yellow
                // even when also throwing first.
                val color = if (item.isAtTheOche) yellow else if (item.isThrowingFirst) green else white

                // The last argument passes the left edge of the leftmost value column, less 4 px,
                // as an extra bound on the name text.
                drawText(this, measurer, textStyle, playerStats, textStartX, textTop, color, valueEndX - textOuterMargin)

                yOffset += boxHeight
            }
        }

        valueWidths.value = null

        if (isTitle) titleHeight.value = null
        else scorePanelHeight.value = null
    }

    // Records the widest measured text of each value column
    @Composable
    fun SetValueWidths(viewModels: List<ScorePanelViewModel>) {

        val textMeasurer = rememberTextMeasurer()
        val textStyle = textStyle(MaterialTheme.typography.titleLarge)

        Canvas(Modifier) {

            // Values are matched across rows by position. Rows [30, 50] and [40, 20, 10] give [40,
            // 50, 10], and a longer row appends new columns.
            val widthList = mutableListOf<Int>()

            viewModels.forEach { item ->
                var index = 0
                item.values.forEach {
                    val width = textMeasurer.measure(it.text, textStyle).size.width

                    if (widthList.size >= index + 1) {
                        if (width > widthList[index]) widthList[index] = width
                    } else widthList.add(width)

                    index++
                }
            }

            valueWidths.value = widthList
        }
    }

    @Composable
    fun SetCanvasHeights(playerScorePanelViewModels: List<ScorePanelViewModel>) {

        val textStyle = textStyle(MaterialTheme.typography.titleLarge)
        val textMeasurer = rememberTextMeasurer()

        Canvas(Modifier) {

            // With a text height of 20 px the line height is 30. Three players then give pHeight
            // 114, so the panel is 122 px and the title 38 px, each converted to dp.
            val lineHeight = textMeasurer.measure("", textStyle).size.height.times(1.5f)

            var pHeight = 0f
            for (i in playerScorePanelViewModels.indices) pHeight += lineHeight + 8
            val margin = 8
            titleHeight.value = (lineHeight + margin).toDp()
            scorePanelHeight.value = (pHeight + margin).toDp()
        }
    }
}
