package cz.alrevia.appgraph.decorations

import androidx.compose.ui.graphics.Color

import cz.alrevia.appgraph.charts.common.BasicChartDrawer
import cz.alrevia.appgraph.charts.common.drawVerticalGridLines

/**
 * A line down the grid at the centre of each x-axis label's slot.
 */
data class VerticalGridLines(
    val color: Color,
    val widthPx: Float
) : CanvasDrawable {

    override fun drawToCanvas(basicChartDrawer: BasicChartDrawer) {
        basicChartDrawer.scope.drawVerticalGridLines(this, basicChartDrawer)
    }
}
