package cz.alrevia.appgraph.charts.doublePointChart

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Style of one pair: its first value's point, its second value's point and the line between them
 */
data class DoublePointChartDataPointStyle(
    val bottomPointStyle: PointStyle = PointStyle(Color(0xFF2196F3)),
    val topPointStyle: PointStyle = PointStyle(Color(0xFFF44336)),
    val lineColor: Color = Color.Gray,
    val lineWidth: Dp = 2.dp,
)
