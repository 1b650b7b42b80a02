// Stand-in: kotlin.math.roundToLong under an invented name
package math

import kotlin.math.roundToLong

object MathUtils {
    @JvmStatic fun roundToLong(value: Float): Long = value.roundToLong()
}
