/*
 * A decoration that holds only a colour and a thickness in pixels; drawToCanvas passes it, with
 * the current pass's geometry, to the draw scope's drawHorizontalGridLines.
 */
package cz.alrevia.appgraph.decorations

import androidx.compose.ui.graphics.Color

import cz.alrevia.appgraph.charts.common.BasicChartDrawer
import cz.alrevia.appgraph.charts.common.drawHorizontalGridLines

/**
 * A line across the grid at each y-axis label.
 */
data class HorizontalGridLines(
    val color: Color,
    val heightPx: Float
) : CanvasDrawable {

    override fun drawToCanvas(basicChartDrawer: BasicChartDrawer) {
        basicChartDrawer.scope.drawHorizontalGridLines(this, basicChartDrawer)
    }
}
