package app.actions

import gestures.PressCancel
import gestures.PressEvent
import interaction.FocusEvent
import interaction.HoverEvent
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collects a debug indication node's interactions (kind 1): counts presses, hovers and focuses and
 * shows on the node whether any is active, invalidating its drawing when that changes.
 */
class FlowValueCollector(
    private val presses: Ref.IntRef,
    private val hovers: Ref.IntRef,
    private val focuses: Ref.IntRef,
    private val node: p.u_2,
    private val kind: Int,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        if (kind != 1) return
        when (value) {
            is PressEvent -> presses.element++
            is PressCancel -> presses.element--
            is HoverEvent -> if (value.entered) hovers.element++ else hovers.element--
            is FocusEvent -> if (value.gained) focuses.element++ else focuses.element--
        }
        val pressed = presses.element > 0
        val hovered = hovers.element > 0
        val focused = focuses.element > 0
        if (node.pressed != pressed || node.hovered != hovered || node.focused != focused) {
            node.pressed = pressed
            node.hovered = hovered
            node.focused = focused
            node.drawInvalidations++
        }
    }
}
