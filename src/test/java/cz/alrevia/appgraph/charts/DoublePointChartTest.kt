/*
 * Draws a DoublePointChart of three pairs and samples pixels at each slot centre. The first
 * value's point is blue and the second's is red, or the override for its index. The gray joining
 * line shows between them, with white background beside it.
 */
package cz.alrevia.appgraph.charts

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.test.junit4.createComposeRule
import cz.alrevia.appgraph.charts.doublePointChart.DoublePointChart
import cz.alrevia.appgraph.charts.doublePointChart.DoublePointChartDataPointStyle
import cz.alrevia.appgraph.charts.doublePointChart.PointStyle
import org.junit.Rule
import org.junit.Test

class DoublePointChartTest {
    @get:Rule
    val rule = createComposeRule()

    @Test
    fun pairsAreDrawnAsTwoPointsJoinedByALine() {
        val data = listOf(2 to 8, 4 to 12, 1 to 5)
        val green = Color(0xFF00C853)
        rule.setContent {
            DoublePointChart(
                data,
                dataPointStyles = mapOf(1 to DoublePointChartDataPointStyle(topPointStyle = PointStyle(green))),
                basicChartContentDescription = "chart"
            )
        }
        val grid = rule.grid(rule.canvasBounds("chart"))
        val slot = grid.width / data.size
        val pixels = rule.pixels()
        data.forEachIndexed { i, (bottom, top) ->
            // Points sit at the slot centres; the scale runs to roundMaxYPoint(12) = 20.
            val x = grid.left + slot * (i + 0.5f)
            assertColor(Color(0xFF2196F3), pixels.at(x, yOf(grid, bottom.toFloat(), 20f)), "bottom point $i")
            assertColor(if (i == 1) green else Color(0xFFF44336), pixels.at(x, yOf(grid, top.toFloat(), 20f)), "top point $i")
            // The midpoint of a pair lies on the joining line; 2 and 8 give 5.
            assertColor(Color.Gray, pixels.at(x, yOf(grid, (bottom + top) / 2f, 20f)), "line $i")
            // 8 px right of the midpoint is off the line and clear of both points.
            assertColor(Color.White, pixels.at(x + 8, yOf(grid, (bottom + top) / 2f, 20f)), "beside line $i")
        }
    }
}
