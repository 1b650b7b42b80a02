// Stand-in: ktor-io under compiled names: i0_2 and u_2 over a real ByteWriteChannel / ByteReadChannel (u_2.d = awaitContent), q0_2 CloseToken
package io.ktor.utils.io

import kotlin.coroutines.Continuation

class i0_2(channel: ByteWriteChannel) : ByteWriteChannel by channel

class u_2(private val channel: ByteReadChannel) : ByteReadChannel by channel {
    fun d(min: Int, cont: Continuation<Any?>): Any? = s6.y_2.bridge(cont) { channel.awaitContent(min) }
}

/** The close token of a closed channel: origin is the cause, null for a normal close. */
class q0_2(@JvmField val origin: Throwable?)
