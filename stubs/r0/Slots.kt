// Stand-in: Compose's slot table (w1_2 SlotTable: 5 ints a group and a slots array; v1_2 SlotReader; r1_2 RememberObserverHolder; y1_2.c slotAnchor)
package r0

class w1_2 {
    @JvmField var groups = IntArray(0)
    @JvmField var slots = arrayOfNulls<Any?>(0)
    /** groupsSize */
    @JvmField var e = 0
    @JvmField var slotsSize = 0
    @JvmField val sources = ArrayList<String?>()
    @JvmField var readers = 0

    /** openReader */
    fun c(): v1_2 = v1_2(this).also { readers++ }

    /** Appends a group (in pre-order) under [parent] (-1 at the root) holding [node] (if any) and [data]; returns it. */
    fun add(key: Int, parent: Int, source: String?, node: Any?, vararg data: Any?): Int {
        check(readers == 0) { "Cannot write while a reader is open" }
        val g = e++
        if (groups.size < e * 5) groups = groups.copyOf(e * 10)
        val n = (if (node != null) 1 else 0)
        if (slots.size < slotsSize + n + data.size) slots = slots.copyOf((slotsSize + n + data.size) * 2)
        groups[g * 5] = key
        groups[g * 5 + 1] = if (node != null) NODE else 0
        groups[g * 5 + 2] = parent
        groups[g * 5 + 3] = 1
        groups[g * 5 + 4] = slotsSize
        if (node != null) slots[slotsSize++] = node
        for (d in data) slots[slotsSize++] = d
        var p = parent
        while (p >= 0) { groups[p * 5 + 3]++; p = groups[p * 5 + 2] }
        sources.add(source)
        return g
    }

    companion object {
        const val NODE = 1 shl 30
    }
}

class v1_2(private val table: w1_2) {
    @JvmField val b: IntArray = table.groups
    /** groupsSize */
    @JvmField val c: Int = table.e
    /** slotsSize */
    @JvmField val e: Int = table.slotsSize
    private var closed = false

    fun l(group: Int) = b[group * 5 + 1] and w1_2.NODE != 0
    fun n(group: Int): Any? = if (l(group)) table.slots[b[group * 5 + 4]] else null
    fun h(group: Int, index: Int): Any? = table.slots[y1_2.c(b, group) + index]
    fun parent(group: Int) = b[group * 5 + 2]
    fun source(group: Int) = table.sources[group]

    /** close */
    fun c() {
        if (!closed) { closed = true; table.readers-- }
    }
}

class r1_2(@JvmField val a: Any?)

object y1_2 {
    /** The first slot of [group]: its data anchor past the node, object-key and aux entries. */
    @JvmStatic fun c(groups: IntArray, group: Int) = groups[group * 5 + 4] + Integer.bitCount((groups[group * 5 + 1] shr 28) and 7)
}
