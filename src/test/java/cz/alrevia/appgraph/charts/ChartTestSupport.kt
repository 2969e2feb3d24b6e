package cz.alrevia.appgraph.charts

import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PixelMap
import androidx.compose.ui.graphics.toPixelMap
import androidx.compose.ui.test.captureToImage
import androidx.compose.ui.test.junit4.ComposeContentTestRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.unit.dp
import org.junit.Assert.assertTrue
import kotlin.math.abs

/** The canvas of the chart described [description], in root pixels: its node has the canvas's bounds. */
fun ComposeContentTestRule.canvasBounds(description: String): Rect =
    onNodeWithContentDescription(description, substring = true).fetchSemanticsNode().boundsInRoot

/** The grid inside [canvas] with the default canvas paddings (32, 8, 8, 24 dp). */
fun ComposeContentTestRule.grid(canvas: Rect): Rect = with(density) {
    Rect(canvas.left + 32.dp.toPx(), canvas.top + 8.dp.toPx(), canvas.right - 8.dp.toPx(), canvas.bottom - 24.dp.toPx())
}

/** The canvas y of [value] on a 0 to [max] scale over [grid]. */
fun yOf(grid: Rect, value: Float, max: Float) = grid.bottom - grid.height * value / max

fun ComposeContentTestRule.pixels(): PixelMap = onRoot().captureToImage().toPixelMap()

fun PixelMap.at(x: Float, y: Float): Color = this[x.toInt(), y.toInt()]

fun assertColor(expected: Color, actual: Color, message: String = "") {
    val near = abs(expected.red - actual.red) < 0.05f && abs(expected.green - actual.green) < 0.05f &&
        abs(expected.blue - actual.blue) < 0.05f
    assertTrue("$message: expected $expected, was $actual", near)
}
