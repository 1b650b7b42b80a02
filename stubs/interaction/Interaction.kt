// Stand-in: Compose's Interaction (with focus and hover kinds) and MutableInteractionSource (InteractionStream) under invented names
package interaction

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow

open class InteractionEvent

/** FocusInteraction.Focus (gained) or Unfocus. */
class FocusEvent(@JvmField val gained: Boolean) : InteractionEvent()

/** HoverInteraction.Enter (entered) or Exit. */
class HoverEvent(@JvmField val entered: Boolean) : InteractionEvent()

class InteractionStream {
    @JvmField val a = MutableSharedFlow<InteractionEvent>(extraBufferCapacity = 16, onBufferOverflow = BufferOverflow.DROP_OLDEST)

    /** tryEmit: never suspends; with the buffer full the oldest interaction gives way. */
    fun emit(event: InteractionEvent) = a.tryEmit(event)
}
