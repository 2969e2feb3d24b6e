/*
 * Draws one of a pair's points as a filled circle through the drawer's draw scope, at coordinates
 * the caller has already given in canvas pixels.
 */
package cz.alrevia.appgraph.charts.doublePointChart

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import cz.alrevia.appgraph.charts.common.BasicChartDrawer

/**
 * A filled circle drawn at a data point
 */
data class PointStyle(
    val color: Color,
    val radius: Dp = 5.dp,
) {
    fun drawToCanvas(x: Float, y: Float, basicChartDrawer: BasicChartDrawer) {
        with(basicChartDrawer.scope) {
            // The radius is converted from dp to pixels with the draw scope's density, so the
            // point's on-screen size follows the screen density.
            drawCircle(color = color, radius = radius.toPx(), center = Offset(x, y))
        }
    }
}
