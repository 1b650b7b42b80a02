// Stand-in: kotlinx-coroutines' produce/actor receivers over FLOW's u6.i_2 channel: s_2 ProducerScope, b_2 ActorScope, j_2 ChannelCoroutine, r_2 ProducerCoroutine, ActorCoroutine, d_2 channel iterator, p_2 ClosedSendChannelException
package u6

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import s6.y_2

interface s_2 : CoroutineScope

interface b_2 : CoroutineScope

/** A coroutine (its scope) that owns channel [g]; [k] closes it with a cause. */
open class j_2(scope: CoroutineScope, @JvmField val g: i_2) : s6.w_2, CoroutineScope by scope {
    fun k(cause: Throwable?): Boolean = g.close(cause)
}

class r_2(scope: CoroutineScope, g: i_2) : j_2(scope, g), s_2

class ActorCoroutine(scope: CoroutineScope, g: i_2) : j_2(scope, g), b_2

/** for (x in channel): a hasNext, c next. */
class d_2(channel: i_2) {
    private val iterator = channel.iterator()
    fun a(cont: Continuation<Any?>): Any? = y_2.bridge(cont) { iterator.hasNext() }
    fun c(): Any? = iterator.next()
}

class p_2(message: String) : IllegalStateException(message)
