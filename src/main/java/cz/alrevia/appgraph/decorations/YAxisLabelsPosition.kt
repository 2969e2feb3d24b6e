/*
 * Chooses the side of the grid where y-axis labels go.
 */
package cz.alrevia.appgraph.decorations

enum class YAxisLabelsPosition {
    LEFT, RIGHT
}
