package app.coroutines

import android.view.textclassifier.TextClassifier
import kotlinx.coroutines.*
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.*

@RunWith(RobolectricTestRunner::class)
class SuspendBlockTextTest {
    @Test fun j127_createsClassifierOnceWithinTimeLimits() {
        val state = l0.p_2(RuntimeEnvironment.getApplication())
        fun classify(block: suspend (TextClassifier) -> Any?) = runBlocking {
            @Suppress("UNCHECKED_CAST") (SuspendBlock(state, block as Function2<Any?, Any?, Any?>, null) as suspend (Any?) -> Any?)(this)
        }
        val results = listOf(classify { it }, classify { delay(999) }, classify { it })
        assertEquals(listOf(state.f, null, state.f), results)
        state.f!!.destroy()
        assertNotSame(state.f, classify { it })
    }
}
