// Stand-in: Compose's LayoutNode answering intrinsic sizes: its own given sizes, widened to its children's as in a Box
package androidx.compose.ui.node

class LayoutNode(private val minWidth: Int, private val minHeight: Int, private val maxWidth: Int, private val maxHeight: Int, vararg children: LayoutNode) {
    private val children = children.toList()

    fun minIntrinsicWidth(height: Int): Int = children.fold(minWidth) { m, c -> maxOf(m, c.minIntrinsicWidth(height)) }
    fun minIntrinsicHeight(width: Int): Int = children.fold(minHeight) { m, c -> maxOf(m, c.minIntrinsicHeight(width)) }
    fun maxIntrinsicWidth(height: Int): Int = children.fold(maxWidth) { m, c -> maxOf(m, c.maxIntrinsicWidth(height)) }
    fun maxIntrinsicHeight(width: Int): Int = children.fold(maxHeight) { m, c -> maxOf(m, c.maxIntrinsicHeight(width)) }
}
