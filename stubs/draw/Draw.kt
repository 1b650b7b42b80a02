// Stand-in: Compose's ContentDrawScope (ContentScope) and the onDrawBehind wrapper (DrawAction kind 11) under invented names
package draw

import drawing.CanvasScope
import drawing.DrawTarget

/** A node's draw pass: [content] draws what the node wraps. */
open class ContentScope(canvas: CanvasScope, density: Float, private val content: (ContentScope) -> Unit) : DrawTarget(canvas, density) {
    fun drawContent() = content(this)
}

class DrawAction(@JvmField val kind: Int, @JvmField val block: (Any?) -> Any?) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        if (kind == 11) {
            block(p1)
            (p1 as ContentScope).drawContent()
        }
        return Unit
    }
}
