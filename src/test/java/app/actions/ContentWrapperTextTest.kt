package app.actions

import org.junit.Assert.assertEquals
import org.junit.Test

class ContentWrapperTextTest {
    @Test fun j55_wrapsDecorationAroundFieldUnlessSkipped() {
        val style = n2.n0_2(10f, 20f)
        val flags = ArrayList<Any?>()
        val none = d1.n_2.a
        val wrapper = ContentWrapper(z0.d_2(0, { inner: Any?, c: Any?, changed: Any? -> flags.add(changed); (inner as z0.d_2).e(c, changed) }),
            EditorState(TextHolder(n2.g_2("hi"), style), r0.l1_2(null), d2.u2_2()), style, 1, Int.MAX_VALUE,
            OrientedFloat(r.p0_2.Vertical, 0f), s2.a0_2(n2.g_2("hi"), 0L, null), s2.i0_2.None, none, none, none, none, y.b_2(),
            l0.v0_2(s2.t_2.Identity), false, object : g6.c_2 { override fun invoke(p1: Any?) = p1 }, s2.t_2.Identity,
            object : z2.c_2 { override val density = 1f })
        val composer = r0.p_2()
        wrapper.e(composer, 0)
        composer.skipping = true
        wrapper.e(composer, 2)
        assertEquals(listOf(listOf(6), listOf("Layout", "TextField"), null, 1),
            listOf(flags, composer.nodes.map { it.kind }, composer.nodes[1].onValueChange, composer.skipped))
    }
}
