package app.actions

import org.junit.Assert.*
import org.junit.Test

class DispatchFunction1FlowTest {
    @Test fun j65_returnsInput() {
        val x = listOf(1, 2)
        assertSame(x, DispatchFunction1(10)(x))
        assertNull(DispatchFunction1(10)(null))
    }

    @Test fun j69_answersFalse() {
        assertEquals(false, DispatchFunction1(17)("x"))
        assertEquals(false, DispatchFunction1(17)(true))
    }
}
