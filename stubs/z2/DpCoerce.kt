// Stand-in: Compose's Dp (f, value d) and the coerceIn helpers (s_2) under compiled names
package z2

data class f(@JvmField val d: Float)

object s_2 {
    @JvmStatic fun d(value: Int, min: Int, max: Int) = value.coerceIn(min, max)
    @JvmStatic fun c(value: Float, min: Float, max: Float) = value.coerceIn(min, max)
}
