/*
 * Common contract for chart decorations that paint themselves using a given chart drawer.
 */
package cz.alrevia.appgraph.decorations

import cz.alrevia.appgraph.charts.common.BasicChartDrawer

interface CanvasDrawable {
    fun drawToCanvas(basicChartDrawer: BasicChartDrawer)
}
