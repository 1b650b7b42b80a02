package app.actions

import org.junit.Assert.*
import org.junit.Test

class DispatchFunction2FlowTest {
    @Test fun j79_returnsSecond() {
        val b = listOf(2)
        assertSame(b, DispatchFunction2(2, 0)(1, b))
        assertNull(DispatchFunction2(2, 0)(b, null))
    }
}
