/*
 * Describes one horizontal decoration line at height y with its color, Dp stroke width and style,
 * FULL unless given, and draws it via the drawer.
 */
package cz.alrevia.appgraph.decorations

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp

import cz.alrevia.appgraph.charts.common.BasicChartDrawer
import cz.alrevia.appgraph.charts.common.drawHorizontalLine

data class HorizontalLine(
    val y: Float,
    val color: Color,
    val widthDp: Dp,
    val style: HorizontalLineStyle = HorizontalLineStyle.FULL
) : CanvasDrawable {

    /**
     * Hands this line and the drawer to drawHorizontalLine on the drawer's own scope.
     */
    override fun drawToCanvas(basicChartDrawer: BasicChartDrawer) {
        basicChartDrawer.scope.drawHorizontalLine(this, basicChartDrawer)
    }
}
