// Stand-in: Compose graphics under compiled names: g_2 Paint, f0_2 Paint() and IntRect.toAndroidRect, r_2.g Color.Unspecified
package k1

/** A paint; the code only names its type. */
class g_2

object f0_2 {
    @JvmStatic fun g() = g_2()
    @JvmStatic fun s(rect: z2.k_2) = android.graphics.Rect(rect.left, rect.top, rect.right, rect.bottom)
}

class r_2 {
    companion object {
        @JvmField val g = 16L
    }
}
