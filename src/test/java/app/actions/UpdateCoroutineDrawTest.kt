package app.actions

import gestures.*
import interaction.*
import kotlinx.coroutines.*
import org.junit.Assert.*
import org.junit.Test

class UpdateCoroutineDrawTest {
    @Test fun j111_countsInteractionsIntoIndication() {
        val node = p.u_2(InteractionStream())
        val job = CoroutineScope(Dispatchers.Unconfined).launch(block = UpdateCoroutine(node, null, 4) as suspend CoroutineScope.() -> Unit)
        val press = PressEvent()
        fun state() = listOf(node.pressed, node.hovered, node.focused, node.drawInvalidations)
        for (e in listOf(press, HoverEvent(true), InteractionEvent())) node.r.emit(e)
        assertEquals(listOf(true, true, false, 2), state())
        for (e in listOf(PressCancel(press), FocusEvent(true), FocusEvent(true), FocusEvent(false))) node.r.emit(e)
        assertEquals(listOf(false, true, true, 4), state())
        assertTrue(job.isActive)
    }
}
