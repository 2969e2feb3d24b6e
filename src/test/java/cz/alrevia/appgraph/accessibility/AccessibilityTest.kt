/*
 * Checks the content descriptions the charts expose to screen readers, and that the bar chart and
 * its first bar can take focus. The bar chart's node joins its own, x-axis, y-axis and size
 * descriptions. Each bar's node joins the x prefix, the item's description, the x suffix, the
 * value and the y suffix. A double point chart with no descriptions still has a node whose
 * description is empty.
 */
package cz.alrevia.appgraph.accessibility

import androidx.compose.foundation.layout.Column
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.assertIsFocused
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.requestFocus
import cz.alrevia.appgraph.charts.barChart.BarChart
import cz.alrevia.appgraph.charts.doublePointChart.DoublePointChart
import cz.alrevia.appgraph.decorations.XAxisLabelItem
import cz.alrevia.appgraph.decorations.XAxisLabels
import cz.alrevia.appgraph.decorations.YAxisLabels
import cz.alrevia.appgraph.decorations.YAxisLabelsPosition
import org.junit.Rule
import org.junit.Test

class AccessibilityTest {
    @get:Rule
    val rule = createComposeRule()

    @Test
    fun chartsAndDataPointsCarryTheirDescriptions() {
        // Two values give two bar nodes, one for each XAxisLabelItem.
        val data = listOf(3, 7)
        rule.setContent {
            // Both charts go in one composition, so a single rule searches both trees.
            Column {
                BarChart(
                    data,
                    xAxisLabels = XAxisLabels(
                        listOf(XAxisLabelItem("Mo", "Monday"), XAxisLabelItem("Tu", "Tuesday")),
                        contentDescription = "Days of the week",
                        xAxisPointPrefixDescription = "On",
                        xAxisPointSuffixDescription = "walked"
                    ),
                    yAxisLabels = YAxisLabels.fromGraphInputs(data, Color.Black, YAxisLabelsPosition.LEFT)
                        .copy(contentDescription = "Thousands of steps", yAxisPointDescriptionSuffix = "thousand steps"),
                    basicChartContentDescription = "Steps",
                    dataSizeContentDescription = "2 days"
                )
                DoublePointChart(
                    listOf(2 to 8),
                    dataPointMinPrefixContentDescription = "low",
                    dataPointMaxPrefixContentDescription = "high",
                    dataPointSuffixContentDescription = "degrees"
                )
            }
        }
        // The chart's description is the chart, x-axis, y-axis and data size descriptions, in that
        // order, joined by single spaces.
        val chart = rule.onNodeWithContentDescription("Steps Days of the week Thousands of steps 2 days")
        // Requesting focus and then asserting it shows that the chart node is focusable.
        chart.requestFocus().assertIsFocused()
        // A bar reads as x prefix, the item's contentDescription (not its label), x suffix, raw
        // value and y suffix: "On" + "Monday" + "walked" + "3" + "thousand steps".
        rule.onNodeWithContentDescription("On Monday walked 3 thousand steps").requestFocus().assertIsFocused()
        rule.onNodeWithContentDescription("On Tuesday walked 7 thousand steps").assertExists()
        // The order is min prefix, first value, suffix, then max prefix, second value, suffix;
        // substring matching lets other text stand around the phrase.
        rule.onNodeWithContentDescription("low 2 degrees high 8 degrees", substring = true).assertExists()
        // With every description empty, the double point chart's own description is empty.
        rule.onNode(SemanticsMatcher.expectValue(SemanticsProperties.ContentDescription, listOf(""))).assertExists()
    }
}
