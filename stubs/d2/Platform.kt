// Stand-in: Compose ui's text-input session, snapshotFlow body and InfiniteAnimationPolicy under compiled names
package d2

import android.view.View
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector

class InputRequest(@JvmField val view: View) {
    @JvmField var value: Any? = null
}

/** PlatformTextInputSession: restarts [view]'s input method for a request, kept until cancelled. */
open class x0_2(@JvmField val view: View) {
    suspend fun startInputMethod(request: InputRequest): Nothing {
        view.context.getSystemService(android.view.inputmethod.InputMethodManager::class.java)!!.restartInput(request.view)
        kotlinx.coroutines.awaitCancellation()
    }
}

/** snapshotFlow's body: emits [producer]'s value, then again whenever it changes (polled each frame). */
class k3_2(private val producer: Function0<Any?>, completion: Continuation<Any?>?) : Function2<Any?, Continuation<Any?>, Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(collector: Any?, cont: Continuation<Any?>): Any? = s6.y_2.bridge(cont) {
        var last: Any? = this
        while (true) {
            val value = producer()
            if (value != last) (collector as FlowCollector<Any?>).emit(value)
            last = value
            coroutineContext[animation.FrameClock]?.awaitFrame() ?: delay(16)
        }
    }
}

interface j2_2 : CoroutineContext.Element {
    override val key: CoroutineContext.Key<*> get() = d

    companion object {
        @JvmField val d = object : CoroutineContext.Key<j2_2> {}
    }
}
