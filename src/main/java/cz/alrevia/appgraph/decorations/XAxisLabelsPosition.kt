/*
 * Chooses whether the x-axis labels go under or above the grid.
 */
package cz.alrevia.appgraph.decorations

enum class XAxisLabelsPosition {
    BOTTOM, TOP
}
