/*
 * Checks that LayoutContent composes the modifier chain for a text field, in a fixed order, and
 * lays out its text. The test drives a composer by hand: each pass recomposes and reads the first
 * node's modifier elements. It also checks what the layout writes back to EditorState, and that a
 * skipped composition is counted rather than run.
 */
package app.actions

import androidx.compose.ui.Modifier
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LayoutContentTest {
    @Test fun j56_composesModifiersAndLaysOutText() {
        val s = EditorState(TextHolder(n2.g_2("ab"), n2.n0_2(10f, 20f)), r0.l1_2(null), d2.u2_2())
        // The starting minimum height of 5 shows up first in the chain and is then replaced by the
        // layout.
        s.minHeight.value = z2.f(5f)
        val c = r0.p_2()
        val at = OrientedFloat(r.p0_2.Horizontal, 0f)
        val laid = ArrayList<Any?>()
        // Selection start 1, end 2. The lambda reads sel on each pass, so changing it later alters
        // the next pass.
        var sel = 1L shl 32 or 2
        val m = d1.n_2.a
        val compose = { k: androidx.compose.runtime.Composer, f: Int -> LayoutContent(s, s.textHolder.style, 1, 1, at, s2.a0_2(n2.g_2("ab"), sel, null), s2.i0_2.None, m, m, m, m,
            y.b_2(), l0.v0_2(s2.t_2.Identity), true, { laid.add(it) }, s2.t_2.Identity,
            object : z2.c_2 { override val density = 2f }).invoke(k, f) }
        c.updateScope(compose)
        // Recomposes and returns the elements of the modifier on the first node.
        fun pass() = c.recompose().let { (c.nodes[0].modifier as Modifier).elements }
        val chain = pass()
        // The last element is shown by its name and the others by their string form or class name,
        // which fixes the order of the whole chain.
        assertEquals("[heightIn[5.0, NaN], heightIn[NaN, 10.0], graphicsLayer[true, null], HorizontalScrollModifier, textFieldMinSize[100.0, 20.0], bringIntoViewRequester]",
            "${chain.map { if (it === chain.last()) (it as d1.Element).name else it as? d1.Element ?: it.javaClass.simpleName }}")
        // After one pass the layout is no longer stale, the minimum height has become 10, and the
        // single layout callback received the state's layout result.
        assertEquals(listOf(false, z2.f(10f), "TextField: ab [ab]", laid.single()), listOf(s.layoutStale,
            s.minHeight.value, "${c.nodes[1]}", s.getLayoutResult().value))
        sel = 1L shl 32 or 3
        // The scroll modifier is fourth in the chain; a second pass after the selection change
        // gives a new one.
        val scroll = listOf(chain[3], pass()[3]).map { it as ScrollLayoutModifier }
        c.skipping = true
        compose(c, 2)
        // The cursor offset follows the low half of the selection, 2 becoming 3 after the change.
        // Both modifiers share one layout object, and with skipping on the direct call is counted
        // once as skipped.
        assertEquals(listOf(1, 3, true, 1), listOf(scroll[0].cursorOffset, scroll[1].cursorOffset, scroll[0].layout === scroll[1].layout, c.skipped))
    }
}
