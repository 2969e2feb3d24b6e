/*
 * Renders BarChart with the Compose test rule and checks its pixels. Bars take their colour and
 * end at their value on the scale, with x labels beneath them. Taps report a bar's value and move
 * the highlight. Style flags hide the header and labels, and empty data still composes. The canvas
 * is the chart node's bounds, and the grid is that canvas less the default paddings from
 * ChartTestSupport.
 */
package cz.alrevia.appgraph.charts

import androidx.compose.foundation.text.BasicText
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.test.click
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performTouchInput
import cz.alrevia.appgraph.charts.barChart.BarChart
import cz.alrevia.appgraph.charts.barChart.BarChartDataPointStyle
import cz.alrevia.appgraph.charts.barChart.BarChartStyle
import cz.alrevia.appgraph.charts.doublePointChart.DoublePointChart
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test

class BarChartTest {
    @get:Rule
    val rule = createComposeRule()

    /**
     * Six values make six slots of grid.width / 6 each; index 2 holds the highest value.
     */
    private val data = listOf(1, 5, 15, 9, 6, 1)
    /**
     * The default fill of BarChartDataPointStyle, used by every bar that has no entry in
     * dataPointsStyles.
     */
    private val barColor = Color(0xFF3F51B5)
    private val orange = Color(0xFFFF9800)

    @Test
    fun barsStandAtTheirValuesWithLabelsUnderThem() {
        rule.setContent {
            // dataPointsStyles is keyed by data index, so only the third bar is orange.
            BarChart(
                data,
                dataPointsStyles = mapOf(2 to BarChartDataPointStyle(fillGradient = SolidColor(orange))),
                basicChartContentDescription = "chart"
            )
        }
        val canvas = rule.canvasBounds("chart")
        val grid = rule.grid(canvas)
        val slot = grid.width / data.size
        val pixels = rule.pixels()
        // Each bar is sampled at its slot centre 3 px on either side of its computed top: bar
        // colour below the top, background white above it.
        data.forEachIndexed { i, value ->
            val x = grid.left + slot * (i + 0.5f)
            // 15 is the highest value, so the scale runs to roundMaxYPoint(15) = 30.
            val top = yOf(grid, value.toFloat(), 30f)
            assertColor(if (i == 2) orange else barColor, pixels.at(x, top + 3), "bar $i below its top")
            assertColor(Color.White, pixels.at(x, top - 3), "bar $i above its top")
            // Label ink is any dark pixel (red under 0.5) in a 17 px band around the slot centre,
            // from 2 px under the grid down to the canvas bottom.
            val labelInk = (grid.bottom.toInt() + 2 until canvas.bottom.toInt()).any { y ->
                (-8..8).any { dx -> pixels[x.toInt() + dx, y].red < 0.5f }
            }
            assertTrue("x label under bar $i", labelInk)
        }
    }

    @Test
    fun tappingABarHighlightsItAndReportsItsValue() {
        // Collects every value onBarClicked reports, in order.
        val clicked = mutableListOf<Any>()
        rule.setContent { BarChart(data, basicChartContentDescription = "chart", onBarClicked = { clicked += it }) }
        val canvas = rule.canvasBounds("chart")
        val grid = rule.grid(canvas)
        val slot = grid.width / data.size
        // Turns a root-pixel point at slot i's centre and the given value's height into node-local
        // coordinates by subtracting the canvas origin.
        fun tap(i: Int, value: Float) = rule.onNodeWithContentDescription("chart", substring = true).performTouchInput {
            click(Offset(grid.left - canvas.left + slot * (i + 0.5f), yOf(grid, value, 30f) - canvas.top))
        }

        // Height 7 lies inside bar 2, whose value is 15, so the tap reports the bar's data value,
        // 15, not the height tapped.
        tap(2, 7f)
        assertEquals(listOf<Any>(15), clicked)
        // The highlight covers the slot beside the bar, from the bar's top to the grid bottom.
        val besideThird = grid.left + slot * 2 + 2
        // 2 px inside slot 2's left edge lies beside the 16 dp bar, so anything but white there is
        // the highlight.
        assertNotEquals(Color.White, rule.pixels().at(besideThird, yOf(grid, 7f, 30f)))

        tap(4, 3f)
        assertEquals(listOf<Any>(15, 6), clicked)
        val pixels = rule.pixels()
        // After the second tap the first slot is white again, so only one highlight shows at a
        // time.
        assertColor(Color.White, pixels.at(besideThird, yOf(grid, 7f, 30f)), "old highlight")
        assertNotEquals(Color.White, pixels.at(grid.left + slot * 4 + 2, yOf(grid, 3f, 30f)))

        // Above a bar's top and in the canvas padding nothing happens.
        tap(3, 12f)
        // Node-local (4, 4) lies in the canvas's top-left padding, outside every slot.
        rule.onNodeWithContentDescription("chart", substring = true).performTouchInput { click(Offset(4f, 4f)) }
        // Neither the tap at 12 above bar 3 (value 9) nor the padding tap added a value.
        assertEquals(listOf<Any>(15, 6), clicked)
    }

    @Test
    fun styleFlagsTakeEffect() {
        rule.setContent {
            BarChart(
                data,
                style = BarChartStyle(
                    isHeaderVisible = false,
                    isXAxisLabelVisible = false,
                    isYAxisLabelVisible = false,
                    drawCanvasPaddings = true
                ),
                header = { BasicText("Title") },
                basicChartContentDescription = "chart"
            )
        }
        rule.onNodeWithText("Title").assertDoesNotExist()
        val canvas = rule.canvasBounds("chart")
        val grid = rule.grid(canvas)
        val pixels = rule.pixels()
        // The colour expected where a 0.2-alpha red is drawn once over the white background.
        val padding = Color.Red.copy(0.2f).compositeOverWhite()
        // With no labels the paddings show only their own translucent red (twice in the corners).
        for (y in grid.top.toInt() + 1 until grid.bottom.toInt()) {
            // canvas.left + 4 lies in the 32 dp left padding, and the rows stay within the grid's
            // height, away from the corners.
            assertColor(padding, pixels.at(canvas.left + 4, y.toFloat()), "left padding at $y")
        }
        for (x in grid.left.toInt() until grid.right.toInt()) {
            // grid.bottom + 12 px lies in the 24 dp bottom padding.
            assertColor(padding, pixels.at(x.toFloat(), grid.bottom + 12), "bottom padding at $x")
        }
    }

    @Test
    fun emptyDataDrawsAnEmptyChart() {
        rule.setContent {
            // The test passes when both charts compose and draw with no items and their nodes
            // still exist.
            BarChart(emptyList(), basicChartContentDescription = "bars")
            DoublePointChart(emptyList(), basicChartContentDescription = "points")
        }
        rule.onNodeWithContentDescription("bars", substring = true).assertExists()
        rule.onNodeWithContentDescription("points", substring = true).assertExists()
    }

    /**
     * Blends this colour over opaque white, each channel c becoming c·a + 1 − a; red at 0.2 alpha
     * gives (1, 0.8, 0.8).
     */
    private fun Color.compositeOverWhite() =
        Color(red * alpha + 1 - alpha, green * alpha + 1 - alpha, blue * alpha + 1 - alpha)
}
