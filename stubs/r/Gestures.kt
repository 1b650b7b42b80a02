// Stand-in: Compose foundation's bring-into-view and tap-and-press gesture parts under compiled names
package r

import androidx.compose.ui.geometry.Offset
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlin.coroutines.resume
import kotlin.math.abs
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

class y1_2 : gestures.FlingState()

open class d_2 {
    open fun distance(offset: Float, size: Float, container: Float): Float {
        val trailing = offset + size
        return when {
            offset >= 0 && trailing <= container || offset < 0 && trailing > container -> 0f
            abs(offset) < abs(trailing - container) -> offset
            else -> trailing - container
        }
    }
}

/** ContentInViewNode: queues requests to show placed children and scrolls [s] until the first one is in view. */
class h_2(private val scope: CoroutineScope, @JvmField val s: gestures.ScrollNode, private val state: y1_2, private val spec: d_2, private val viewport: Float) {
    /** The request queue (child area, waiter): c() resumes every request, a(cause) cancels them. */
    class Requests {
        @JvmField val list = ArrayList<Pair<FloatArray, CancellableContinuation<Unit>>>()

        private fun drain() = synchronized(list) { ArrayList(list).also { list.clear() } }

        fun c() = drain().forEach { it.second.resume(Unit) }

        fun a(cause: Throwable?) = drain().forEach { it.second.cancel(cause) }
    }

    @JvmField val u = Requests()
    /** Where the layout placed each child along the axis: (start, size). */
    @JvmField val placed = HashMap<Any?, FloatArray>()
    @JvmField var z = false
    @JvmField var w = false
    @JvmField var offset = 0f

    private fun distance(area: FloatArray, spec: d_2) = spec.distance(area[0] - offset, area[1], viewport)

    fun delta(spec: d_2) = synchronized(u.list) { u.list.firstOrNull() }?.let { distance(it.first, spec) } ?: 0f

    fun scroll(target: gestures.ScrollTarget, delta: Float): Float {
        val across = s.orientation == p0_2.Horizontal
        val used = Offset(target.scrollBy(if (across) Offset.pack(delta, 0f) else Offset.pack(0f, delta), 1))
        return (if (across) used.x else used.y).also { offset += it }
    }

    /** bringChildIntoView: returns once the placed [child] is in view (at once when it is not placed). */
    suspend fun bringChildIntoView(child: Any?) {
        val area = placed[child] ?: return
        if (distance(area, spec) != 0f) suspendCancellableCoroutine { c ->
            val request = area to c
            synchronized(u.list) { u.list.add(request) }
            c.invokeOnCancellation { synchronized(u.list) { u.list.remove(request) } }
            if (!z) s6.y_2.u(scope, null, CoroutineStart.UNDISPATCHED, app.coroutines.SuspendBlock(this, state, spec, null, 9), 1)
        }
    }

    companion object {
        @JvmField val LocalParent = Any()
    }
}

/** PressGestureScopeImpl: the press's state, 0 pressed, 1 released, 2 cancelled. */
class s0_2(@JvmField val scope: w1.v_2) {
    /**
     * Only the state is recorded here; Compose's PressGestureScopeImpl also keeps a mutex that
     * reset locks and release or cancel unlocks, which is what lets onPress's tryAwaitRelease wait
     * for the finger to lift.
     */
    @Volatile @JvmField var state = 0

    fun reset() { state = 0 }

    fun release() { state = 1 }

    fun cancel() { state = 2 }
}

class t1_2(private val scope: s6.w_2, private val onPress: (Any?, Any?, Any?) -> Any?, private val onTap: a0.v_2, private val press: s0_2, completion: Continuation<Any?>?) :
    Function2<Any?, Continuation<Any?>, Any?> {
    override fun invoke(pointer: Any?, cont: Continuation<Any?>): Any? = s6.y_2.bridge(cont) {
        val events = pointer as w1.v_2
        scope.launch { press.reset() }
        var event = events.awaitPointerEvent()
        while (event.type != 0) event = events.awaitPointerEvent()
        val down = Offset(event.position)
        scope.launch { suspendCoroutineUninterceptedOrReturn<Any?> { onPress(press, down, it) } }
        // Moves never end the press in this stub, and any up after them taps; Compose's
        // detectTapGestures instead cancels the press when a change is consumed or leaves the
        // bounds.
        do event = events.awaitPointerEvent() while (event.type == 1)
        if (event.type == 2) {
            scope.launch { press.release() }
            onTap(Offset(event.position))
        } else {
            scope.launch { press.cancel() }
        }
    }
}
