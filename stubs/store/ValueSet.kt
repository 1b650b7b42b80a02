// Stand-in: androidx.collection's MutableScatterSet (add) over the k.l0_2 layout, under an invented name
package store

class ValueSet : k.l0_2() {
    @JvmField var size = 0

    private fun byteAt(i: Int) = ((a[i shr 3] ushr ((i and 7) * 8)) and 0xFF).toInt()

    private fun put(i: Int, v: Int) {
        val shift = (i and 7) * 8
        a[i shr 3] = (a[i shr 3] and (0xFFL shl shift).inv()) or (v.toLong() shl shift)
    }

    /** Adds [element] unless present (linear probing from its hash); true when added. */
    fun add(element: Any?): Boolean {
        val hash = element.hashCode() * -0x3361d2af
        val capacity = b.size
        var i = (hash ushr 7) % capacity
        while (byteAt(i) != 0x80) {
            if (byteAt(i) == (hash and 0x7F) && b[i] == element) return false
            i = (i + 1) % capacity
        }
        if ((size + 1) * 8 > capacity * 7) {
            val old = b.indices.filter { byteAt(it) < 0x80 }.map { b[it] }
            a = metadataFor(capacity * 2 + 1)
            b = arrayOfNulls(capacity * 2 + 1)
            size = 0
            old.forEach { add(it) }
            return add(element)
        }
        put(i, hash and 0x7F)
        if (i < 7) put(capacity + 1 + i, hash and 0x7F)
        b[i] = element
        size++
        return true
    }
}
