// Stand-in: Compose's IntOffset (j_2) and IntSize (l_2) boxes: two ints packed in a Long, the first in the high 32 bits
package z2

class j_2(@JvmField val a: Long) {
    override fun equals(other: Any?) = other is j_2 && other.a == a
    override fun hashCode() = a.hashCode()
    override fun toString() = "IntOffset(${a shr 32}, ${a.toInt()})"
}

class l_2(@JvmField val a: Long) {
    override fun equals(other: Any?) = other is l_2 && other.a == a
    override fun hashCode() = a.hashCode()

    companion object {
        @JvmStatic fun a(first: Long, second: Long) = first == second
    }
}
