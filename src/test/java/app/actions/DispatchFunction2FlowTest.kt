package app.actions

import org.junit.Assert.*
import org.junit.Test

class DispatchFunction2FlowTest {
    @Test fun j79_returnsSecond() = listOf(listOf(2), null).forEach { assertSame(it, DispatchFunction2(2, 0)(1, it)) }
}
