package cz.alrevia.appgraph.decorations

import cz.alrevia.appgraph.charts.common.BasicChartDrawer
import cz.alrevia.appgraph.charts.utils.chartXToCanvasX

sealed class LabelXPosition {
    abstract fun getXValue(basicChartDrawer: BasicChartDrawer): Float

    /**
     * Anchors at the canvas edge on the [type] side, in its padding, as the y-axis labels do.
     */
    data class PaddingPosition(val type: PaddingPositionType) : LabelXPosition() {
        override fun getXValue(basicChartDrawer: BasicChartDrawer): Float =
            if (type == PaddingPositionType.LEFT) 0f else basicChartDrawer.canvasSize.width
    }

    /**
     * Centres on [x] in chart units.
     */
    data class ChartPosition(val x: Float) : LabelXPosition() {
        override fun getXValue(basicChartDrawer: BasicChartDrawer): Float =
            chartXToCanvasX(x, basicChartDrawer)
    }
}

enum class PaddingPositionType {
    LEFT, RIGHT
}
