/*
 * Runs one of two suspending bodies chosen by kind. Kind 3 publishes a new input request on
 * adapter c for as long as the input method session runs. Any other kind drives a scroll animation
 * on the target. Both bodies run inside the same wrapper with the caller's continuation.
 */
@file:Suppress("UNCHECKED_CAST")

package app.actions

import gestures.ScrollTarget
import kotlin.coroutines.Continuation
import kotlin.math.abs
import kotlinx.coroutines.Job
import java.util.concurrent.CancellationException

/** By [kind]: 3 keeps a text-input session (a session, b initializer, c adapter), 4 scrolls requests into view (a state, b node, c spec, d job). */
class InputScrollLambda(private val a: Any?, private val b: Any?, private val c: Any?, private val d: Any?, completion: Continuation<Any?>?, private val kind: Int) :
    Function2<Any?, Continuation<Any?>, Any?> {
    override fun invoke(receiver: Any?, cont: Continuation<Any?>): Any? =
        s6.y_2.bridge(cont) { if (kind == 3) session() else scroll(receiver as ScrollTarget) }

    private suspend fun session(): Nothing {
        val request = d2.InputRequest((a as d2.x0_2).view)
        (b as Function1<Any?, Any?>)(request)
        (c as j0.b_2).currentRequest = request
        // session() returns Nothing, so it can only end by exception or cancellation, and the
        // finally always clears the request.
        try {
            a.startInputMethod(request)
        } finally {
            c.currentRequest = null
        }
    }

    private suspend fun scroll(target: ScrollTarget) {
        val state = a as gestures.FlingState
        val node = b as r.h_2
        // remaining starts at the node's delta for spec c; the second block passed to
        // animateToZero refreshes it from the same call.
        state.remaining = node.delta(c as r.d_2)
        state.animateToZero({ p1 ->
            val delta = p1 as Float
            // If the node consumed less than the frame's delta, such as 3f of 10f, the scroll hit
            // an edge and job d is cancelled with this message.
            if (abs(node.scroll(target, delta)) < abs(delta)) {
                (d as Job).cancel(CancellationException("Scroll animation cancelled because scroll was not consumed"))
            }
        }) { state.remaining = node.delta(c) }
    }
}
