package cz.alrevia.appgraph.charts.barChart

import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Style of one bar
 */
data class BarChartDataPointStyle(
    val fillGradient: Brush = SolidColor(Color(0xFF3F51B5)),
    val barWidth: BarWidth = BarWidth(16.dp),
    val cornerRadius: Dp = 4.dp,
)
