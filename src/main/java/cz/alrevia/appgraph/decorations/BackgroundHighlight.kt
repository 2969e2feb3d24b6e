package cz.alrevia.appgraph.decorations

import androidx.compose.ui.graphics.Color

import cz.alrevia.appgraph.charts.common.BasicChartDrawer
import cz.alrevia.appgraph.charts.common.drawBackgroundHighlight

/**
 * Defines a highlighted background "section" between two horizontal lines.
 */
data class BackgroundHighlight(
    val yStart: Float,
    val yEnd: Float,
    val color: Color
) : CanvasDrawable {

    /**
     * Calls drawBackgroundHighlight on the drawer's own scope with this section, so it paints on
     * the chart canvas.
     */
    override fun drawToCanvas(basicChartDrawer: BasicChartDrawer) {
        basicChartDrawer.scope.drawBackgroundHighlight(this, basicChartDrawer)
    }
}
