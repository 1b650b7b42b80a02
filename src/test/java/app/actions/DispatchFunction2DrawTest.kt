package app.actions

import androidx.compose.ui.node.LayoutNode
import org.junit.Assert.assertEquals
import org.junit.Test

class DispatchFunction2DrawTest {
    @Test fun j84_j87_intrinsicsWidenToChildren() {
        val node = LayoutNode(5, 6, 50, 60, LayoutNode(8, 2, 40, 70), LayoutNode(1, 9, 45, 10))
        assertEquals(listOf(8, 9, 50, 70), (7..10).map { DispatchFunction2(it, 0).invoke(node, 100) })
    }
}
