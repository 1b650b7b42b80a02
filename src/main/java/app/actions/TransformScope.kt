package app.actions

import androidx.compose.ui.geometry.Offset
import drawcontext.DrawingContext

/** The DrawTransform a DrawingContext hands out: moves and turns that context's canvas. */
class TransformScope(private val context: DrawingContext) {
    fun translate(left: Float, top: Float) = context.canvas().translate(left, top)

    /** Turns by [degrees] about [pivot], a packed Offset (0 = the origin). */
    fun rotate(degrees: Float, pivot: Long) {
        val canvas = context.canvas()
        val at = Offset(pivot)
        canvas.translate(at.x, at.y)
        canvas.rotate(degrees)
        canvas.translate(-at.x, -at.y)
    }
}
