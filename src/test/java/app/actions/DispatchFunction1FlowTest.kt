package app.actions

import org.junit.Assert.*
import org.junit.Test

class DispatchFunction1FlowTest {
    @Test fun j65_returnsInput() = listOf(listOf(1), null).forEach { assertSame(it, DispatchFunction1(10)(it)) }

    @Test fun j69_answersFalse() = listOf("x", true).forEach { assertEquals(false, DispatchFunction1(17)(it)) }
}
