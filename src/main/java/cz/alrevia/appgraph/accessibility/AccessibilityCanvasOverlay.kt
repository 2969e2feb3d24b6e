/*
 * Lays a row of focusable, invisible spacers over a chart so screen readers can step through data
 * points one by one. Each description becomes one equal-width, full-height cell whose spoken text
 * is built from the axis labels.
 */
package cz.alrevia.appgraph.accessibility

import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import cz.alrevia.appgraph.decorations.XAxisLabels
import cz.alrevia.appgraph.decorations.YAxisLabels

@Composable
public fun AccessibilityCanvasOverlay(
    dataContentDescriptionList: List<String>,
    xAxisLabels: XAxisLabels,
    yAxisLabels: YAxisLabels,
    modifier: Modifier = Modifier
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // idx also indexes xAxisLabels.labels, so that list needs at least as many entries as the
        // descriptions.
        dataContentDescriptionList.forEachIndexed { idx, value ->
            Spacer(
                modifier = Modifier
                    .fillMaxHeight()
                    .weight(1f)
                    .focusable()
                    .semantics {
                        // Parts are joined with single spaces. For example, prefix "Day", label
                        // "Monday", suffix "has", value "5" and y suffix "steps" give "Day Monday
                        // has 5 steps".
                        contentDescription =
                            xAxisLabels.xAxisPointPrefixDescription + " " + xAxisLabels.labels[idx].contentDescription + " " + xAxisLabels.xAxisPointSuffixDescription + " " + value + " " + yAxisLabels.yAxisPointDescriptionSuffix
                    }
            )
        }
    }
}
