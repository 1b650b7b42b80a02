// Stand-in: Compose's DrawScope (DrawTarget) and CanvasDrawScope (CanvasScope) under invented names
package drawing

import drawcontext.DrawingContext
import graphics.Image
import graphics.TintFilter

open class DrawTarget(@JvmField val canvas: CanvasScope, override val density: Float) : z2.c_2

class CanvasScope(size: Long) {
    @JvmField val drawContext = DrawingContext(size)
    @JvmField val e = drawContext

    fun drawImage(image: Image, filter: TintFilter?) = drawContext.canvas().draw(image, filter)
}
