/*
 * Checks that VerticalScrollModifier keeps the cursor line in view, and that ScrollAvailability
 * reports afterwards whether scrolling is possible each way. Each case measures a modifier for a
 * cursor position and a size, then reads both directions from the shared OrientedFloat.
 */
package app.actions

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ScrollAvailabilityTest {
    @Test fun j53_j54_followScrollModifiers() {
        val text = n2.g_2("a\nb\nc\nd\ne")
        val state = EditorState(TextHolder(text, n2.n0_2(10f, 20f)), r0.l1_2(null), d2.u2_2())
        state.layoutResult.value = TextLayoutProxy(n2.k0_2(n2.o_2(text.text, state.textHolder.style)))
        val at = OrientedFloat(r.p0_2.Vertical, 0f)
        // All cases share one OrientedFloat, so each case starts from what the previous one left
        // in it.
        fun scroll(cursor: Int, size: Int) = listOf(VerticalScrollModifier(at, cursor, TextTransforms.transform(s2.i0_2.None, text),
            LayoutResultSupplier(1, state)).measure(size, 40), ScrollAvailability(at, 0).invoke(), ScrollAvailability(at, 1).invoke())
        // With cursor 8 on the fifth line the offset is -60; with cursor 4 it is -40; with cursor
        // 0 it is 0. At size 30 the offset stays 0 and neither direction is available.
        assertEquals(listOf(-60, false, true, -40, true, true, 0, true, false, 0, false, false),
            scroll(8, 100) + scroll(4, 100) + scroll(0, 100) + scroll(0, 30))
    }
}
