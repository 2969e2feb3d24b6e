package cz.alrevia.appgraph.charts.barChart

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Style of a [BarChart]
 *
 * @param paddingValues padding around the whole chart, header included
 * @param canvasPaddingValues padding between the canvas edges and the grid, where the axis labels are drawn
 * @param drawCanvasPaddings paints the canvas paddings, to check that the labels fit in them
 * @param clickHighlightColor drawn over the tapped bar's slot
 */
data class BarChartStyle(
    val backgroundColor: Color = Color.White,
    val paddingValues: PaddingValues = PaddingValues(16.dp),
    val canvasPaddingValues: PaddingValues = PaddingValues(start = 32.dp, top = 8.dp, end = 8.dp, bottom = 24.dp),
    val height: Dp = 240.dp,
    val isHeaderVisible: Boolean = true,
    val isXAxisLabelVisible: Boolean = true,
    val isYAxisLabelVisible: Boolean = true,
    val drawCanvasPaddings: Boolean = false,
    val xAxisTextColor: Color = Color.Black,
    val yAxisTextColor: Color = Color.Black,
    val clickHighlightColor: Color = Color.Black.copy(alpha = 0.2f),
    val defaultDataPointStyle: BarChartDataPointStyle = BarChartDataPointStyle(),
)
