package app.actions

import org.junit.Assert.assertEquals
import org.junit.Test

class DispatchFunction2TextTest {
    @Test fun j77_j63_savesAndRestoresScrollPosition() {
        val save = DispatchFunction2(0, 0)
        assertEquals(listOf(listOf(7f, false), listOf(2f, true)),
            listOf(save(null, OrientedFloat(r.p0_2.Horizontal, 7f)), save(null, DispatchFunction1(8)(listOf(2f, true)))))
    }
}
