package app.actions

import org.junit.Assert.assertEquals
import org.junit.Test

class DispatchFunction2TextTest {
    @Test fun j77_savesScrollPositionForRestore() {
        val saved = DispatchFunction2(0, 0).invoke(null, OrientedFloat(r.p0_2.Horizontal, 7f))
        assertEquals(listOf(7f, false), saved)
        assertEquals(listOf(2f, true), DispatchFunction2(0, 0).invoke(null, DispatchFunction1(8).invoke(listOf(2f, true))))
    }
}
