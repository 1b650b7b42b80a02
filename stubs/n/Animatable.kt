// Stand-in: Compose animation core (AnimationState, Animatable, spring, animateTo) under compiled names
package n

import animation.FloatVector
import animation.Spring
import kotlin.coroutines.Continuation
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.Job
import kotlinx.coroutines.job

interface i_2

open class j_2(initial: Float) {
    @JvmField val state = r0.e1_2(initial)
    @JvmField var velocity = 0f

    val value get() = state.value as Float

    /** Moves the value to [target] along [spec] a frame at a time, calling [block] after each (a snap when already there). */
    suspend fun animateTo(target: Float, spec: Spring, block: Function1<Any?, Any?>) {
        val from = FloatVector(value)
        val to = FloatVector(target)
        val v0 = FloatVector(velocity)
        val duration = spec.durationNanos(from, to, v0)
        // Duration scale is ignored, and a zero duration sets the value without awaiting a frame,
        // unlike Compose, which always waits for one.
        val clock = if (duration == 0L) null else r0.w_2.l(coroutineContext)
        var start = Long.MIN_VALUE
        do {
            val now = clock?.awaitFrame() ?: 0L
            if (start == Long.MIN_VALUE) start = now
            val play = (now - start).coerceAtMost(duration)
            state.value = if (play == duration) target else spec.valueAt(play, from, to, v0).value
            velocity = spec.velocityAt(play, from, to, v0).value
            block(this)
        } while (play < duration)
    }
}

class c_2(initial: Float) : j_2(initial) {
    @JvmField val e: r0.w0_2 = r0.e1_2(initial)
    private var running: Job? = null

    fun d(): Any? = value

    companion object {
        /**
         * mask is ignored, so no default replaces spec, unlike Kotlin's default-argument bridges.
         */
        @JvmStatic fun c(a: c_2, target: Any?, spec: i_2, cont: Continuation<Any?>, mask: Int): Any? = s6.y_2.bridge(cont) {
            val job = coroutineContext.job
            a.running?.takeIf { it !== job }?.cancel()
            a.running = job
            a.e.value = target
            a.animateTo(target as Float, spec as Spring) { Unit }
        }
    }
}

class e_2 {
    companion object {
        @JvmField val a: Function1<Float, FloatVector> = { FloatVector(it) }
    }
}

/**
 * dampingRatio is ignored even when passed, unlike Compose's spring.
 */
object d_2 {
    /** spring$default, critically damped; mask 2 and 4 default stiffness 1500 and threshold 0.01. */
    @JvmStatic fun j(dampingRatio: Float, stiffness: Float, visibilityThreshold: Any?, mask: Int) =
        Spring(if (mask and 2 != 0) 1500f else stiffness, if (mask and 4 != 0) 0.01f else visibilityThreshold as Float)

    @JvmStatic fun d(state: j_2, target: Any?, spec: Any?, block: Function1<Any?, Any?>, cont: Continuation<Any?>): Any? =
        s6.y_2.bridge(cont) { state.animateTo(target as Float, spec as Spring, block) }
}

class d0_2 : animation.LoopingTransition()

class c0_2(@JvmField val kind: Int, completion: Continuation<Any?>?) : Function2<Any?, Continuation<Any?>, Any?> {
    override fun invoke(value: Any?, cont: Continuation<Any?>): Any? = (value as Float) > 0f
}
