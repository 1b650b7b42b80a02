// Stand-in: Compose's graphicsLayer$default under the compiled name a_2.c; bit 12 of the mask clear = clip given (true)
package androidx.compose.ui.graphics

import d1.Element
import d1.q_2

object a_2 {
    @JvmStatic fun c(modifier: q_2, value: Float, shape: Any?, mask: Int) =
        modifier.i(Element("graphicsLayer", listOf(mask and 4096 == 0, shape)))
}
