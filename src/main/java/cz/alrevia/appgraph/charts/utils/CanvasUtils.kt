package cz.alrevia.appgraph.charts.utils

import cz.alrevia.appgraph.charts.common.BasicChartDrawer

// also takes paddings into consideration

fun chartXToCanvasX(x: Float, basicChartDrawer: BasicChartDrawer): Float {
    // Example: left padding 16, data offset 8, item spacing 20 and x = 3 give 16 + 8 + 60 = 84.
    return (basicChartDrawer.paddingLeftPx +
            basicChartDrawer.xDataOffset +
            basicChartDrawer.xItemSpacing * x)
}

fun chartYtoCanvasY(y: Float, basicChartDrawer: BasicChartDrawer): Float {
    return basicChartDrawer.yScale.chartYToCanvasY(y, basicChartDrawer)
}
