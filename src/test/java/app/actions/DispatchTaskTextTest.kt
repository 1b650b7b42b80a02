package app.actions

import android.content.Intent
import android.view.textclassifier.TextClassification
import androidx.compose.ui.geometry.Offset
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class DispatchTaskTextTest {
    private fun textValue(selection: Long, composition: n2.m0_2? = null) = s2.a0_2(n2.g_2("ab\ncd"), selection, composition)

    @Test fun j29_writesOnlyNewSelectionOrComposition() {
        val held = textValue(1)
        val state = r0.w_2.o(held)
        DispatchTask(0, s2.a0_2(n2.g_2("xy"), 1, null), state).b()
        assertSame(held, state.value)
        val moved = textValue(2)
        DispatchTask(state, moved, 0).b()
        assertSame(moved, state.value)
        val composing = textValue(2, n2.m0_2(1))
        DispatchTask(0, composing, state).b()
        assertSame(composing, state.value)
    }

    @Test fun j34_sendsClassificationIntent() {
        val app = RuntimeEnvironment.getApplication()
        DispatchTask(5, app, TextClassification.Builder().setText("555").setIntent(Intent(Intent.ACTION_DIAL)).build()).b()
        assertEquals(Intent.ACTION_DIAL, shadowOf(app).nextStartedActivity.action)
    }

    @Test fun j41_magnifierCentre() {
        val style = n2.n0_2(10f, 20f)
        val manager = l0.v0_2(s2.t_2.Identity)
        manager.d = EditorState(TextHolder(n2.g_2("ab\ncd"), style), r0.l1_2(null), d2.u2_2())
        manager.d!!.layoutResult.value = TextLayoutProxy(n2.k0_2(n2.o_2("ab\ncd", style)))
        manager.value = textValue(1L shl 32 or 4)
        val size = r0.w_2.o(z2.l_2(0L))
        fun centre(handle: Handle, x: Float?): Offset {
            manager.r.value = handle
            manager.dragPosition = x?.let { j1.b_2(Offset.pack(x, 0f)) }
            return Offset((DispatchTask(12, manager, size).b() as j1.b_2).a_3)
        }
        assertEquals(listOf(Offset.Unspecified, Offset(5f, 10f), Offset(20f, 30f)),
            listOf(centre(Handle.Cursor, null), centre(Handle.SelectionStart, 5f), centre(Handle.SelectionEnd, 50f)))
        size.value = z2.l_2(10L shl 32)
        assertEquals(Offset.Unspecified, centre(Handle.SelectionEnd, 50f))
    }
}
