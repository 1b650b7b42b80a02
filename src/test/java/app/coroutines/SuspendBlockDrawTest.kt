package app.coroutines

import android.graphics.*
import android.view.*
import kotlinx.coroutines.*
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.function.Consumer

@RunWith(RobolectricTestRunner::class)
class SuspendBlockDrawTest {
    @Test fun j126_answersCaptureWithVisibleRect() {
        val viewport = j2.d_2(100, 0)
        val session = ScrollCaptureSession(Surface(SurfaceTexture(0)), Rect(), Point())
        val got = ArrayList<Any?>()
        for (area in listOf(Rect(0, 50, 40, 180), Rect(0, 150, 40, 200), Rect(0, 220, 40, 400)))
            runBlocking { (SuspendBlock(viewport, session, area, Consumer<Any?> { got += it }, null, 5) as suspend CoroutineScope.() -> Unit)(this) }
        assertEquals(listOf(Rect(0, 50, 40, 100), Rect(0, 150, 40, 200), Rect()), got)
        assertEquals(100, viewport.scrollAmount)
    }
}
