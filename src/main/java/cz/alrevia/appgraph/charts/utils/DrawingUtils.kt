package cz.alrevia.appgraph.charts.utils

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color

import cz.alrevia.appgraph.charts.common.BasicChartDrawer

/**
 * Paints four bands around the grid, whose far edges are paddingTopPx + gridHeight and
 * paddingLeftPx + gridWidth. Top and bottom bands span the full width and side bands the full
 * height, so each corner is painted twice.
 */
fun drawPaddings(basicChartDrawer: BasicChartDrawer) {

    // translucent red fill for the padding areas
    val color = Color.Red.copy(0.2f)

    // draw a top padding
    basicChartDrawer.scope.drawRect(
        color,
        Offset(0f, 0f),
        Size(basicChartDrawer.canvasSize.width, basicChartDrawer.paddingTopPx)
    )

    // draw a left padding
    basicChartDrawer.scope.drawRect(
        color,
        Offset(0f, 0f),
        Size(basicChartDrawer.paddingLeftPx, basicChartDrawer.canvasSize.height)
    )

    // draw a bottom padding
    basicChartDrawer.scope.drawRect(
        color,
        Offset(0f, basicChartDrawer.paddingTopPx + basicChartDrawer.gridHeight),
        Size(basicChartDrawer.canvasSize.width, basicChartDrawer.paddingBottomPx)
    )

    // draw a right padding
    basicChartDrawer.scope.drawRect(
        color,
        Offset(basicChartDrawer.paddingLeftPx + basicChartDrawer.gridWidth, 0f),
        Size(basicChartDrawer.paddingRightPx, basicChartDrawer.canvasSize.height)
    )
}
