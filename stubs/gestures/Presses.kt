// Stand-in: Compose's PressInteraction.Press / Cancel and a node's outstanding presses under invented names
package gestures

import interaction.InteractionEvent

class PressEvent : InteractionEvent()

class PressCancel(@JvmField val press: PressEvent) : InteractionEvent()

class Interactions {
    @JvmField val pending: MutableCollection<PressEvent> = ArrayList()
}
