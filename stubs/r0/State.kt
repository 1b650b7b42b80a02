// Stand-in: Compose snapshot state under compiled names: h2_2 State, w0_2 MutableState, e1_2 the state object, w_2.o mutableStateOf
package r0

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshots.globalWriteObservers
import androidx.compose.runtime.snapshots.lock
import runtime.MutableValue
import runtime.ReadableValue

interface h2_2 : State<Any?>, ReadableValue {
    override val value: Any?
}

interface w0_2 : h2_2, MutableState<Any?>, MutableValue {
    override var value: Any?
}

/** A state object; a write of a different value tells every global write observer. */
open class e1_2(initial: Any?) : w0_2 {
    override var value: Any? = initial
        set(v) {
            if (field == v) return
            field = v
            synchronized(lock) { for (observer in globalWriteObservers) observer(this) }
        }

    override fun toString() = "MutableState(value=$value)"
}

object w_2 {
    @JvmStatic fun o(value: Any?): e1_2 = e1_2(value)

    /** monotonicFrameClock: the frame clock in [context]. */
    @JvmStatic fun l(context: kotlin.coroutines.CoroutineContext): animation.FrameClock =
        context[animation.FrameClock] ?: throw IllegalStateException("A MonotonicFrameClock is not available in this CoroutineContext")
}
