/*
 * Draws an endlessly spinning loading indicator: a faint full ring with a brighter 45-degree arc
 * that sweeps around it once per second. Draw owns the animation clock and passes each frame's
 * angle to drawSegment, which paints one arc of the ring at a diameter fixed by the screen size
 * class.
 */
package com.ralsara.double_top_darts_score_board.composableViews

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.dp

import com.ralsara.double_top_darts_score_board.types.ScreenSizeType
import com.ralsara.double_top_darts_score_board.utilities.ScreenSize

object ProgressAnimationComposableView: BaseComposableView()
{
    /**
     * Evaluated once, when the object is first used, so a later change in screen size class does
     * not resize the ring; extra large is checked before large, and anything else gets 42dp.
     */
    private val progressBarDiameter = if(ScreenSizeType.isExtraLargeSize(ScreenSize.get())) 72.dp
                                        else if(ScreenSizeType.isLargeSize(ScreenSize.get())) 56.dp
                                            else 42.dp
    /**
     * Given in raw pixels, not dp, so the ring is 12 pixels thick whatever its diameter.
     */
    private const val PROGRESS_BAR_STROKE_WIDTH = 12f

    @Composable
    fun Draw()
    {
        val infiniteTransition = rememberInfiniteTransition(label = "progressBarTransition")
        // Rises linearly from 0 to 360 over 1000 ms and then restarts, giving one full turn per
        // second at constant speed.
        val rotationAngle by infiniteTransition.animateFloat(
            initialValue = 0f,
            targetValue = 360f,
            animationSpec = infiniteRepeatable(
            animation = tween(1000, easing = LinearEasing)
        ),
            label = "progressBarRotation"
        )
        Canvas(modifier = Modifier.size(180.dp)) {
            drawRect(transparent, size = size)
            val x = center.x
            // This is the ring's top edge, not its centre: on the 180dp canvas it sits 45dp down,
            // so a 42dp ring spans 45dp to 87dp.
            val y = center.y / 2f
            drawSegment(transparentColour(white, 0.2f), 0f, 360f, x, y)
            // Drawn after the faint full ring so that the moving arc paints over it.
            drawSegment(white, rotationAngle, 45f, x, y)
        }
    }

    private fun DrawScope.drawSegment(colour: Color, startAngle: Float, spanAngle: Float, x: Float, y: Float)
    {
        drawArc(color = colour,
                startAngle = startAngle,
                sweepAngle = spanAngle,
                useCenter = false,
                topLeft = Offset(x - progressBarDiameter.toPx() / 2f, y),
                size = Size(progressBarDiameter.toPx(), progressBarDiameter.toPx()),
                style = Stroke(PROGRESS_BAR_STROKE_WIDTH))
    }
}
