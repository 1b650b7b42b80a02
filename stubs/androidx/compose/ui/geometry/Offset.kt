// Stand-in: Compose's Offset: two floats packed in a Long (x in the high 32 bits, y in the low 32); Unspecified is NaN, NaN
package androidx.compose.ui.geometry

open class Offset(@JvmField val packed: Long) {
    constructor(x: Float, y: Float) : this(pack(x, y))

    val x: Float get() = Float.fromBits((packed ushr 32).toInt())
    val y: Float get() = Float.fromBits(packed.toInt())

    override fun equals(other: Any?) = other is Offset && other.packed == packed
    override fun hashCode() = packed.hashCode()
    override fun toString() = if (isSpecified) "Offset($x, $y)" else "Offset.Unspecified"

    companion object {
        @JvmStatic fun pack(x: Float, y: Float) = (x.toRawBits().toLong() shl 32) or (y.toRawBits().toLong() and 0xFFFFFFFFL)
        @JvmField val Zero = Offset(0L)
        @JvmField val Unspecified = Offset(0x7FC000007FC00000L)
    }
}

val Offset.isSpecified: Boolean get() = packed != Offset.Unspecified.packed
