// Stand-in: Compose graphics under invented names: Shape (ShapeSource), Outline (OutlineData), Path, Brush (Fill), ImageBitmap, tint filter
package graphics

import androidx.compose.ui.unit.LayoutDirection
import drawing.DrawTarget
import kotlin.math.min

/** A polygon path through the x, y pairs given. */
class PathShape(@JvmField vararg val points: Float)

/** A solid-color Brush. */
class Fill(@JvmField val color: Long)

open class OutlineData {
    companion object {
        /** drawOutline: paints [outline] in [color]. */
        @JvmStatic fun draw(target: DrawTarget, outline: OutlineData, color: Long) = target.canvas.drawContext.canvas().draw(outline, color)
    }
}

/** Outline.Rounded (Rectangle for radius 0) over (0, 0, width, height). */
class RoundedOutline(@JvmField val width: Float, @JvmField val height: Float, @JvmField val radius: Float) : OutlineData()

/** Outline.Generic. */
class PathHolder(@JvmField val path: PathShape) : OutlineData()

interface ShapeSource {
    fun createOutline(size: Long, layoutDirection: LayoutDirection, density: z2.c_2): OutlineData
    fun a(size: Long, layoutDirection: LayoutDirection, density: z2.c_2) = createOutline(size, layoutDirection, density)
}

/** RoundedCornerShape of one radius in dp (0 = RectangleShape), at most half the shorter side. */
class RoundedShape(private val radiusDp: Float) : ShapeSource {
    override fun createOutline(size: Long, layoutDirection: LayoutDirection, density: z2.c_2): OutlineData {
        val width = Float.fromBits((size ushr 32).toInt())
        val height = Float.fromBits(size.toInt())
        return RoundedOutline(width, height, min(radiusDp * density.density, min(width, height) / 2))
    }
}

/** An alpha-only ImageBitmap: one coverage byte per pixel, row by row. */
class Image(@JvmField val width: Int, @JvmField val height: Int) {
    @JvmField val alpha = ByteArray(width * height)
}

/** ColorFilter.tint: a color and a blend mode (5 = SrcIn). */
class TintFilter(@JvmField val color: Long, @JvmField val blendMode: Int)
