package cz.alrevia.appgraph.decorations

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb

import cz.alrevia.appgraph.charts.common.BasicChartDrawer
import cz.alrevia.appgraph.charts.common.drawXAxisLabels

/**
 * Labels under (or above) the chart's slots, one per data item, with what a screen reader says
 * of the axis and of each point.
 */
data class XAxisLabels(
    val labels: List<XAxisLabelItem>,
    val position: XAxisLabelsPosition = XAxisLabelsPosition.BOTTOM,
    val color: Int = Color.Black.toArgb(),
    val contentDescription: String = "",
    val xAxisPointPrefixDescription: String = "",
    val xAxisPointSuffixDescription: String = "",
) : CanvasDrawable {

    fun getXAxisContentDescription(): String = contentDescription

    override fun drawToCanvas(basicChartDrawer: BasicChartDrawer) {
        basicChartDrawer.scope.drawXAxisLabels(this, basicChartDrawer)
    }

    companion object {
        /**
         * One label a value, showing the value itself.
         */
        fun createDefault(data: List<Number>, position: XAxisLabelsPosition, textColor: Color): XAxisLabels {
            return XAxisLabels(data.map { XAxisLabelItem(it.toString()) }, position, textColor.toArgb())
        }
    }
}

/**
 * @param label the text drawn under the slot
 * @param contentDescription what a screen reader says of the slot
 */
data class XAxisLabelItem(
    val label: String,
    val contentDescription: String = ""
)
