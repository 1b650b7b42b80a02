// Stand-in: Compose's heightIn under the compiled name c_2.c (NaN = Dp.Unspecified)
package androidx.compose.foundation.layout

import d1.Element
import d1.q_2

object c_2 {
    @JvmStatic fun c(modifier: q_2, min: Float, max: Float) = modifier.i(Element("heightIn", listOf(min, max)))
}
