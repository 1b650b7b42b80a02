package app.actions

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.unit.LayoutDirection
import graphics.*
import org.junit.Assert.*
import org.junit.Test

class DispatchTaskDrawTest {
    private fun drawSupplier(f: () -> Any?) = object : g6.a_2 { override fun b() = f() }

    @Test fun j31_storesResultInRef() {
        val ref = h6.u_2()
        var calls = 0
        repeat(2) { DispatchTask(2, ref, drawSupplier { ++calls }).b() }
        assertEquals(2, ref.e)
    }

    @Test fun j32_roundsPositionInRoot() {
        val coordinates = a2.t_2(true, Offset.pack(10.4f, 20.6f))
        val at = DispatchTask(3, h0.e_2(Offset.pack(1.2f, -25.7f)), drawSupplier { coordinates }).b()
        assertEquals(z2.j_2((12L shl 32) or (-5L and 0xFFFFFFFFL)), at)
    }

    @Test fun j33_removesEntryFromOwner() {
        val owner = d0.d_2()
        val (a, b) = listOf(d0.g_2(), d0.g_2())
        owner.d += listOf(a, b)
        DispatchTask(4, owner, a).b()
        assertEquals(listOf(b), owner.d)
    }

    @Test fun j43_outlineFromShapeAndSize() {
        val node = p.k_2(RoundedShape(3f))
        DispatchTask(14, node, c2.k0_2(drawing.CanvasScope(Offset.pack(30f, 4f)), 2f, LayoutDirection.Rtl) {}).b()
        val o = node.x as RoundedOutline
        assertEquals(listOf(30f, 4f, 2f), listOf(o.width, o.height, o.radius))
    }

    @Test fun j44_readsPinnableContainerOrDefault() {
        val ref = h6.u_2()
        val node = p.y_2()
        DispatchTask(15, ref, node).b()
        val unset = ref.e
        node.locals[a2.q0_2.a] = "pin"
        DispatchTask(15, ref, node).b()
        assertEquals(listOf(null, "pin"), listOf(unset, ref.e))
    }
}
