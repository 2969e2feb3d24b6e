/*
 * These extension functions draw chart decorations onto a Compose DrawScope: grid lines, axis
 * labels, a reference line, a boxed text label and a background band. Each takes a decoration
 * object for color and style, and a BasicChartDrawer for geometry: padding, grid size, x item
 * spacing, label offset and canvas size. Vertical positions come from chartYtoCanvasY. The
 * functions share no state, so any call order works, but later calls paint over earlier ones. Text
 * goes through the native Android canvas with an android.graphics.Paint, while lines and
 * rectangles use DrawScope primitives.
 */
package cz.alrevia.appgraph.charts.common

import android.graphics.Paint
import android.graphics.Rect
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.sp
import cz.alrevia.appgraph.charts.utils.chartYtoCanvasY
import cz.alrevia.appgraph.decorations.BackgroundHighlight
import cz.alrevia.appgraph.decorations.HorizontalGridLines
import cz.alrevia.appgraph.decorations.HorizontalLine
import cz.alrevia.appgraph.decorations.HorizontalLineStyle
import cz.alrevia.appgraph.decorations.Label
import cz.alrevia.appgraph.decorations.LabelXPosition
import cz.alrevia.appgraph.decorations.PaddingPositionType
import cz.alrevia.appgraph.decorations.VerticalGridLines
import cz.alrevia.appgraph.decorations.XAxisLabels
import cz.alrevia.appgraph.decorations.XAxisLabelsPosition
import cz.alrevia.appgraph.decorations.YAxisLabels
import cz.alrevia.appgraph.decorations.YAxisLabelsPosition

/**
 * Extension functions that encapsulate how to draw on DrawScope using the BasicChartDrawer
 */
fun DrawScope.drawHorizontalGridLines(
    gridLines: HorizontalGridLines,
    basicChartDrawer: BasicChartDrawer,
) {
    // One line is drawn per Y-axis label at that label's chart value, so grid rows exist only
    // where labels do and an empty label list draws nothing.
    basicChartDrawer.yAxisLabels.labels.forEach { label ->
        drawLine(
            color = gridLines.color,
            start = Offset(
                basicChartDrawer.paddingLeftPx,
                chartYtoCanvasY(label.chartValue, basicChartDrawer)
            ),
            end = Offset(
                basicChartDrawer.paddingLeftPx + basicChartDrawer.gridWidth,
                chartYtoCanvasY(label.chartValue, basicChartDrawer)
            ),
            strokeWidth = gridLines.heightPx
        )
    }
}

fun DrawScope.drawVerticalGridLines(
    gridLines: VerticalGridLines,
    basicChartDrawer: BasicChartDrawer,
) {
    // Uses the same x formula as drawXAxisLabels, so each vertical line passes through its label;
    // with paddingLeftPx 40, xItemSpacing 50 and xLabelOffset 25, index 2 gives x = 165.
    for (i in basicChartDrawer.xAxisLabels.labels.indices) {
        val x =
            basicChartDrawer.paddingLeftPx + (i * basicChartDrawer.xItemSpacing) + basicChartDrawer.xLabelOffset // center of the segment

        drawLine(
            color = gridLines.color,
            start = Offset(x, basicChartDrawer.paddingTopPx),
            end = Offset(x, basicChartDrawer.paddingTopPx + basicChartDrawer.gridHeight),
            strokeWidth = gridLines.widthPx
        )
    }
}

/**
 * Draws Y-axis labels.
 * Note: If the left or right padding is not enough to draw the labels, the labels will be cut off.
 */
fun DrawScope.drawYAxisLabels(
    labels: YAxisLabels, // for styling and positioning
    basicChartDrawer: BasicChartDrawer, // for position calculation
) {
    // LEFT anchors at x 0 with left alignment so text grows rightward into the padding; otherwise
    // it anchors at the canvas width with right alignment so text ends at the right edge.
    val x =
        if (labels.position == YAxisLabelsPosition.LEFT) 0f else basicChartDrawer.canvasSize.width

    val paint = Paint().apply {
        color = labels.color
        textAlign =
            if (labels.position == YAxisLabelsPosition.LEFT) Paint.Align.LEFT else Paint.Align.RIGHT
        // The 12sp size is converted to pixels with the DrawScope's density.
        textSize = 12.sp.toPx()
    }
    labels.labels.forEach { label ->
        val bounds = Rect()
        // A null label is measured and drawn as an empty string.
        paint.getTextBounds(label.label ?: "", 0, label.label?.length ?: 0, bounds)
        // Text bounds are relative to the baseline, so exactCenterY is negative; subtracting it
        // lowers the baseline so the text is vertically centered on the grid row, e.g. bounds top
        // -20 and bottom 4 give -8, placing the baseline 8px below the row.
        drawContext.canvas.nativeCanvas.drawText(
            label.label ?: "",
            x,
            chartYtoCanvasY(label.chartValue, basicChartDrawer) - bounds.exactCenterY(),
            paint
        )
    }
}

fun DrawScope.drawXAxisLabels(
    labels: XAxisLabels,
    basicChartDrawer: BasicChartDrawer,
) {
    labels.labels.forEachIndexed { idx, label ->
        /*
        X and Y are positioned at the baseline of the text. (In Android builtin functions)
        So using the fontMetrics is not needed. To fit the label in the viewbox of the X axis,
        you must reduce paddingBottom of the chart by the height of the text.
         */
        val y = if (labels.position == XAxisLabelsPosition.BOTTOM) basicChartDrawer.canvasSize.height else 0f

        // The text is drawn centered on the segment position, using the same x as
        // drawVerticalGridLines.
        drawContext.canvas.nativeCanvas.drawText(
            label.label,
            idx * basicChartDrawer.xItemSpacing + basicChartDrawer.xLabelOffset + basicChartDrawer.paddingLeftPx,
            y,
            Paint().apply {
                color = labels.color
                textAlign = Paint.Align.CENTER
                textSize = 12.sp.toPx()
            }
        )
    }
}

fun DrawScope.drawHorizontalLine(
    line: HorizontalLine,
    basicChartDrawer: BasicChartDrawer,
) {
    // DASHED gives 20px dashes with 10px gaps; any other style draws a solid line.
    val pathEffect = when (line.style) {
        HorizontalLineStyle.DASHED -> PathEffect.dashPathEffect(floatArrayOf(20f, 10f))
        else -> null
    }
    drawLine(
        color = line.color,
        start = Offset(
            basicChartDrawer.paddingLeftPx,
            chartYtoCanvasY(line.y, basicChartDrawer),
        ),
        end = Offset(
            basicChartDrawer.paddingLeftPx + basicChartDrawer.gridWidth,
            chartYtoCanvasY(line.y, basicChartDrawer),
        ),
        strokeWidth = line.widthDp.toPx(),
        pathEffect = pathEffect,
    )
}

fun DrawScope.drawLabel(
    label: Label,
    basicChartDrawer: BasicChartDrawer,
) {
    val paint = Paint().apply {
        // Alignment follows the x anchor: padding-anchored labels align to their side, and all
        // other positions are centered on the anchor.
        textAlign = when (label.xPosition) {
            is LabelXPosition.PaddingPosition -> {
                when (label.xPosition.type) {
                    PaddingPositionType.LEFT -> Paint.Align.LEFT
                    PaddingPositionType.RIGHT -> Paint.Align.RIGHT
                }
            }

            else -> {
                Paint.Align.CENTER
            }
        }

        color = label.textColor
        textSize = label.textSize.toPx()
    }

    val bounds = Rect()
    paint.getTextBounds(label.text, 0, label.text.length, bounds)

    // Although it is named yCenter, this value is used as the text's top edge: anchor y minus half
    // the text height, with integer division, e.g. anchor 100 and height 21 give 90.
    val yCenter = label.yPosition.getYValue(basicChartDrawer) - (bounds.height() / 2)

    // The top padding is subtracted, so with 4px padding the box starts at 86.
    val top = yCenter - label.padding.calculateTopPadding().toPx()

    // The box's left edge must match where the aligned text lands: left-aligned text starts at the
    // anchor, right-aligned text ends there so its width is subtracted, and centered text is
    // shifted back by half its measured width.
    val left = when (label.xPosition) {
        is LabelXPosition.PaddingPosition -> {
            when (label.xPosition.type) {
                PaddingPositionType.LEFT -> label.xPosition.getXValue(basicChartDrawer) - label.padding.calculateLeftPadding(
                    LayoutDirection.Ltr
                ).toPx()

                PaddingPositionType.RIGHT -> label.xPosition.getXValue(basicChartDrawer) - (bounds.width()) - (label.padding.calculateLeftPadding(
                    LayoutDirection.Ltr
                ).toPx())
            }
        }

        else -> {
            label.xPosition.getXValue(basicChartDrawer) - bounds.exactCenterX() - (label.padding.calculateLeftPadding(
                LayoutDirection.Ltr
            ).toPx())
        }
    }

    // The background is drawn before the text so the text sits on top; its size is the text bounds
    // plus padding on each side, and the padding is always resolved as left-to-right.
    this.drawRect(
        color = label.backgroundColor,
        topLeft = Offset(left, top),
        size = Size(
            width = bounds.width() +
                    label.padding.calculateLeftPadding(LayoutDirection.Ltr)
                        .toPx() +
                    label.padding.calculateRightPadding(LayoutDirection.Ltr)
                        .toPx(),
            height = bounds.height() +
                    label.padding.calculateTopPadding().toPx() +
                    label.padding.calculateBottomPadding()
                        .toPx()
        )
    )

    // The baseline uses the same exactCenterY shift as the Y-axis labels, so the text is
    // vertically centered on the anchor y.
    drawContext.canvas.nativeCanvas.drawText(
        label.text,
        label.xPosition.getXValue(basicChartDrawer),
        label.yPosition.getYValue(basicChartDrawer) - bounds.exactCenterY(),
        paint
    )
}

/**
 * It's a child of a Canvas DrawScope.
 * It's responsible for drawing the colored background behind the chart.
 */
fun DrawScope.drawBackgroundHighlight(
    highlight: BackgroundHighlight,
    basicChartDrawer: BasicChartDrawer,
) {
    // The top edge comes from yEnd and the height is the canvas distance down to yStart, so the
    // band has positive height only when yEnd maps above yStart on the canvas.
    drawRect(
        color = highlight.color,
        topLeft = Offset(
            basicChartDrawer.paddingLeftPx,
            chartYtoCanvasY(highlight.yEnd, basicChartDrawer)
        ),
        size = Size(
            width = basicChartDrawer.gridWidth,
            height = chartYtoCanvasY(highlight.yStart, basicChartDrawer) - chartYtoCanvasY(
                highlight.yEnd, basicChartDrawer
            )
        )
    )
}
