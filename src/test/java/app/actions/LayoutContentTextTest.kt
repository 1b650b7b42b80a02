package app.actions

import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextRange
import org.junit.Assert.*
import org.junit.Test

class LayoutContentTextTest {
    @Test fun j56_composesModifiersAndLaysOutText() {
        val style = n2.n0_2(10f, 20f)
        val state = EditorState(TextHolder(n2.g_2("ab"), style), r0.l1_2(null), d2.u2_2())
        state.minHeight.value = z2.f(5f)
        val laidOut = ArrayList<Any?>()
        val given = (1..4).map { d1.Element("m$it", listOf()) }
        var selection = TextRange(1, 2)
        val composer = r0.p_2()
        val position = OrientedFloat(r.p0_2.Horizontal, 0f)
        composer.updateScope { c, changed ->
            LayoutContent(state, style, 1, 1, position, s2.a0_2(n2.g_2("ab"), selection.packed, null),
                s2.i0_2.None, given[0], given[1], given[2], given[3], y.b_2(), l0.v0_2(s2.t_2.Identity), true,
                object : g6.c_2 { override fun invoke(p1: Any?) = laidOut.add(p1) }, s2.t_2.Identity,
                object : z2.c_2 { override val density = 2f }).e(c, changed)
        }
        fun pass() = composer.recompose().let { (composer.nodes[0].modifier as Modifier).elements }
        val chain = pass()
        assertEquals(listOf("heightIn", "k_2", "graphicsLayer", "HorizontalScrollModifier", "m1", "m2", "k_2", "m3", "m4", "bringIntoViewRequester"),
            chain.map { (it as? d1.Element)?.name ?: it.javaClass.simpleName })
        assertEquals(listOf(5f, Float.NaN), (chain[0] as d1.Element).values)
        assertEquals("heightIn[20.0, 20.0]", "${(chain[1] as d1.k_2).factory(Modifier, composer, 0)}")
        assertEquals(listOf(false, z2.f(10f), "TextField: ab [ab]", laidOut.single()),
            listOf(state.layoutStale, state.minHeight.value, "${composer.nodes[1]}", state.getLayoutResult().value))
        selection = TextRange(1, 3)
        val again = pass()[3] as ScrollLayoutModifier
        val first = chain[3] as ScrollLayoutModifier
        assertEquals(listOf(1, 3, first.layout), listOf(first.cursorOffset, again.cursorOffset, again.layout))
    }
}
