package cz.alrevia.appgraph.decorations

/**
 * Data class for a label placed on a chart axis
 *
 * @param chartValue position of the label in chart units
 * @param label the text to draw at the label position
 */
data class AxisLabelItem(
    val chartValue: Float,
    val label: String? = chartValue.toString()
)
