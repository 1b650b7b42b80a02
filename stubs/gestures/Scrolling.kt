// Stand-in: Compose foundation scrolling (UpdatableAnimationState, ScrollingLogic, NestedScrollScope) under invented names
package gestures

import androidx.compose.ui.geometry.Offset
import animation.FloatVector
import app.actions.ActionDispatcher
import app.actions.FloatStepAction
import kotlin.coroutines.Continuation
import kotlin.coroutines.coroutineContext
import kotlin.math.abs
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/** UpdatableAnimationState: a value that springs to zero, handing each frame's change to the caller. */
open class FlingState(@JvmField val spec: animation.Spring = animation.Spring(400f)) {
    @JvmField var remaining = 0f
    @JvmField var startTime = Long.MIN_VALUE
    @JvmField var velocity = FloatVector(0f)

    /** animateToZero: frames (FloatStepAction kind 1) until near zero, then a last frame (ActionDispatcher case 15). */
    suspend fun animateToZero(beforeFrame: (Any?) -> Any?, afterFrame: () -> Unit) {
        val clock = r0.w_2.l(coroutineContext)
        val scale = animation.DurationScale.of(coroutineContext)
        try {
            while (abs(remaining) >= 0.01f) {
                FloatStepAction(this, scale, beforeFrame).invoke(clock.awaitFrame())
                afterFrame()
                if (scale == 0f) break
            }
            if (remaining != 0f) {
                ActionDispatcher(15, this, beforeFrame).invoke(clock.awaitFrame())
                afterFrame()
            }
        } finally {
            startTime = Long.MIN_VALUE
            velocity = FloatVector(0f)
        }
    }

    companion object {
        @JvmField val TARGET = FloatVector(0f)
    }
}

class Delta(@JvmField val packed: Long)

interface ScrollTarget {
    fun scrollBy(offset: Long, source: Int): Long
}

class ScrollNode(@JvmField val orientation: r.p0_2, private val consume: (Float) -> Float) : ScrollTarget {
    private val mutex = Mutex()

    /**
     * source is ignored and no nested scroll parent sees the delta, unlike Compose: only the
     * orientation's axis reaches consume.
     */
    override fun scrollBy(offset: Long, source: Int): Long {
        val o = Offset(offset)
        return if (orientation == r.p0_2.Horizontal) Offset.pack(consume(o.x), 0f) else Offset.pack(0f, consume(o.y))
    }

    /**
     * priority is ignored: this Mutex queues callers, where Compose's MutatorMutex cancels a
     * running lower-priority scroll.
     */
    fun f(priority: p.j0_2, block: Function2<*, *, *>, cont: Continuation<Any?>): Any? = s6.y_2.bridge(cont) {
        mutex.withLock { v6.call2(block, this) }
    }
}
