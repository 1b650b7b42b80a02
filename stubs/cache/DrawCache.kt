// Stand-in: Compose's CacheDrawScope (DrawCache), its BuildDrawCacheParams and DrawResult under invented names
package cache

import androidx.compose.ui.unit.LayoutDirection

class DrawCache(@JvmField val params: DrawParams, override val density: Float) : z2.c_2 {
    /** onDrawWithContent: the block a draw pass runs on a draw.ContentScope. */
    fun onDraw(block: (Any?) -> Any?) = DrawResult(block)
}

class DrawParams(private val size: Long, val layoutDirection: LayoutDirection) {
    fun size() = size
}

class DrawResult(@JvmField val block: (Any?) -> Any?)
