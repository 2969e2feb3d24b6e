package cz.alrevia.appgraph.decorations

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb

import cz.alrevia.appgraph.charts.common.BasicChartDrawer
import cz.alrevia.appgraph.charts.common.drawYAxisLabels
import cz.alrevia.appgraph.charts.utils.GraphHelper

/**
 * Labels beside the grid, each at its chart value, with what a screen reader says of the axis
 * and after each value.
 */
data class YAxisLabels(
    val labels: List<AxisLabelItem>,
    val position: YAxisLabelsPosition = YAxisLabelsPosition.LEFT,
    val color: Int = Color.Black.toArgb(),
    val contentDescription: String = "",
    val yAxisPointDescriptionSuffix: String = "",
) : CanvasDrawable {

    fun getYAxisContentDescription(): String = contentDescription

    override fun drawToCanvas(basicChartDrawer: BasicChartDrawer) {
        basicChartDrawer.scope.drawYAxisLabels(this, basicChartDrawer)
    }

    companion object {
        private const val STEPS = 5

        /**
         * Labels from 0 to the inputs' maximum rounded up by [GraphHelper.roundMaxYPoint], the top
         * of [cz.alrevia.appgraph.charts.common.YScale.ZeroToMaxScale], in [STEPS] equal steps.
         */
        fun fromGraphInputs(inputs: List<Number>, textColor: Color, position: YAxisLabelsPosition): YAxisLabels {
            val max = GraphHelper.roundMaxYPoint(GraphHelper.getAbsoluteMax(inputs)).toInt()
            val labels = (0..STEPS).map { step ->
                val value = max * step / STEPS
                AxisLabelItem(value.toFloat(), value.toString())
            }
            return YAxisLabels(labels, position, textColor.toArgb())
        }
    }
}
