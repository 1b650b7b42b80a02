// Stand-in: Compose's ComposableLambdaImpl (d_2; d = 3-argument invoke) and rememberComposableLambda (i_2.d)
package z0

@Suppress("UNCHECKED_CAST")
class d_2(@JvmField val key: Int, @JvmField var block: Any) : (Any?, Any?) -> Any? {
    override fun invoke(a: Any?, b: Any?): Any? = (block as Function2<Any?, Any?, Any?>).invoke(a, b)
    fun d(a: Any?, b: Any?, c: Any?): Any? = (block as Function3<Any?, Any?, Any?, Any?>).invoke(a, b, c)
}

object i_2 {
    /** The lambda remembered at this point of the composition, now running [block]; created on the first pass. */
    @JvmStatic fun d(key: Int, block: Any, composer: r0.p_2): d_2 {
        val slot = composer.J()
        if (slot is d_2) return slot.also { it.block = block }
        return d_2(key, block).also { composer.d0(it) }
    }
}
