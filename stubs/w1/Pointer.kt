// Stand-in: Compose pointer input (PointerInputScope and its node) under compiled names
package w1

import kotlinx.coroutines.channels.Channel

/** One pointer change at a packed Offset; type 0 down, 1 move, 2 up, 3 cancel (consumed elsewhere). */
class PointerEvent(@JvmField val type: Int, @JvmField val position: Long)

interface v_2 {
    suspend fun awaitPointerEvent(): PointerEvent
}

class e0_2(@JvmField var t: androidx.compose.ui.input.pointer.PointerInputEventHandler) : v_2 {
    private val events = Channel<PointerEvent>(Channel.UNLIMITED)

    fun onPointerEvent(event: PointerEvent) = events.trySend(event)

    override suspend fun awaitPointerEvent() = events.receive()
}
