package app.actions

import android.content.Intent
import android.view.textclassifier.TextClassification
import androidx.compose.ui.geometry.Offset
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.*

@RunWith(RobolectricTestRunner::class)
class DispatchTaskTextTest {
    private fun textValue(selection: Long, composition: n2.m0_2? = null) = s2.a0_2(n2.g_2("ab\ncd"), selection, composition)

    @Test fun j29_writesOnlyNewSelectionOrComposition() {
        val values = listOf(textValue(1), s2.a0_2(n2.g_2("xy"), 1, null), textValue(2), textValue(2, n2.m0_2(1)))
        val state = r0.w_2.o(values[0])
        val held = values.drop(1).map { DispatchTask(0, it, state).b(); state.value }
        assertEquals(listOf(values[0], values[2], values[3]), held)
    }

    @Test fun j34_sendsClassificationIntent() {
        val app = RuntimeEnvironment.getApplication()
        DispatchTask(5, app, TextClassification.Builder().setText("5").setIntent(Intent(Intent.ACTION_DIAL)).build()).b()
        assertEquals(Intent.ACTION_DIAL, Shadows.shadowOf(app).nextStartedActivity.action)
    }

    @Test fun j41_magnifierCentre() {
        val m = l0.v0_2(s2.t_2.Identity)
        m.d = EditorState(TextHolder(n2.g_2("ab\ncd"), n2.n0_2(10f, 20f)), r0.l1_2(null), d2.u2_2())
        m.d!!.layoutResult.value = TextLayoutProxy(n2.k0_2(n2.o_2("ab\ncd", n2.n0_2(10f, 20f))))
        m.value = textValue(1L shl 32 or 4)
        val size = r0.w_2.o(z2.l_2(0))
        fun centre(handle: Handle, x: Float?): Offset {
            m.r.value = handle
            m.dragPosition = x?.let { j1.b_2(Offset.pack(x, 0f)) }
            return Offset((DispatchTask(12, m, size).b() as j1.b_2).a_3)
        }
        val centres = listOf(centre(Handle.Cursor, null), centre(Handle.SelectionStart, 5f), centre(Handle.SelectionEnd, 50f))
        size.value = z2.l_2(10L shl 32)
        assertEquals(listOf(Offset.Unspecified, Offset(5f, 10f), Offset(20f, 30f), Offset.Unspecified), centres + centre(Handle.SelectionEnd, 50f))
    }
}
