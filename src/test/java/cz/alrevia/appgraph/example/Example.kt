/*
 * A desktop entry point for viewing both charts by hand. The window's Column stacks a decorated
 * BarChart above a DoublePointChart with default styles.
 */
package cz.alrevia.appgraph.example

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.text.BasicText
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Window
import androidx.compose.ui.window.application
import cz.alrevia.appgraph.charts.barChart.BarChart
import cz.alrevia.appgraph.charts.barChart.BarChartDataPointStyle
import cz.alrevia.appgraph.charts.doublePointChart.DoublePointChart
import cz.alrevia.appgraph.decorations.BackgroundHighlight
import cz.alrevia.appgraph.decorations.HorizontalGridLines
import cz.alrevia.appgraph.decorations.HorizontalLine
import cz.alrevia.appgraph.decorations.HorizontalLineStyle
import cz.alrevia.appgraph.decorations.Label
import cz.alrevia.appgraph.decorations.LabelXPosition
import cz.alrevia.appgraph.decorations.LabelYPosition
import cz.alrevia.appgraph.decorations.PaddingPositionType

/**
 * Opens a window with a BarChart, whose tapped values are printed, and a DoublePointChart.
 */
fun main() = application {
    // Closing the window ends the whole application through exitApplication.
    Window(onCloseRequest = ::exitApplication, title = "appgraph example") {
        Column {
            // Decorations are drawn under the bars. A "goal" label in the right padding sits at
            // 10, the height of the dashed line. Index 2 is orange, and each tap prints the tapped
            // bar's data value.
            BarChart(
                data = listOf(1, 5, 15, 9, 6, 1),
                header = { BasicText("Steps (thousands)") },
                decorations = listOf(
                    BackgroundHighlight(yStart = 5f, yEnd = 10f, color = Color(0x3300C853)),
                    HorizontalGridLines(color = Color.LightGray, heightPx = 1f),
                    HorizontalLine(y = 10f, color = Color.Red, widthDp = 1.dp, style = HorizontalLineStyle.DASHED),
                    Label(
                        text = "goal",
                        textColor = Color.White.toArgb(),
                        textSize = 12.sp,
                        padding = PaddingValues(4.dp),
                        backgroundColor = Color.Red,
                        xPosition = LabelXPosition.PaddingPosition(PaddingPositionType.RIGHT),
                        yPosition = LabelYPosition(10f)
                    ),
                ),
                dataPointsStyles = mapOf(2 to BarChartDataPointStyle(fillGradient = SolidColor(Color(0xFFFF9800)))),
                basicChartContentDescription = "Steps a day",
                dataSizeContentDescription = "6 days",
                onBarClicked = { println(it) },
            )
            // Each pair gives one slot: its first value's point, its second value's point and the
            // line joining them.
            DoublePointChart(
                data = listOf(2 to 8, 4 to 12, 1 to 5),
                header = { BasicText("Temperature range") },
                basicChartContentDescription = "Lowest and highest temperature",
                dataSizeContentDescription = "3 days",
            )
        }
    }
}
