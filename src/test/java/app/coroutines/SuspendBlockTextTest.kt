package app.coroutines

import android.view.textclassifier.TextClassifier
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class SuspendBlockTextTest {
    @Suppress("UNCHECKED_CAST")
    private fun textClassify(state: l0.p_2, block: suspend (TextClassifier) -> Any?) =
        runBlocking { (SuspendBlock(state, block as Function2<Any?, Any?, Any?>, null) as suspend (Any?) -> Any?)(this) }

    @Test fun j127_createsClassifierOnceWithinTimeLimits() {
        val state = l0.p_2(RuntimeEnvironment.getApplication())
        val seen = ArrayList<TextClassifier>()
        assertEquals("ok", textClassify(state) { seen.add(it); "ok" })
        val created = state.f!!
        assertNull(textClassify(state) { delay(1000); "late" })
        assertEquals(1, textClassify(state) { seen.add(it); 1 })
        assertEquals(listOf(created, created), seen)
        created.destroy()
        assertNotSame(created, textClassify(state) { it })
    }
}
