package cz.alrevia.appgraph.charts.utils

import cz.alrevia.appgraph.charts.common.BasicChartDrawer

// also takes paddings into consideration

fun chartXToCanvasX(value: Number, basicChartDrawer: BasicChartDrawer): Float {
    // Example: left padding 16, data offset 8, item spacing 20 and value = 3 give 16 + 8 + 60 = 84.
    return (basicChartDrawer.paddingLeftPx +
            basicChartDrawer.xDataOffset +
            basicChartDrawer.xItemSpacing * value.toFloat())
}

fun chartYtoCanvasY(value: Float, basicChartDrawer: BasicChartDrawer): Float {
    return basicChartDrawer.yScale.chartYToCanvasY(value, basicChartDrawer)
}
