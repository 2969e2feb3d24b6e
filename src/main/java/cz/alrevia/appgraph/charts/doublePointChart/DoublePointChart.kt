package cz.alrevia.appgraph.charts.doublePointChart

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp

import cz.alrevia.appgraph.accessibility.ChartAccessibilityContainer
import cz.alrevia.appgraph.charts.common.BasicChartDrawer
import cz.alrevia.appgraph.charts.common.YScale
import cz.alrevia.appgraph.charts.utils.chartXToCanvasX
import cz.alrevia.appgraph.charts.utils.chartYtoCanvasY
import cz.alrevia.appgraph.charts.utils.drawPaddings
import cz.alrevia.appgraph.decorations.CanvasDrawable
import cz.alrevia.appgraph.decorations.XAxisLabels
import cz.alrevia.appgraph.decorations.XAxisLabelsPosition
import cz.alrevia.appgraph.decorations.YAxisLabels
import cz.alrevia.appgraph.decorations.YAxisLabelsPosition

/**
 * Draws a chart, that displays two points for each of input pair elements. Second point is drawn on top of first point, for each X-space. Two points are connected with vertical line.
 *
 * @param data list of pairs to be displayed (x1, y1 will be drawn in the same space)
 * @param style style object to specify used colors and paddings
 * @param xAxisLabels decides, how important information is placed to the X axis. Read more at [XAxisLabels] class.
 * @param yAxisLabels decides, how important information is placed to the Y axis. Read more at [YAxisLabels] class.
 * @param yScale sets scale of the Y axis. See [YScale] class for more info and options
 * @param header composable for displaying header of the chart. Right there, you can provide option bar, or titling of the chart.
 * @param decorations list of decorations, which will be drawn on the top of the background and axes. You can pass any implementation of [cz.alrevia.appgraph.decorations.CanvasDrawable]
 * @param dataPointStyles map of data point styles, where keys are indices of the data points. If there is no style for an index, default data point style will be used
 * @param basicChartContentDescription content description for accessibility purposes to describe the chart
 * @param dataSizeContentDescription content description for accessibility purposes to describe the number of records
 * @param dataPointMinPrefixContentDescription content description for accessibility purposes to describe single min data point description: `"$this x $dataPointSuffixContentDescription"`
 * @param dataPointMaxPrefixContentDescription content description for accessibility purposes to describe single max data point description: `"$this x $dataPointSuffixContentDescription"`
 * @param dataPointSuffixContentDescription content description for accessibility purposes to describe single data point suffix: `"$dataPointMinPrefixContentDescription x $this"`
 */
@Composable
fun DoublePointChart(
    data: List<Pair<Number, Number>>,
    style: DoublePointChartStyle = DoublePointChartStyle(),
    xAxisLabels: XAxisLabels? = null,
    yAxisLabels: YAxisLabels = YAxisLabels.fromGraphInputs(
        inputs = data.map { it.first } + data.map { it.second },
        textColor = style.yAxisTextColor,
        position = YAxisLabelsPosition.LEFT
    ),
    yScale: YScale = YScale.ZeroToMaxScale(),
    header: @Composable () -> Unit = {},
    decorations: List<CanvasDrawable> = emptyList(),
    dataPointStyles: Map<Int, DoublePointChartDataPointStyle> = emptyMap(),
    basicChartContentDescription: String = "",
    dataSizeContentDescription: String = "",
    dataPointMinPrefixContentDescription: String = "",
    dataPointMaxPrefixContentDescription: String = "",
    dataPointSuffixContentDescription: String = ""
) {
    // Holds the last offsets computed in the draw pass; it starts empty until the canvas has drawn
    // once.
    var offsetList by remember { mutableStateOf<List<Pair<Offset, Offset>>>(mutableListOf()) }
    // Read during composition because the drawing helpers below run outside a composable and need
    // density to turn Dp line widths into pixels.
    val currentDensity = LocalDensity.current
    val maxList = data.map { it.second }

    // Without explicit labels, the default X labels are built from the second values of each pair.
    val presentXAxisLabels = xAxisLabels ?: XAxisLabels.createDefault(maxList, XAxisLabelsPosition.BOTTOM, style.xAxisTextColor)

    Column(
        modifier = Modifier
            .background(color = style.backgroundColor)
            .fillMaxWidth()
            .padding(paddingValues = style.paddingValues)
            .wrapContentHeight(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        if (style.isHeaderVisible) header()
        // Gives one description string per pair, in data order, with the first value before the
        // second.
        ChartAccessibilityContainer(
            dataContentDescriptionList = data.map { "$dataPointMinPrefixContentDescription ${it.first} $dataPointSuffixContentDescription $dataPointMaxPrefixContentDescription ${it.second} $dataPointSuffixContentDescription" },
            xAxisLabels = presentXAxisLabels,
            yAxisLabels = yAxisLabels,
            canvasPaddingValues = style.canvasPaddingValues,
            modifier = Modifier
                .fillMaxWidth()
                .height(style.height)
                .padding(horizontal = 1.dp)
                .padding(top = 12.dp),
            basicChartContentDescription = basicChartContentDescription,
            dataSizeContentDescription = dataSizeContentDescription
        ) {
            Canvas(modifier = Modifier.fillMaxSize()) {
                // Only the second values of each pair, not the first, fit the Y scale; the drawer
                // gets the same list as chartData.
                yScale.setupValuesFromData(maxList)

                // Rebuilt on every draw pass so it always uses the current canvas size. Paddings
                // are resolved as left-to-right regardless of the actual layout direction.
                val basicChartDrawer = BasicChartDrawer(
                    drawScope = this,
                    canvasSize = size,
                    paddingLeft = style.canvasPaddingValues.calculateLeftPadding(LayoutDirection.Ltr).toPx(),
                    paddingRight = style.canvasPaddingValues.calculateRightPadding(LayoutDirection.Ltr).toPx(),
                    paddingTop = style.canvasPaddingValues.calculateTopPadding().toPx(),
                    paddingBottom = style.canvasPaddingValues.calculateBottomPadding().toPx(),
                    xAxisLabels = presentXAxisLabels,
                    yAxisLabels = yAxisLabels,
                    chartData = maxList,
                    yScale = yScale,
                    backgroundColor = style.backgroundColor
                )

                // Order sets stacking: paddings, axis labels and decorations are drawn first, so
                // the data is painted on top of them.
                if (style.drawCanvasPaddings) drawPaddings(basicChartDrawer)

                if (style.isXAxisLabelVisible) presentXAxisLabels.drawToCanvas(basicChartDrawer)

                if (style.isYAxisLabelVisible) yAxisLabels.drawToCanvas(basicChartDrawer)

                decorations.forEach { it.drawToCanvas(basicChartDrawer) }

                offsetList = constructOffsetList(data, basicChartDrawer)

                // Connecting lines are drawn before the points, so each point's marker covers the
                // ends of its line.
                drawLineConnectingPoints(this, offsetList, dataPointStyles, style.defaultDataPointStyle, currentDensity)

                drawPoints(basicChartDrawer, offsetList, dataPointStyles, style.defaultDataPointStyle, currentDensity)
            }
        }
    }
}

// For every data pair returns the canvas positions of its first (bottom) and second (top) point, sharing one x.
private fun constructOffsetList(
    data: List<Pair<Number, Number>>,
    basicChartDrawer: BasicChartDrawer
): List<Pair<Offset, Offset>> {
    // Output has exactly one entry per data pair, in the same order, so its indices match
    // dataPointStyles keys.
    val offsetList = mutableListOf<Pair<Offset, Offset>>()
    for (i in data.indices) {
        // X comes from the pair's index, not from its values, so pairs are spaced evenly: three
        // pairs use indices 0, 1 and 2. Both points of a pair share this x.
        val x1 = chartXToCanvasX(i, basicChartDrawer)
        val y1 = chartYtoCanvasY(data[i].first.toFloat(), basicChartDrawer)
        val y2 = chartYtoCanvasY(data[i].second.toFloat(), basicChartDrawer)
        offsetList.add(Pair(Offset(x1, y1), Offset(x1, y2)))
    }
    return offsetList
}

private fun drawPoints(
    basicChartDrawer: BasicChartDrawer,
    offsetList: List<Pair<Offset, Offset>>,
    dataPointStyles: Map<Int, DoublePointChartDataPointStyle>,
    defaultStyle: DoublePointChartDataPointStyle,
    currentDensity: Density
) {
    // A style is looked up by the pair's index; indices missing from the map use the default
    // style, and keys beyond the data size are ignored.
    offsetList.forEachIndexed { idx, offset ->
        val style = dataPointStyles[idx] ?: defaultStyle
        // First value of the pair uses the bottom point style, second value uses the top point
        // style.
        style.bottomPointStyle.drawToCanvas(offset.first.x, offset.first.y, basicChartDrawer)
        style.topPointStyle.drawToCanvas(offset.second.x, offset.second.y, basicChartDrawer)
    }
}

private fun drawLineConnectingPoints(
    scope: DrawScope,
    offsetList: List<Pair<Offset, Offset>>,
    dataPointStyles: Map<Int, DoublePointChartDataPointStyle>,
    defaultStyle: DoublePointChartDataPointStyle,
    currentDensity: Density
) {
    offsetList.forEachIndexed { idx, points ->
        val style = dataPointStyles[idx] ?: defaultStyle
        // The line width is converted per pair, since each index may carry its own style.
        val lineWidthPx = with(currentDensity) { style.lineWidth.toPx() }
        scope.drawLine(
            color = style.lineColor,
            start = points.first,
            end = points.second,
            strokeWidth = lineWidthPx
        )
    }
}
