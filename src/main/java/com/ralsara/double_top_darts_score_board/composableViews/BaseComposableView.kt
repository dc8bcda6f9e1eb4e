/*
 * Draws the score board's statistics onto a Compose canvas: labelled rows, two-colour progress
 * bars, won/lost bars and percentage pie charts. Each public section method measures its strings
 * with the TextMeasurer to work out left, right or centred positions, then paints through
 * drawText. drawText rebuilds the style with the wanted colour and passes it to a private
 * overload, which lays the text out inside a fixed box and paints it. The colour fields read app
 * resources through DoubleTopApplication.instance at construction, so that instance must exist
 * before any subclass is built. The public lineHeight field must be set before drawPieChartSection
 * is called, because that method uses it for spacing.
 */
package com.ralsara.double_top_darts_score_board.composableViews

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.colorspace.ColorSpaces
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Fill
import androidx.compose.ui.graphics.drawscope.withTransform
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextMeasurer
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.lifecycle.LiveData
import com.ralsara.double_top_darts_score_board.R
import com.ralsara.double_top_darts_score_board.system.DoubleTopApplication
import java.math.RoundingMode
import java.text.DecimalFormat
import kotlin.math.ceil
import kotlin.math.roundToInt

open class BaseComposableView {
    /**
     * Only drawPieChartSection reads this field; at its default of zero, that method places the
     * pie chart's top at the same y as its title text.
     */
    var lineHeight = 0f

    /**
     * Resolved once, when the view is constructed, from the application's colour resources.
     */
    val darkBlue = Color(DoubleTopApplication.instance.getColor(R.color.dark_blue))
    val lightBlue = Color(DoubleTopApplication.instance.getColor(R.color.light_blue))
    /**
     * Color(Int) reads the value as ARGB, so zero is fully transparent black.
     */
    val transparent = Color(0)
    val white = Color(DoubleTopApplication.instance.getColor(R.color.white))
    /**
     * These colours are fixed 0–255 RGBA values rather than resource colours.
     */
    val green = Color(0,154,23, 255)
    val red = Color(255,0,0, 255)
    val amber = Color(255,190,0, 255)
    val yellow = Color(255,255,0, 255)
    val orange = Color(255,165,0, 255)
    val yPadding = 14f
    /**
     * Sets the thickness of the split bars, and the section methods also use it as vertical
     * spacing around them.
     */
    private val strokeWidth = 20f

    /**
     * Draws one horizontal bar as two segments at yAxis: startXAxis to split in startColour, then
     * split to endXAxis in endColour. If split equals startXAxis, the first segment has no length
     * and the whole bar shows endColour.
     */
    private fun drawSplitBar(
        canvas: DrawScope,
        startColour: Color,
        endColour: Color,
        startXAxis: Float,
        split: Float,
        endXAxis: Float,
        yAxis: Float
    ) {
        // A linear gradient between two identical colours paints a solid colour.
        canvas.drawLine(
            brush = Brush.linearGradient(listOf(startColour, startColour)),
            start = Offset(startXAxis, yAxis),
            end = Offset(split, yAxis),
            strokeWidth = strokeWidth,
        )

        canvas.drawLine(
            brush = Brush.linearGradient(listOf(endColour, endColour)),
            start = Offset(split, yAxis),
            end = Offset(endXAxis, yAxis),
            strokeWidth = strokeWidth,
        )
    }

    /**
     * Builds a pattern of "#", then "." and one "#" per decimal place; for example, 2 gives "#.##"
     * and 0 gives "#". Optional digits drop trailing zeros, so 12.5 with two places prints "12.5".
     */
    fun decimalFormat(decimalPlaces: Int): DecimalFormat {
        var decimalFormat = "#"
        if (decimalPlaces != 0) {
            decimalFormat += "."
            for (i in 0..<decimalPlaces) {
                decimalFormat += "#"
            }
        }

        // FLOOR rounds toward negative infinity, so 12.789 with two places prints "12.78" and 49.9
        // with none prints "49".
        return DecimalFormat(decimalFormat).apply {
            roundingMode = RoundingMode.FLOOR
        }
    }

    /**
     * Draws title flush left at xAxisStart and value flush right, ending exactly at xAxisEnd, on
     * the same row.
     */
    fun drawJustifiedValueSection(canvas: DrawScope,
                                  textMeasurer: TextMeasurer,
                                  textStyle: TextStyle,
                                  yAxis: Float,
                                  xAxisStart: Float,
                                  xAxisEnd: Float,
                                  title: String,
                                  value: String) {
        drawText(canvas, textMeasurer, textStyle, title, xAxisStart, yAxis)

        // The value is measured with the style it is drawn with, so the right edge lines up; the
        // colour change made inside drawText does not alter the width.
        val temp = textMeasurer.measure(value, textStyle)

        drawText(canvas, textMeasurer, textStyle, value, xAxisEnd - temp.size.width, yAxis)
    }

    /**
     * Fills a faint full disc as the background. It then draws a solid wedge that starts at 270°,
     * which is 12 o'clock because angles run clockwise from 3 o'clock, and sweeps sweepAngle
     * clockwise. Finally it centres percent inside the bounding box.
     */
    fun drawPieChart(canvas: DrawScope,
                     colour: Color,
                     sweepAngle: Float,
                     size: Size,
                     xAxis: Float,
                     yAxis: Float,
                     textMeasurer: TextMeasurer,
                     textStyle: TextStyle,
                     percent: String) {
        canvas.drawArc(
            color = transparentColour(colour),
            startAngle = 0f,
            sweepAngle = 360f,
            topLeft = Offset(xAxis, yAxis),
            size = size,
            useCenter = true,
            style = Fill
        )

        canvas.drawArc(
            color = colour,
            startAngle = 270f,
            sweepAngle = sweepAngle,
            topLeft = Offset(xAxis, yAxis),
            size = size,
            useCenter = true,
            style = Fill
        )

        val temp = textMeasurer.measure(percent, textStyle)

        // Centring example: a 100×100 box at (10, 20) with 40×20 text puts the text at (10+50−20,
        // 20+50−10) = (40, 60).
        drawText(canvas, textMeasurer, textStyle, percent,
            xAxis + ((size.width / 2) - (temp.size.width / 2)),
            yAxis + ((size.height / 2) - (temp.size.height / 2))
        )
    }

    /**
     * Centres "title: value" horizontally on xStart at yStart and centres the pie on xStart, 1.5
     * lineHeight lower. sweepAngle is taken as given; it is not derived from valuePercent.
     */
    fun drawPieChartSection(canvas: DrawScope,
                            textMeasurer: TextMeasurer,
                            textStyle: TextStyle,
                            xStart: Float,
                            yStart: Float,
                            title: String,
                            value: Int,
                            valuePercent: Float,
                            sweepAngle: Float,
                            pieChartSize: Size,
                            pieChartColour: Color) {
        val totalText = "$title: $value"
        val totalTempVal = textMeasurer.measure(totalText, textStyle)

        drawText(canvas, textMeasurer, textStyle, totalText,
            xStart - (totalTempVal.size.width / 2), yStart)

        drawPieChart(canvas,
            pieChartColour,
            sweepAngle,
            pieChartSize,
            xStart - (pieChartSize.width / 2),
            yStart + (lineHeight * 1.5f),
            textMeasurer,
            textStyle,
            "${decimalFormat(1).format(valuePercent)}%"
        )
    }

    /**
     * Lays out title on the left and value on the right, then a yellow bar beneath them that is
     * solid up to percent and faded after it.
     */
    fun drawQuantitySplitBarSection(canvas: DrawScope,
                                    textMeasurer: TextMeasurer,
                                    textStyle: TextStyle,
                                    yAxisStart: Float,
                                    xMarginStart: Float,
                                    xMarginEnd: Float,
                                    title: String,
                                    value: Int,
                                    percent: Float) {
        // Measures a fixed placeholder so the row height does not depend on the actual strings;
        // this local value hides the lineHeight field.
        val temp = textMeasurer.measure("###.##%", textStyle)
        val lineHeight = temp.size.height

        drawText(canvas, textMeasurer, textStyle, title, xMarginStart, yAxisStart)

        drawText(canvas, textMeasurer, textStyle, value.toString(),xMarginEnd -
                textMeasurer.measure(value.toString(), textStyle).size.width, yAxisStart)

        // Split example: percent 25 with margins 100 to 500 gives 0.25·400+100 = 200. A percent of
        // zero or below puts the split at the start, so the whole bar is faded.
        drawSplitBar(
            canvas,
            startColour = yellow,
            endColour = transparentColour(yellow),
            xMarginStart,
            if (percent > 0)
                (percent / 100 * (xMarginEnd - xMarginStart) + xMarginStart)
            else
                xMarginStart,
            xMarginEnd,
            ((lineHeight + strokeWidth) + yAxisStart)
        )
    }

    /**
     * Paints a single line of text in a box whose height is the measured text height. The width is
     * the measured text width, or xAxisEnd − xAxis when xAxisEnd is given. In that case, text
     * longer than the box is ellipsised. The value −1f means "no end", so it cannot be used as a
     * real coordinate.
     */
    fun drawText(
        canvas: DrawScope,
        textMeasurer: TextMeasurer,
        textStyle: TextStyle,
        text: String,
        xAxis: Float,
        yAxis: Float,
        textColour: Color = white,
        xAxisEnd: Float = -1f
    ) {
        val width = if (xAxisEnd == -1f)
            textMeasurer.measure(text, textStyle).size.width.toFloat()
        else
            xAxisEnd - xAxis

        val lineHeight = textMeasurer.measure(text, textStyle).size.height.toFloat()

        // Null keeps the caller's font size in the rebuilt style.
        val fontSize: TextUnit? = null

        drawText(
            canvas = canvas,
            size = Size(width, lineHeight),
            textMeasurer = textMeasurer,
            textStyle = this.textStyle(textStyle, textColour, fontSize),
            offset = Offset(xAxis, yAxis),
            text = AnnotatedString(text)
        )
    }

    // Lays the text out within the given size (or the canvas space left past the offset)
    // and paints it at the offset, clipped to its bounds when it overflows.
    private fun drawText(
        canvas: DrawScope,
        textMeasurer: TextMeasurer,
        size: Size,
        maxLines: Int = 1,
        overflow: TextOverflow = TextOverflow.Ellipsis,
        softWrap: Boolean = true,
        textStyle: TextStyle,
        text: AnnotatedString,
        offset: Offset,
        blendMode: BlendMode = DrawScope.DefaultBlendMode
    ) {
        // When a size is given, the minimum and maximum are both ceil of that size, so the layout
        // is exactly that box; for example, a width of 57.2 becomes 58. Otherwise the text may use
        // anything from zero up to the canvas space left past the offset.
        val layoutResult = textMeasurer.measure(
            text = text,
            style = textStyle,
            overflow = overflow,
            softWrap = softWrap,
            maxLines = maxLines,
            constraints = Constraints(
                minWidth = if (size != Size.Unspecified && !size.width.isNaN())
                    ceil(size.width).roundToInt()
                else
                    0,

                maxWidth = if (size != Size.Unspecified && !size.width.isNaN())
                    ceil(size.width).roundToInt()
                else
                    ceil(canvas.drawContext.size.width - offset.x).roundToInt(),

                minHeight = if (size != Size.Unspecified && !size.height.isNaN())
                    ceil(size.height).roundToInt()
                else
                    0,

                maxHeight = if (size != Size.Unspecified && !size.height.isNaN())
                    ceil(size.height).roundToInt()
                else
                    ceil(canvas.drawContext.size.height - offset.y).roundToInt(),
            ),
            layoutDirection = canvas.layoutDirection,
            density = canvas,
        )

        // The translate makes the layout's origin the offset. Clipping is applied only when the
        // text overflowed and overflow is not Visible, so ellipsised text stays inside its box.
        canvas.withTransform({
            translate(offset.x, offset.y)
            if (layoutResult.hasVisualOverflow &&
                layoutResult.layoutInput.overflow != TextOverflow.Visible) {
                val width = layoutResult.size.width.toFloat()
                val height = layoutResult.size.height.toFloat()
                clipRect(right = width, bottom = height)
            }
        }) {
            // The measurer hands back a cached layout for the same text in another colour, so the
            // style's colour is painted explicitly.
            layoutResult.multiParagraph.paint(drawContext.canvas, color = textStyle.color, blendMode = blendMode)
        }
    }

    /**
     * Draws four rows. The first has "Won" on the left, centreText centred on the canvas centre
     * rather than between the margins, and "Lost" on the right. The second holds the counts, the
     * third a green/red bar, and the fourth the floored percentages.
     */
    fun drawWonLostSplitBarSection(canvas: DrawScope,
                                   textMeasurer: TextMeasurer,
                                   textStyle: TextStyle,
                                   yAxisStart: Float,
                                   xMarginStart: Float,
                                   xMarginEnd: Float,
                                   wonValue: Int,
                                   centreText: String,
                                   lostValue: Int) {

        val temp = textMeasurer.measure("###.##%", textStyle)
        val lineHeight = temp.size.height
        // This holds the span between the margins and serves as the bar's width.
        val xAxisEnd = xMarginEnd - xMarginStart

        drawText(canvas, textMeasurer, textStyle, "Won", xMarginStart, yAxisStart)

        drawText(canvas, textMeasurer, textStyle, "Lost",
            xMarginEnd - textMeasurer.measure("Lost", textStyle).size.width, yAxisStart)

        val centreTextTemp = textMeasurer.measure(centreText, textStyle)

        drawText(canvas, textMeasurer, textStyle, centreText,
            canvas.center.x - (centreTextTemp.size.width / 2), yAxisStart)
        
        drawText(canvas, textMeasurer, textStyle, wonValue.toString(),
            xMarginStart, yAxisStart + lineHeight)

        drawText(canvas, textMeasurer, textStyle, lostValue.toString(),
            xMarginEnd - textMeasurer.measure(lostValue.toString(), textStyle).size.width,
            yAxisStart + lineHeight)

        val total = (wonValue + lostValue).toFloat()
        // Example: 3 won and 1 lost gives a total of 4, so 75% and 25%; with margins 100 to 500,
        // the split lands at 0.75·400+100 = 400. With no games at all, both sides get 50% and
        // faded colours, so the bar shows an even, neutral split.
        val wonPercent = if ((wonValue + lostValue) > 0) (wonValue / total) * 100f else 50f
        val lostPercent = if ((wonValue + lostValue) > 0) (lostValue / total) * 100f else 50f

        drawSplitBar(
            canvas,
            startColour = if ((wonValue + lostValue) > 0) green else transparentColour(green),
            endColour = if ((wonValue + lostValue) > 0) red else transparentColour(red),
            xMarginStart,
            ((wonPercent / 100) * xAxisEnd) + xMarginStart,
            xMarginEnd,
            ((yAxisStart + lineHeight) + (lineHeight + strokeWidth))
        )

        // Percentages are drawn at 2·lineHeight + 2·strokeWidth, which leaves a 10-pixel gap below
        // the bar. Flooring can make the pair sum to less than 100: 2 won and 1 lost shows "66%"
        // and "33%".
        drawText(canvas, textMeasurer, textStyle, "${decimalFormat(0).format(wonPercent)}%",
            xMarginStart, yAxisStart + ((lineHeight * 2) + (strokeWidth * 2)))

        val text = "${decimalFormat(0).format(lostPercent)}%"

        drawText(canvas, textMeasurer, textStyle, text,
            xMarginEnd - textMeasurer.measure(text, textStyle).size.width,
            yAxisStart + ((lineHeight * 2) + (strokeWidth * 2)))
    }

    /**
     * Returns a square whose side is the width of six placeholder characters in this style, so the
     * pie scales with the font.
     */
    fun pieChartSize(textMeasurer: TextMeasurer,
                     textStyle: TextStyle): Size {
        val tempVal = textMeasurer.measure("######", textStyle)

        return Size(tempVal.size.width.toFloat(), tempVal.size.width.toFloat())
    }

    /**
     * The height SetHeight last supplied. Draw clears [height] once it has read it, so a
     * recomposition after the clear gets the remembered value.
     */
    @Composable
    fun rememberHeight(height: LiveData<out Dp?>): Dp {
        // A remembered one-element array keeps the last height across recompositions, and writing
        // to it does not trigger another recomposition.
        val lastHeight = remember { arrayOfNulls<Dp>(1) }
        height.value?.let { lastHeight[0] = it }
        // If height has never held a non-null value while this composable is in the composition,
        // the !! throws NullPointerException.
        return lastHeight[0]!!
    }

    /**
     * Copies every listed attribute of textStyle except three: the colour becomes textColour,
     * fontSize replaces the size when it is non-null, and the background is forced to Unspecified.
     */
    fun textStyle(textStyle: TextStyle, textColour: Color = white, fontSize: TextUnit? = null): TextStyle =
        TextStyle(
            color = textColour,
            fontSize = fontSize ?: textStyle.fontSize,
            fontWeight = textStyle.fontWeight,
            fontStyle = textStyle.fontStyle,
            textAlign = textStyle.textAlign,
            lineHeight = textStyle.lineHeight,
            fontFamily = textStyle.fontFamily,
            textDecoration = textStyle.textDecoration,
            fontSynthesis = textStyle.fontSynthesis,
            fontFeatureSettings = textStyle.fontFeatureSettings,
            letterSpacing = textStyle.letterSpacing,
            baselineShift = textStyle.baselineShift,
            textGeometricTransform = textStyle.textGeometricTransform,
            localeList = textStyle.localeList,
            background = Color.Unspecified,
            shadow = textStyle.shadow,
            textDirection = textStyle.textDirection,
            textIndent = textStyle.textIndent,
            platformStyle = textStyle.platformStyle,
            lineHeightStyle = textStyle.lineHeightStyle,
            lineBreak = textStyle.lineBreak,
            hyphens = textStyle.hyphens,
            textMotion = textStyle.textMotion,
            drawStyle = textStyle.drawStyle
        )


    /**
     * Keeps the RGB channels and replaces the alpha rather than multiplying it; for example, green
     * becomes (0, 154, 23) at 40% opacity.
     */
    fun transparentColour(colour: Color, alpha: Float = 0.4f): Color {
        return Color(
            red = colour.red,
            green = colour.green,
            blue = colour.blue,
            alpha = alpha,
            colorSpace = ColorSpaces.Srgb
        )
    }
}
