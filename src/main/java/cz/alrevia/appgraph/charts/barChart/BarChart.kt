/*
 * Draws a bar chart: a column holds an optional header and an accessibility container around a
 * canvas that draws paddings, axis labels, decorations, bars and a tap highlight, in that order.
 * Each draw pass, constructGraph paints the bars and refills barOffsetList with one slot per data
 * index. The tap handler searches that list, stores the tapped slot in clickedBar and reports the
 * value. Because the list is filled only while drawing, taps before the first draw find nothing.
 * Highlighting is drawn last so it sits on top of the bars.
 */
package cz.alrevia.appgraph.charts.barChart

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.input.pointer.pointerInput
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
 * BarChart Compose composable
 *
 * Renders a bar chart from list of [Number]s
 *
 * Usage:
 * ```
 *     val data = listOf(1, 5, 15, 9, 6, 1)
 *     BarChart(data)
 * ```
 *
 * @param data Input data as list of [Number]
 * @param style Style applied to the chart
 * @param xAxisLabels Settings for labels on x axis
 * @param yAxisLabels Settings for labels on y axis
 * @param yScale Settings for y scale
 * @param header Any content to be shown above chart, for example title and buttons
 * @param dataPointsStyles Map of styles for each data point
 */
@Composable
fun BarChart(
    data: List<Number>,
    style: BarChartStyle = BarChartStyle(),
    xAxisLabels: XAxisLabels? = null,
    yAxisLabels: YAxisLabels = YAxisLabels.fromGraphInputs(
        inputs = data,
        textColor = style.yAxisTextColor,
        position = YAxisLabelsPosition.LEFT
    ),
    yScale: YScale = YScale.ZeroToMaxScale(),
    header: @Composable () -> Unit = {},
    decorations: List<CanvasDrawable> = listOf(),
    dataPointsStyles: Map<Int, BarChartDataPointStyle> = mapOf(),
    basicChartContentDescription: String = "",
    dataSizeContentDescription: String = "",
    onBarClicked: (Any) -> Unit = {},
) {
    // Plain remembered list rather than state, so filling it during drawing does not cause
    // recomposition. Each entry holds the slot's top-left and top-right corners at the bar's data
    // height, and its position equals the data index.
    val barOffsetList = remember { ArrayList<Pair<Offset, Offset>>() }
    // Top-left corner of the last tapped slot, or null for no highlight; writing it makes the
    // canvas redraw.
    val clickedBar = remember { mutableStateOf<Offset?>(null) }
    // An explicitly passed xAxisLabels wins; otherwise default labels are built from the data and
    // placed at the bottom.
    val xLabels = xAxisLabels ?: XAxisLabels.createDefault(
        data = data,
        position = XAxisLabelsPosition.BOTTOM,
        textColor = style.xAxisTextColor
    )

    Column(
        modifier = Modifier
            .background(color = style.backgroundColor)
            .fillMaxWidth()
            .padding(paddingValues = style.paddingValues)
            .wrapContentHeight(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        if (style.isHeaderVisible) {
            header()
        }
        // Every data value is passed as its string form for accessibility, together with the axis
        // labels and canvas paddings.
        ChartAccessibilityContainer(
            dataContentDescriptionList = data.map { it.toString() },
            xAxisLabels = xLabels,
            yAxisLabels = yAxisLabels,
            canvasPaddingValues = style.canvasPaddingValues,
            modifier = Modifier
                .fillMaxWidth()
                .height(style.height)
                .padding(horizontal = 1.dp)
                .padding(top = 12.dp),
            basicChartContentDescription = basicChartContentDescription,
            dataSizeContentDescription = dataSizeContentDescription,
        ) {
            // Keying pointerInput on data, style and onBarClicked restarts the gesture handler
            // whenever one changes, so taps use current values.
            Canvas(
                modifier = Modifier
                    .fillMaxSize()
                    .pointerInput(data, style, onBarClicked) {
                        // A tap counts inside a bar's slot, from the bar's top down to the grid bottom.
                        detectTapGestures { tap ->
                            val gridBottom = size.height - style.canvasPaddingValues.calculateBottomPadding().toPx()
                            // Returns the first matching slot, or -1 when the tap is outside all
                            // bars or the list is still empty. Example: slot (100,40)-(150,40)
                            // with gridBottom 300 matches a tap at (120,200), but not one at
                            // (120,30) above the bar top.
                            val index = barOffsetList.indexOfFirst { (start, end) ->
                                tap.x in start.x..end.x && tap.y in start.y..gridBottom
                            }
                            if (index >= 0) {
                                // Only the slot's top-left corner is kept; drawClickedRect
                                // rebuilds the rectangle from it.
                                clickedBar.value = barOffsetList[index].first
                                onBarClicked(data[index])
                            }
                        }
                    },
            ) {
                // The scale is refreshed from the data on every draw, before the drawer and the y
                // conversion use it.
                yScale.setupValuesFromData(data)

                // Left and right paddings are resolved with a fixed left-to-right direction, so
                // they do not swap in right-to-left layouts.
                val basicChartDrawer = BasicChartDrawer(
                    drawScope = this,
                    canvasSize = size,
                    paddingLeft = style.canvasPaddingValues.calculateLeftPadding(LayoutDirection.Ltr).toPx(),
                    paddingRight = style.canvasPaddingValues.calculateRightPadding(LayoutDirection.Ltr).toPx(),
                    paddingTop = style.canvasPaddingValues.calculateTopPadding().toPx(),
                    paddingBottom = style.canvasPaddingValues.calculateBottomPadding().toPx(),
                    xAxisLabels = xLabels,
                    yAxisLabels = yAxisLabels,
                    chartData = data,
                    yScale = yScale,
                    backgroundColor = style.backgroundColor,
                    xDataOffset = 0f,
                )

                // Layers are painted in call order, so paddings and labels end up beneath the
                // bars.
                if (style.drawCanvasPaddings) {
                    drawPaddings(basicChartDrawer)
                }

                if (style.isXAxisLabelVisible) {
                    xLabels.drawToCanvas(basicChartDrawer)
                }

                if (style.isYAxisLabelVisible) {
                    yAxisLabels.drawToCanvas(basicChartDrawer)
                }

                decorations.forEach { decoration ->
                    decoration.drawToCanvas(basicChartDrawer)
                }

                // Paints the bars and also refreshes barOffsetList, which the tap handler depends
                // on.
                constructGraph(
                    scope = this,
                    dataList = data,
                    barOffsetList = barOffsetList,
                    basicChartDrawer = basicChartDrawer,
                    dataPointsStyles = dataPointsStyles,
                    defaultDataPointStyle = style.defaultDataPointStyle
                )

                drawClickedRect(
                    scope = this,
                    clickedBar = clickedBar,
                    highlightColor = style.clickHighlightColor,
                    basicChartDrawer = basicChartDrawer
                )
            }
        }
    }
}

/**
 * For each index i, the bar's slot spans chart x from i to i+1 converted to canvas pixels, and its
 * top is the value's canvas y. The bar is filled from that top down to the grid bottom.
 */
internal fun constructGraph(
    scope: DrawScope,
    dataList: List<Number>,
    barOffsetList: MutableList<Pair<Offset, Offset>>,
    basicChartDrawer: BasicChartDrawer,
    dataPointsStyles: Map<Int, BarChartDataPointStyle>,
    defaultDataPointStyle: BarChartDataPointStyle
) {
    // Clearing first keeps the entry count equal to the data size, so stale slots from an earlier,
    // longer list cannot be hit.
    barOffsetList.clear()

    for (i in dataList.indices) {

        val xPosition = chartXToCanvasX(
            value = i,
            basicChartDrawer = basicChartDrawer
        )
        val yPosition = chartYtoCanvasY(
            value = dataList[i].toFloat(),
            basicChartDrawer = basicChartDrawer
        )
        val rectStart = Offset(xPosition, yPosition)
        val rightPosition = chartXToCanvasX(
            value = i + 1,
            basicChartDrawer = basicChartDrawer
        )
        val rectEnd = Offset(rightPosition, yPosition)
        // The full slot width is stored instead of the drawn bar width, so a tap in the gap beside
        // a narrow bar still selects it.
        barOffsetList.add(Pair(rectStart, rectEnd))

        // A per-index style overrides the default; indices without a map entry use the default
        // style.
        val pointStyle = dataPointsStyles[i] ?: defaultDataPointStyle
        // barWidth picks the bar's left x and width inside the slot edges, and may use the scope's
        // density to convert units.
        val start = pointStyle.barWidth.getLeftSideXCoordinate(
            leftEdge = chartXToCanvasX(i, basicChartDrawer),
            rightEdge = chartXToCanvasX(i + 1, basicChartDrawer),
            scope = scope,
        )
        val size = pointStyle.barWidth.getSize(
            leftEdge = chartXToCanvasX(i, basicChartDrawer),
            rightEdge = chartXToCanvasX(i + 1, basicChartDrawer),
            scope = scope
        )

        // Height is grid bottom minus bar top. With paddingTopPx 20 and gridHeight 280 the bottom
        // is 300, so a top at y 100 gives height 200. The corner radius in dp is converted with
        // the scope's density and used for both axes.
        scope.drawRoundRect(
            brush = pointStyle.fillGradient,
            topLeft = Offset(start, yPosition),
            size = Size(
                width = size,
                height = (basicChartDrawer.paddingTopPx + basicChartDrawer.gridHeight) - yPosition,
            ),
            cornerRadius = CornerRadius(
                x = with(scope) { pointStyle.cornerRadius.toPx() },
                y = with(scope) { pointStyle.cornerRadius.toPx() }
            )
        )
    }
}

/**
 * Paints nothing while clickedBar is null. Otherwise it paints a rectangle xItemSpacing wide from
 * the stored corner down to the grid bottom, over the bar already drawn.
 */
private fun drawClickedRect(
    scope: DrawScope,
    clickedBar: MutableState<Offset?>,
    highlightColor: Color,
    basicChartDrawer: BasicChartDrawer
) {
    clickedBar.value?.let {
        scope.drawRect(
            color = highlightColor,
            topLeft = it,
            size = Size(
                width = basicChartDrawer.xItemSpacing,
                height = (basicChartDrawer.paddingTopPx + basicChartDrawer.gridHeight) - it.y,
            ),
        )
    }
}
