package cz.alrevia.appgraph.charts.common

import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope

import cz.alrevia.appgraph.decorations.XAxisLabels
import cz.alrevia.appgraph.decorations.YAxisLabels

/**
 * Holds one draw pass's geometry: the grid is the canvas less its paddings, split into one equal
 * slot per data item.
 *
 * @param xDataOffset where data sits inside its slot; by default at the slot centre, with the x labels
 */
class BasicChartDrawer(
    drawScope: DrawScope,
    val canvasSize: Size,
    paddingLeft: Float,
    paddingRight: Float,
    paddingTop: Float,
    paddingBottom: Float,
    val xAxisLabels: XAxisLabels,
    val yAxisLabels: YAxisLabels,
    chartData: List<Number>,
    val yScale: YScale,
    backgroundColor: Color,
    xDataOffset: Float? = null,
) {
    val scope = drawScope
    val paddingLeftPx = paddingLeft
    val paddingRightPx = paddingRight
    val paddingTopPx = paddingTop
    val paddingBottomPx = paddingBottom
    val gridWidth = canvasSize.width - paddingLeft - paddingRight
    val gridHeight = canvasSize.height - paddingTop - paddingBottom
    val xItemSpacing = gridWidth / chartData.size
    val xLabelOffset = xItemSpacing / 2
    val xDataOffset = xDataOffset ?: xLabelOffset
}
