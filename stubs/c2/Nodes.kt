// Stand-in: Compose ui node helpers under compiled names: k0_2 LayoutNodeDrawScope, k_2.h currentValueOf, and a CompositionLocal
package c2

import androidx.compose.ui.unit.LayoutDirection
import draw.ContentScope
import drawing.CanvasScope

class k0_2(canvas: CanvasScope, density: Float, val layoutDirection: LayoutDirection, content: (ContentScope) -> Unit) :
    ContentScope(canvas, density, content) {
    @JvmField val d = canvas
}

class CompositionLocal(@JvmField val defaultValue: Any?)

object k_2 {
    @JvmStatic fun h(node: p.y_2, local: CompositionLocal): Any? = if (local in node.locals) node.locals[local] else local.defaultValue
}
