package cz.alrevia.appgraph.charts.common

import cz.alrevia.appgraph.charts.utils.GraphHelper

/**
 * Maps chart values on the y axis to canvas coordinates.
 */
abstract class YScale {
    abstract fun setupValuesFromData(data: List<Number>)

    abstract fun chartYToCanvasY(y: Float, basicChartDrawer: BasicChartDrawer): Float

    /**
     * Spans the grid from 0 at its bottom to the data's maximum, rounded up by
     * [GraphHelper.roundMaxYPoint], at its top.
     */
    class ZeroToMaxScale : YScale() {
        private var max = 0f

        override fun setupValuesFromData(data: List<Number>) {
            max = GraphHelper.roundMaxYPoint(GraphHelper.getAbsoluteMax(data)).toFloat()
        }

        override fun chartYToCanvasY(y: Float, basicChartDrawer: BasicChartDrawer): Float {
            return basicChartDrawer.paddingTopPx + basicChartDrawer.gridHeight * (1 - y / max)
        }
    }
}
