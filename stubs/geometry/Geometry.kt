// Stand-in: Compose's packed Size (width in the high 32 float bits) and Offset.copy on the packed form, under invented names
package geometry

import androidx.compose.ui.geometry.Offset

class PackedSize(@JvmField val packed: Long) {
    override fun equals(other: Any?) = other is PackedSize && other.packed == packed
    override fun hashCode() = packed.hashCode()
}

object PackedFloats {
    /** Offset.copy$default: mask 1 keeps x and sets y to [value], mask 2 keeps y and sets x. */
    @JvmStatic fun copy(packed: Long, value: Float, mask: Int): Long {
        val offset = Offset(packed)
        return if (mask and 1 != 0) Offset.pack(offset.x, value) else Offset.pack(value, offset.y)
    }
}
