// Stand-in: Compose's withFrameMillis adapter under the compiled name b1.a_2
package b1

class a_2(private val onFrame: Function1<Long, Any?>, @JvmField val kind: Int) : Function1<Long, Any?> {
    override fun invoke(nanos: Long): Any? = onFrame(nanos / 1_000_000)
}
