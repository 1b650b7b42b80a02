// Stand-in: Compose's LazyListState under the compiled name w.o_2
package w

/**
 * Keeps only index and offset states, an animation map and a remeasurement hook.
 */
class o_2 {
    class Position {
        @JvmField val b = r0.IntState(0)
        @JvmField val c = r0.IntState(0)
        @JvmField var d: Any? = null

        fun b(index: Int, offset: Int) {
            b.value = index
            c.value = offset
        }
    }

    class ItemAnimator {
        @JvmField val running = HashMap<Any?, Any?>()
        @JvmField var b: Any? = null

        fun a() = running.clear()
    }

    fun interface Remeasurement {
        fun k()
    }

    @JvmField val d = Position()
    @JvmField val n_3 = ItemAnimator()
    @JvmField var k: Remeasurement? = null
}
