/*
 * Draws a BarChart with one decoration of each kind and checks by pixel that each lands at its
 * chart values. These are a highlighted band, grid lines, a dashed line, a label in the right
 * padding and a label at a chart x.
 */
package cz.alrevia.appgraph.decorations

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import cz.alrevia.appgraph.charts.assertColor
import cz.alrevia.appgraph.charts.at
import cz.alrevia.appgraph.charts.barChart.BarChart
import cz.alrevia.appgraph.charts.canvasBounds
import cz.alrevia.appgraph.charts.grid
import cz.alrevia.appgraph.charts.pixels
import cz.alrevia.appgraph.charts.yOf
import org.junit.Assert.assertNotEquals
import org.junit.Rule
import org.junit.Test

class DecorationsTest {
    @get:Rule
    val rule = createComposeRule()

    @Test
    fun decorationsLandWhereTheirValuesSay() {
        val data = listOf(1, 5, 15, 9, 6, 1)
        val highlight = Color(0xFF00C853)
        val magenta = Color(0xFFFF00FF)
        // A white "mid" text on a magenta box with 10 dp of padding, so the box is easy to find in
        // the pixels.
        fun label(x: LabelXPosition, y: Float) =
            Label("mid", Color.White.toArgb(), 12.sp, PaddingValues(10.dp), magenta, x, LabelYPosition(y))
        rule.setContent {
            BarChart(
                data,
                decorations = listOf(
                    BackgroundHighlight(yStart = 5f, yEnd = 10f, color = highlight),
                    HorizontalGridLines(color = Color.Blue, heightPx = 4f),
                    VerticalGridLines(color = Color.Cyan, widthPx = 4f),
                    HorizontalLine(y = 10f, color = Color.Red, widthDp = 4.dp, style = HorizontalLineStyle.DASHED),
                    label(LabelXPosition.PaddingPosition(PaddingPositionType.RIGHT), 27f),
                    label(LabelXPosition.ChartPosition(3f), 21f),
                ),
                basicChartContentDescription = "chart"
            )
        }
        val canvas = rule.canvasBounds("chart")
        val grid = rule.grid(canvas)
        val slot = grid.width / data.size
        fun y(value: Float) = yOf(grid, value, 30f)
        val pixels = rule.pixels()

        // 7.5 lies between the band's yStart 5 and yEnd 10, sampled at the grid's left edge where
        // no bar stands.
        assertColor(highlight, pixels.at(grid.left + 2, y(7.5f)), "background highlight")
        // Grid lines stand at the y labels' values and at the slot centres.
        assertColor(Color.Blue, pixels.at(grid.left + 2, y(24f)), "horizontal grid line")
        // At slot 0's centre, height 4 is above bar 0's top of 1, so nothing covers the line
        // there.
        assertColor(Color.Cyan, pixels.at(grid.left + slot / 2, y(4f)), "vertical grid line")
        // Dashes are 20 px on and 10 px off.
        assertColor(Color.Red, pixels.at(grid.left + 10, y(10f)), "dash")
        // 25 px from the line's start falls in the first gap, between 20 and 30.
        assertNotEquals(Color.Red, pixels.at(grid.left + 25, y(10f)))
        // A padding label's box ends its right padding past the canvas edge.
        assertColor(magenta, pixels.at(canvas.right + 4, y(27f)), "padding label")
        // A chart-position label's box is centred on the slot edge, the bars' x of 3.
        val edge = grid.left + slot * 3
        // Magenta on both sides of the slot edge shows that the box straddles it.
        assertColor(magenta, pixels.at(edge - 14, y(21f) - 12), "chart label, left")
        assertColor(magenta, pixels.at(edge + 14, y(21f) - 12), "chart label, right")
        // Bars are drawn over the decorations.
        assertColor(Color(0xFF3F51B5), pixels.at(grid.left + slot * 2.5f, y(7.5f)), "bar over highlight")
    }
}
