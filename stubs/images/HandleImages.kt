// Stand-in: Compose foundation's createHandleImage under an invented name
package images

import cache.DrawCache
import graphics.Image
import kotlin.math.ceil
import kotlin.math.hypot

object HandleImages {
    /** An image of edge ceil(r) * 2 covering an r x r square at the top left and a circle of radius r at (r, r). */
    @JvmStatic fun create(cache: DrawCache, radius: Float): Image {
        val edge = ceil(radius).toInt() * 2
        val image = Image(edge, edge)
        for (y in 0 until edge) for (x in 0 until edge) {
            val px = x + 0.5f
            val py = y + 0.5f
            if (px < radius && py < radius || hypot(px - radius, py - radius) <= radius) image.alpha[y * edge + x] = -1
        }
        return image
    }
}
