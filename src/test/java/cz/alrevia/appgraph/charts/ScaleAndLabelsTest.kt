/*
 * Unit tests of chart geometry with no composition. They build a BasicChartDrawer over a
 * CanvasDrawScope with fixed pixel paddings. Then they check ZeroToMaxScale's mapping, where data
 * sits in its slot, the default x and y label lists, and how BarWidth centres and clamps a bar.
 */
package cz.alrevia.appgraph.charts

import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Canvas
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.drawscope.CanvasDrawScope
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import cz.alrevia.appgraph.charts.barChart.BarWidth
import cz.alrevia.appgraph.charts.common.BasicChartDrawer
import cz.alrevia.appgraph.charts.common.YScale
import cz.alrevia.appgraph.charts.common.drawYAxisLabels
import cz.alrevia.appgraph.charts.utils.chartXToCanvasX
import cz.alrevia.appgraph.charts.utils.chartYtoCanvasY
import cz.alrevia.appgraph.decorations.AxisLabelItem
import cz.alrevia.appgraph.decorations.XAxisLabels
import cz.alrevia.appgraph.decorations.XAxisLabelsPosition
import cz.alrevia.appgraph.decorations.YAxisLabels
import cz.alrevia.appgraph.decorations.YAxisLabelsPosition
import org.junit.Assert.assertEquals
import org.junit.Test

class ScaleAndLabelsTest {
    private val data = listOf(1, 5, 15, 9, 6, 1)

    /**
     * setupValuesFromData runs before any mapping, since until then the scale's max is 0. The
     * arguments after the size are left 10, right 50, top 20, bottom 20.
     */
    private fun drawer(xDataOffset: Float? = null): BasicChartDrawer {
        val scale = YScale.ZeroToMaxScale().apply { setupValuesFromData(data) }
        // A 120 x 240 canvas with paddings 10, 50, 20, 20 leaves a 60 x 200 grid: six slots of 10.
        return BasicChartDrawer(
            CanvasDrawScope(), Size(120f, 240f), 10f, 50f, 20f, 20f,
            XAxisLabels.createDefault(data, XAxisLabelsPosition.BOTTOM, Color.Black),
            YAxisLabels.fromGraphInputs(data, Color.Black, YAxisLabelsPosition.LEFT),
            data, scale, Color.White, xDataOffset
        )
    }

    @Test
    fun zeroToMaxScaleSpansTheGridFromZeroToTheRoundedMaximum() {
        val drawer = drawer()
        // 0 maps to 20 + 200·(1 − 0/30) = 220, 15 to 20 + 200·0.5 = 120, and 30 to the grid top at
        // 20.
        assertEquals(220f, chartYtoCanvasY(0f, drawer), 0.01f)
        assertEquals(120f, chartYtoCanvasY(15f, drawer), 0.01f)
        assertEquals(20f, chartYtoCanvasY(30f, drawer), 0.01f)

        // The expected 20 means an empty list's rounded maximum is 10, so 10 lands on the grid
        // top.
        val empty = YScale.ZeroToMaxScale().apply { setupValuesFromData(emptyList()) }
        assertEquals(20f, empty.chartYToCanvasY(10f, drawer), 0.01f)
    }

    @Test
    fun dataSitsAtSlotCentresUnlessAnOffsetIsGiven() {
        // Index 2 sits at padding 10 + two slots of 10 + half a slot of 5 = 35; with xDataOffset 0
        // it moves to the slot's left edge, 30.
        assertEquals(10f + 5f + 20f, chartXToCanvasX(2, drawer()), 0.01f)
        assertEquals(10f + 20f, chartXToCanvasX(2, drawer(xDataOffset = 0f)), 0.01f)
    }

    @Test
    fun defaultLabelsShowTheValuesAndTheScale() {
        // createDefault labels each value with its toString, so integers show no decimals and 2.5
        // stays "2.5".
        assertEquals(
            listOf("1", "5", "15", "9", "6", "1", "2.5"),
            XAxisLabels.createDefault(data + 2.5, XAxisLabelsPosition.TOP, Color.Black).labels.map { it.label }
        )
        val yLabels = YAxisLabels.fromGraphInputs(data, Color.Black, YAxisLabelsPosition.RIGHT).labels
        // 15 rounds to 30, and 30·step/5 in Int arithmetic gives 0, 6, … 30.
        assertEquals(listOf(0f, 6f, 12f, 18f, 24f, 30f), yLabels.map { it.chartValue })
        assertEquals(listOf("0", "6", "12", "18", "24", "30"), yLabels.map { it.label })
        // 157 rounds to 200, so the labels rise in steps of 40.
        assertEquals(
            listOf(0f, 40f, 80f, 120f, 160f, 200f),
            YAxisLabels.fromGraphInputs(listOf(157), Color.Black, YAxisLabelsPosition.LEFT).labels.map { it.chartValue }
        )
    }

    @Test
    fun aYLabelWithoutTextDrawsAsEmptyText() {
        // Draws into a real bitmap at density 1; the test passes if drawYAxisLabels does not throw
        // on a label whose text is null.
        CanvasDrawScope().draw(Density(1f), LayoutDirection.Ltr, Canvas(ImageBitmap(120, 240)), Size(120f, 240f)) {
            drawYAxisLabels(YAxisLabels(listOf(AxisLabelItem(0f, null), AxisLabelItem(30f))), drawer())
        }
    }

    @Test
    fun barWidthIsCentredAndKeptInsideItsSlot() {
        val density = CanvasDrawScope()
        // The expected numbers imply 1 px per dp here: a 2 px bar in the slot 0–10 starts at (0 +
        // 10 − 2) / 2 = 4.
        assertEquals(4f, BarWidth(2.dp).getLeftSideXCoordinate(0f, 10f, density), 0.01f)
        // 40 dp is clamped to the slot width of 10, so the bar fills the slot from 0.
        assertEquals(10f, BarWidth(40.dp).getSize(0f, 10f, density), 0.01f)
        assertEquals(0f, BarWidth(40.dp).getLeftSideXCoordinate(0f, 10f, density), 0.01f)
    }
}
