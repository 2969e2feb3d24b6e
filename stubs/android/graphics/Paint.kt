// Stand-in for Android's android.graphics.Paint, which the desktop build lacks: only the members
// that the library calls. It measures text for real through Skia's Font with the default typeface.
package android.graphics

import org.jetbrains.skia.Font
import org.jetbrains.skia.FontMgr
import org.jetbrains.skia.FontStyle
import kotlin.math.ceil
import kotlin.math.floor

class Paint {
    enum class Align { LEFT, CENTER, RIGHT }

    /** ARGB colour */
    var color: Int = 0xFF000000.toInt()
    var textAlign: Align = Align.LEFT
    var textSize: Float = 12f

    /**
     * Bounds of text[start, end) drawn at the origin on its baseline, rounded out to whole pixels.
     * Like Android's, it takes a platform-typed String and refuses null text.
     */
    fun getTextBounds(text: String?, start: Int, end: Int, bounds: Rect) {
        val measured = font().measureText(requireNotNull(text) { "text cannot be null" }.substring(start, end))
        bounds.left = floor(measured.left).toInt()
        bounds.top = floor(measured.top).toInt()
        bounds.right = ceil(measured.right).toInt()
        bounds.bottom = ceil(measured.bottom).toInt()
    }

    internal fun font(): Font = Font(typeface, textSize)

    private companion object {
        val typeface = FontMgr.default.legacyMakeTypeface("", FontStyle.NORMAL)
    }
}
