package cz.alrevia.appgraph.charts.utils

import kotlin.math.roundToInt

object GraphHelper {
    /**
     * Compares rounded values, so 2.4 and 2.1 tie and the earlier one is returned; an empty list
     * gives 0.
     */
    fun getAbsoluteMax(list: List<Number>): Number {
        return list.maxByOrNull { it.toFloat().roundToInt() } ?: 0
    }

    /**
     * Same tie rule and empty-list result as the maximum.
     */
    fun getAbsoluteMin(list: List<Number>): Number {
        return list.minByOrNull { it.toFloat().roundToInt() } ?: 0
    }

    /**
     * Rounds the number to the nearest multiple of 50 (of 10 for values up to 100)
     * and adds one more such step, e.g. 157 will become 200.
     */
    fun roundMaxYPoint(point: Number): Number {
        return if (point.toInt() > 100) {
            ((point.toFloat() / 50.0).roundToInt() * 50) + 50
        } else {
            ((point.toFloat() / 10.0).roundToInt() * 10) + 10
        }
    }
}
