package app.actions

import androidx.compose.ui.geometry.Offset
import geometry.PackedSize
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test

class ActionDispatcherTextTest {
    @Test fun j8_storesLabelSizeScaledByProgress() {
        val labelSize = r0.w_2.o(PackedSize(0L))
        val measured = ActionDispatcher(theme.Options(), animation.TransitionChild(2f, 1f), labelSize)
        measured.invoke(PackedSize(Offset.pack(10f, 4f)))
        val scaled = labelSize.value
        assertEquals(PackedSize(Offset.pack(20f, 8f)), scaled)
        measured.invoke(PackedSize(Offset.pack(10f, 4f)))
        assertSame(scaled, labelSize.value)
    }
}
