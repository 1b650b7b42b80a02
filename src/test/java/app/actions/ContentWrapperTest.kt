/*
 * Runs ContentWrapper, built from an EditorState over the text hi and a decoration lambda, through
 * a fake composer twice: once while composing and once while the composer skips.
 */
package app.actions

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ContentWrapperTest {
    /**
     * The first call reaches the decoration once, with flag 6, and emits a Layout around a
     * TextField that has no change handler. The skipping call adds nothing and only bumps skipped
     * to 1.
     */
    @Test fun j55_wrapsDecorationAroundFieldUnlessSkipped() {
        val style = n2.n0_2(10f, 20f)
        val flags = ArrayList<Any?>()
        val m = d1.n_2.a
        val w = ContentWrapper(z0.d_2(0, { inner: Any?, c: Any?, f: Any? -> flags.add(f); (inner as z0.d_2).invoke(c, f) }),
            EditorState(TextHolder(n2.g_2("hi"), style), r0.l1_2(null), d2.u2_2()), style, 1, 9, OrientedFloat(r.p0_2.Vertical, 0f),
            s2.a0_2(n2.g_2("hi"), 0, null), s2.i0_2.None, m, m, m, m, y.b_2(), l0.v0_2(s2.t_2.Identity), false, DispatchFunction1(0),
            s2.t_2.Identity, object : z2.c_2 { override val density = 1f })
        val c = r0.p_2()
        w.invoke(c, 0)
        c.skipping = true
        w.invoke(c, 2)
        assertEquals(listOf(listOf(6), listOf("Layout", "TextField"), null, 1), listOf(flags, c.nodes.map { it.kind }, c.nodes[1].onValueChange, c.skipped))
    }
}
