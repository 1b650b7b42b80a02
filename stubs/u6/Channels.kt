// Stand-in: kotlinx-coroutines' Channel under the compiled names u6.e_2 (the channel type) and u6.i_2 (over a real Channel)
package u6

import kotlin.coroutines.Continuation
import kotlinx.coroutines.channels.Channel
import s6.y_2

interface e_2 : Channel<Any?>

/** A real kotlinx Channel: i receive, v send, u trySend (its boxed ChannelResult). */
open class i_2(@JvmField val a: Channel<Any?>) : e_2, Channel<Any?> by a {
    constructor(capacity: Int) : this(Channel(capacity))

    fun i(cont: Continuation<Any?>): Any? = y_2.bridge(cont) { a.receive() }
    fun v(value: Any?, cont: Continuation<Any?>): Any? = y_2.bridge(cont) { a.send(value) }
    fun u(value: Any?): Any? = a.trySend(value)
}
