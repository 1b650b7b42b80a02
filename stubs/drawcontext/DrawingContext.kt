// Stand-in: Compose's DrawContext (size, canvas, transform) under an invented name, over a canvas that records what is drawn
package drawcontext

import androidx.compose.ui.geometry.Offset
import app.actions.TransformScope
import kotlin.math.cos
import kotlin.math.sin

class DrawingContext(@JvmField var packedSize: Long) {
    private val canvas = DrawCanvas()
    @JvmField val transform = TransformScope(this)
    fun size() = packedSize
    fun u() = packedSize
    fun canvas() = canvas
}

/** One drawing call: what (path, outline, image), with what (brush, color, filter), alpha, style (null = fill), transform. */
class Drawn(@JvmField val shape: Any, @JvmField val paint: Any?, @JvmField val alpha: Float, @JvmField val style: Any?, private val m: FloatArray) {
    /** Where the local point (x, y) lands on the canvas. */
    fun map(x: Float, y: Float) = Offset(m[0] * x + m[2] * y + m[4], m[1] * x + m[3] * y + m[5])
}

/** A canvas keeping its transform (affine a, b, c, d, tx, ty) and save stack, recording each drawing call instead of rasterising. */
class DrawCanvas {
    private var m = floatArrayOf(1f, 0f, 0f, 1f, 0f, 0f)
    private val saved = ArrayList<FloatArray>()
    @JvmField val drawn = ArrayList<Drawn>()

    fun save() { saved += m.copyOf() }
    fun restore() { m = saved.removeAt(saved.size - 1) }
    fun translate(dx: Float, dy: Float) {
        m[4] += m[0] * dx + m[2] * dy
        m[5] += m[1] * dx + m[3] * dy
    }
    fun rotate(degrees: Float) {
        val r = Math.toRadians(degrees.toDouble())
        val c = cos(r).toFloat()
        val s = sin(r).toFloat()
        m = floatArrayOf(m[0] * c + m[2] * s, m[1] * c + m[3] * s, m[2] * c - m[0] * s, m[3] * c - m[1] * s, m[4], m[5])
    }
    fun draw(shape: Any, paint: Any?, alpha: Float = 1f, style: Any? = null) { drawn += Drawn(shape, paint, alpha, style, m.copyOf()) }
}
