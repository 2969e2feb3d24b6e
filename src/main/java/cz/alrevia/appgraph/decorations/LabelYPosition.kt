package cz.alrevia.appgraph.decorations

import cz.alrevia.appgraph.charts.common.BasicChartDrawer
import cz.alrevia.appgraph.charts.utils.chartYtoCanvasY

/**
 * Centres a label on [y] in chart units.
 */
data class LabelYPosition(val y: Float) {
    fun getYValue(basicChartDrawer: BasicChartDrawer): Float = chartYtoCanvasY(y, basicChartDrawer)
}
