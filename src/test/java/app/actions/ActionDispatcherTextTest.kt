package app.actions

import androidx.compose.ui.geometry.Offset.Companion.pack
import geometry.PackedSize
import org.junit.Assert.*
import org.junit.Test

class ActionDispatcherTextTest {
    @Test fun j8_storesLabelSizeScaledByProgress() {
        val size = r0.w_2.o(PackedSize(0))
        val measured = ActionDispatcher(theme.Options(), animation.TransitionChild(2f, 1f), size)
        measured(PackedSize(pack(10f, 4f)))
        val scaled = size.value
        measured(PackedSize(pack(10f, 4f)))
        assertEquals(PackedSize(pack(20f, 8f)), scaled)
        assertSame(scaled, size.value)
    }
}
