// Stand-in: Compose animation and gesture lambdas under compiled names
package a0

import animation.DurationScale

class d0_2(@JvmField val kind: Int, private val scope: Any?) : () -> Any? {
    override fun invoke(): Any? = DurationScale.of((scope as s6.w_2).coroutineContext)
}

/** Kind 1: restarts on a new duration scale (kept in [scale]), ends the animations at scale 0, else plays them. */
class w_2(private val override: r0.w0_2, private val t: n.d0_2, private val scale: kotlin.jvm.internal.Ref.FloatRef, private val scope: s6.w_2, @JvmField val kind: Int) :
    Function1<Long, Any?> {
    override fun invoke(frame: Long): Any? {
        val now = (override.value as r0.h2_2?)?.value as Long? ?: frame
        val current = DurationScale.of(scope.coroutineContext)
        if (t.startTime == Long.MIN_VALUE || scale.element != current) {
            t.startTime = frame
            t.entries.forEach { it.reset() }
            scale.element = current
        }
        return if (current == 0f) t.entries.forEach { it.skipToEnd() } else t.onFrame(((now - t.startTime) / current).toLong())
    }
}

class v_2(private val onTap: (Any?) -> Unit) : Function1<Any?, Any?> {
    override fun invoke(position: Any?): Any? = onTap(position)
}
