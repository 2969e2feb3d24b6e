// Stand-in for Android's android.graphics.Rect, which the desktop build lacks: only the members
// that the library calls.
package android.graphics

class Rect {
    var left = 0
    var top = 0
    var right = 0
    var bottom = 0

    fun width(): Int = right - left

    fun height(): Int = bottom - top

    fun exactCenterX(): Float = (left + right) * 0.5f

    fun exactCenterY(): Float = (top + bottom) * 0.5f
}
