// Stand-in for Android's Canvas.drawText(String, Float, Float, Paint): on the desktop build
// nativeCanvas is Skia's Canvas, which lacks it. It draws the text for real through Skia, with its
// baseline at y and aligned on x as the Paint says.
package cz.alrevia.appgraph.charts.common

import android.graphics.Paint
import org.jetbrains.skia.Canvas

fun Canvas.drawText(text: String, x: Float, y: Float, paint: Paint) {
    val font = paint.font()
    val width = font.measureTextWidth(text)
    val left = when (paint.textAlign) {
        Paint.Align.LEFT -> x
        Paint.Align.CENTER -> x - width / 2
        Paint.Align.RIGHT -> x - width
    }
    drawString(text, left, y, font, org.jetbrains.skia.Paint().apply { color = paint.color })
}
