// Stand-in: Compose animation core (frame clock, duration scale, spring, Transition, InfiniteTransition) under invented names
package animation

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.resume
import kotlin.math.abs
import kotlin.math.exp
import kotlin.math.sqrt
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine
import r0.e1_2

/** MonotonicFrameClock: frames come from [frame] (a test) or, given a handler, its looper every 16 ms. */
class FrameClock(private val handler: android.os.Handler? = null) : AbstractCoroutineContextElement(FrameClock) {
    companion object Key : CoroutineContext.Key<FrameClock>

    private val waiting = ArrayList<CancellableContinuation<Long>>()

    suspend fun awaitFrame(): Long = suspendCancellableCoroutine { c ->
        val first = synchronized(waiting) { waiting.add(c); waiting.size == 1 }
        if (first) handler?.postDelayed({ frame(android.os.SystemClock.uptimeMillis() * 1_000_000) }, 16)
        c.invokeOnCancellation { synchronized(waiting) { waiting.remove(c) } }
    }

    fun frame(nanos: Long) = synchronized(waiting) { ArrayList(waiting).also { waiting.clear() } }.forEach { it.resume(nanos) }

    fun l(onFrame: Function1<Long, Any?>, cont: Continuation<Any?>): Any? = s6.y_2.bridge(cont) { onFrame(awaitFrame()) }
}

class DurationScale(@Volatile @JvmField var scaleFactor: Float) : AbstractCoroutineContextElement(DurationScale) {
    companion object Key : CoroutineContext.Key<DurationScale> {
        fun of(context: CoroutineContext) = context[DurationScale]?.scaleFactor ?: 1f
    }
}

class FloatVector(@JvmField var value: Float)

/** A critically damped spring; settled when displacement and velocity / omega are under [threshold]. */
class Spring(stiffness: Float = 1500f, private val threshold: Float = 0.01f) : n.i_2 {
    private val w = sqrt(stiffness.toDouble())

    private fun at(nanos: Long, init: FloatVector, target: FloatVector, vel: FloatVector): DoubleArray {
        val t = nanos / 1e9
        val x0 = (init.value - target.value).toDouble()
        val b = vel.value + w * x0
        return doubleArrayOf((x0 + b * t) * exp(-w * t), (vel.value - w * b * t) * exp(-w * t))
    }

    /**
     * Compose's spring also takes a damping ratio, so it can bounce. This one is fixed at ratio 1,
     * and its duration is the first whole millisecond at which both settle tests pass.
     */
    fun durationNanos(init: FloatVector, target: FloatVector, vel: FloatVector): Long {
        var nanos = 0L
        while (at(nanos, init, target, vel).let { abs(it[0]) >= threshold || abs(it[1]) / w >= threshold }) nanos += 1_000_000
        return nanos
    }

    fun valueAt(nanos: Long, init: FloatVector, target: FloatVector, vel: FloatVector) =
        FloatVector(target.value + at(nanos, init, target, vel)[0].toFloat())

    fun velocityAt(nanos: Long, init: FloatVector, target: FloatVector, vel: FloatVector) =
        FloatVector(at(nanos, init, target, vel)[1].toFloat())
}

class EmptyDisposal : androidx.compose.runtime.DisposableEffectResult {
    override fun dispose() {}
}

/** An infinite transition's animation: [from] to [to] over [nanos], then again from [from]. */
class LoopingEntry(private val from: Float, private val to: Float, private val nanos: Long) : e1_2(from) {
    private var offset = Long.MIN_VALUE

    fun reset() { offset = Long.MIN_VALUE }

    fun skipToEnd() { value = to }

    fun onPlayTime(play: Long) {
        if (offset == Long.MIN_VALUE) offset = play
        // Values here move linearly and always restart from from. Compose's infinite transitions
        // follow their InfiniteRepeatableAnimationSpec, with its easing and its repeat mode, which
        // may reverse.
        value = from + (to - from) * ((play - offset) % nanos) / nanos
    }
}

open class LoopingTransition {
    @JvmField val entries: MutableList<LoopingEntry> = ArrayList()
    @JvmField val refreshNeeded: runtime.MutableValue = e1_2(false)
    @JvmField var startTime = Long.MIN_VALUE

    fun onFrame(play: Long) {
        entries.toList().forEach { it.onPlayTime(play) }
        refreshNeeded.value = false
    }
}

class TransitionChild(initial: Float, @JvmField val target: Float, private val spec: Spring = Spring()) : e1_2(initial) {
    private val from = FloatVector(initial)
    private val to = FloatVector(target)
    private val duration = spec.durationNanos(from, to, FloatVector(0f))
    @JvmField var finished = false

    fun onPlayTime(play: Long) {
        finished = play >= duration
        value = if (finished) target else spec.valueAt(play, from, to, FloatVector(0f)).value
    }
}

class StateTransition {
    @JvmField val children: MutableList<TransitionChild> = ArrayList()
    @JvmField var isSeeking = false
    private var startTime = Long.MIN_VALUE

    fun onFrame(frame: Long, scale: Float) {
        if (startTime == Long.MIN_VALUE) startTime = frame
        val play = if (scale == 0f) Long.MAX_VALUE else ((frame - startTime) / scale).toLong()
        children.toList().forEach { if (!it.finished) it.onPlayTime(play) }
        if (children.all { it.finished }) startTime = Long.MIN_VALUE
    }
}
