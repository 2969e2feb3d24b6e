package cz.alrevia.appgraph.accessibility

import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import cz.alrevia.appgraph.decorations.XAxisLabels
import cz.alrevia.appgraph.decorations.YAxisLabels

/**
 * Container for accessible charts
 *
 * This container may be used to create accessible chart using android system accessibility services like
 * TalkBack. It provides semantic overlay above chart to which we can apply content descriptions using
 * methods like getXAxisContentDescription or getYAxisContentDescription provided by [XAxisLabels] and [YAxisLabels]
 * interface. Further it provides [basicChartContentDescription] and [dataSizeContentDescription] to be set to
 * semantic upper card.
 *
 * This container also requires information about padding that is applied to canvas to correctly calculate
 * positions to add semantic labels to.
 *
 * Components of this type are completely optional, and are here just as a more pre-baked solution for common
 * accessibility issues but you can implement you own chart.
 */
@Composable
fun ChartAccessibilityContainer(
    dataContentDescriptionList: List<String>,
    xAxisLabels: XAxisLabels,
    yAxisLabels: YAxisLabels,
    canvasPaddingValues: PaddingValues,
    modifier: Modifier = Modifier,
    basicChartContentDescription: String,
    dataSizeContentDescription: String,
    canvas: @Composable () -> Unit = {}
) {
    // The four parts are joined with single spaces, so when all of them are empty the result is
    // only spaces; ifBlank turns that into an empty description.
    val canvasContentDescription =
        ("$basicChartContentDescription ${xAxisLabels.getXAxisContentDescription()} ${yAxisLabels.getYAxisContentDescription()} $dataSizeContentDescription")
            .ifBlank { "" }

    // Focusable lets accessibility services stop on the whole chart and read the combined
    // description.
    Box(
        modifier = modifier
            .focusable()
            .semantics { contentDescription = canvasContentDescription },
        contentAlignment = Alignment.TopStart
    ) {
        canvas()
        // Box draws later children on top, so the overlay must follow the canvas to sit above it.
        // It gets the canvas padding so its label positions line up with the plotted area.
        AccessibilityCanvasOverlay(
            dataContentDescriptionList = dataContentDescriptionList,
            xAxisLabels = xAxisLabels,
            yAxisLabels = yAxisLabels,
            modifier = Modifier
                .fillMaxSize()
                .padding(canvasPaddingValues)
        )
    }
}
