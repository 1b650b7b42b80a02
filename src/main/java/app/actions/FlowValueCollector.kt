package app.actions

import gestures.PressCancel
import gestures.PressEvent
import interaction.FocusEvent
import interaction.HoverEvent
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collects a debug indication node's interactions (kind 1): counts presses, hovers and focuses and
 * shows on the node whether any is active, invalidating its drawing when that changes.
 */
class FlowValueCollector(
    private val presses: h6.s_2,
    private val hovers: h6.s_2,
    private val focuses: h6.s_2,
    private val node: p.u_2,
    private val kind: Int,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        if (kind != 1) return
        when (value) {
            is PressEvent -> presses.a++
            is PressCancel -> presses.a--
            is HoverEvent -> if (value.entered) hovers.a++ else hovers.a--
            is FocusEvent -> if (value.gained) focuses.a++ else focuses.a--
        }
        val pressed = presses.a > 0
        val hovered = hovers.a > 0
        val focused = focuses.a > 0
        if (node.pressed != pressed || node.hovered != hovered || node.focused != focused) {
            node.pressed = pressed
            node.hovered = hovered
            node.focused = focused
            node.drawInvalidations++
        }
    }
}
