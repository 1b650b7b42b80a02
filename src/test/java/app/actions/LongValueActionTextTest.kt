package app.actions

import org.junit.Assert.assertEquals
import org.junit.Test
import selection.*

class LongValueActionTextTest {
    @Test fun j26_marksCursorHandle() {
        val node = semantics.PropertyReceiver()
        assertEquals(Unit, LongValueAction(5L shl 32 or 7, 1)(node))
        assertEquals(mapOf(SelectionKeys.HANDLE_INFO to HandleInfo(Handle.Cursor, 5L shl 32 or 7, Anchor.Middle, true)), node.properties)
    }
}
