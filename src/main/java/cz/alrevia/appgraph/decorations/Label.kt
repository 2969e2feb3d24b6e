package cz.alrevia.appgraph.decorations

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.TextUnit

import cz.alrevia.appgraph.charts.common.BasicChartDrawer
import cz.alrevia.appgraph.charts.common.drawLabel

/**
 * A text on a background box, its box reaching [padding] beyond the text.
 *
 * @param textColor ARGB colour of the text
 */
data class Label(
    val text: String,
    val textColor: Int,
    val textSize: TextUnit,
    val padding: PaddingValues,
    val backgroundColor: Color,
    val xPosition: LabelXPosition,
    val yPosition: LabelYPosition
) : CanvasDrawable {

    override fun drawToCanvas(basicChartDrawer: BasicChartDrawer) {
        basicChartDrawer.scope.drawLabel(this, basicChartDrawer)
    }
}
