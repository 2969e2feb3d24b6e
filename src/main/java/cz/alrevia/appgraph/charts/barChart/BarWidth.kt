package cz.alrevia.appgraph.charts.barChart

import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp

/**
 * A bar [width] wide, centred in its slot, and never wider than the slot.
 */
data class BarWidth(val width: Dp) {

    fun getSize(leftEdge: Float, rightEdge: Float, scope: Density): Float =
        with(scope) { width.toPx() }.coerceAtMost(rightEdge - leftEdge)

    fun getLeftSideXCoordinate(leftEdge: Float, rightEdge: Float, scope: Density): Float =
        (leftEdge + rightEdge - getSize(leftEdge, rightEdge, scope)) / 2
}
