// Stand-in: Compose's CompositionImpl (v_2: x = recordWriteOf, invalidate) and RecomposeScopeImpl (l1_2) under compiled names
package r0

class v_2 : runtime.Tracker {
    @JvmField val writes = ArrayList<Any?>()
    @JvmField val invalidated = ArrayList<Any?>()

    fun x(value: Any?) {
        writes.add(value)
    }

    override fun record(value: Any?) = x(value)

    fun invalidate(scope: l1_2, instance: Any?): Any? {
        invalidated.add(scope)
        return null
    }
}

class l1_2(@JvmField var tracker: v_2?)
