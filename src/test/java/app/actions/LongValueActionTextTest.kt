package app.actions

import androidx.compose.ui.geometry.Offset
import org.junit.Assert.assertEquals
import org.junit.Test
import selection.Anchor
import selection.HandleInfo
import selection.SelectionKeys
import semantics.PropertyReceiver

class LongValueActionTextTest {
    @Test fun j26_marksCursorHandle() {
        val node = PropertyReceiver()
        val at = Offset.pack(3f, 4f)
        assertEquals(Unit, LongValueAction(at, 1).invoke(node))
        assertEquals(mapOf(SelectionKeys.HANDLE_INFO to HandleInfo(Handle.Cursor, at, Anchor.Middle, true)), node.properties)
    }
}
