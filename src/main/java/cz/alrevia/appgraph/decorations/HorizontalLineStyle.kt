/*
 * Stroke styles a HorizontalLine can take: one solid line or a dashed one.
 */
package cz.alrevia.appgraph.decorations

enum class HorizontalLineStyle {
    FULL, DASHED
}
