package app.coroutines

import animation.*
import kotlinx.coroutines.*
import org.junit.Assert.*
import org.junit.Test
import r0.e1_2

@org.junit.runner.RunWith(org.robolectric.RobolectricTestRunner::class)
class SuspendBlockAnimTest {
    private val animClock = FrameClock()
    private val animScale = DurationScale(1f)
    private val animScope = CoroutineScope(animClock + animScale + Dispatchers.Unconfined)
    private var animT = 0L

    private fun animGo(block: SuspendBlock, receiver: Any? = null) = animScope.launch {
        kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn<Any?> { block.invoke(receiver ?: s6.ScopeAdapter(this), it) }
    }

    private fun animFrames(n: Int) = repeat(n) { animClock.frame(16_000_000 * animT++) }

    @Test fun j125_keepsInitializedRequestCurrentUntilCancelled() {
        val adapter = j0.b_2()
        val init: (Any?) -> Unit = { (it as d2.InputRequest).value = "abc" }
        val view = android.view.View(org.robolectric.RuntimeEnvironment.getApplication())
        val job = animGo(SuspendBlock(init, adapter, j0.m_2(), null, 4), d2.x0_2(view))
        assertEquals("abc", adapter.currentRequest!!.value)
        job.cancel()
        assertNull(adapter.currentRequest)
    }

    @Test fun j128_animatesToNewTargetAndReportsFinalValue() {
        val anim = n.c_2(0f)
        val seen = ArrayList<Any?>()
        val listener = e1_2({ v: Any? -> seen.add(v) })
        val jobs = listOf(0f, 10f, -4f).map {
            animFrames(3)
            animGo(SuspendBlock(it, anim, e1_2(Spring()), listener, null, 7))
        }
        animFrames(200)
        assertTrue(jobs[1].isCancelled && seen + anim.e.value == listOf(-4f, -4f) && anim.d() == -4f)
    }

    @Test fun j129_drivesInfiniteTransitionAndWaitsWhileScaleIsZero() {
        val t = n.d0_2()
        val entry = LoopingEntry(0f, 10f, 1_000_000_000)
        t.entries.add(entry)
        val job = animGo(SuspendBlock(e1_2(null), t, null, 8))
        val seen = listOf(1f, 1f, 0f, 0f, 2f, 2f, 2f).map { animScale.scaleFactor = it; animFrames(1); entry.value }
        assertEquals(listOf(0f, .16f, 10f, 10f, 10f, 0f, .08f), seen)
        job.cancel()
    }

    @Test fun j130_failsRequestsWhenScrollIsNotConsumed() {
        val node = r.h_2(animScope, gestures.ScrollNode(r.p0_2.Horizontal) { 0f }, r.y1_2(), r.d_2(), 50f)
        node.placed["a"] = floatArrayOf(-30f, 10f)
        val request = animScope.launch { node.bringChildIntoView("a") }
        animFrames(5)
        assertTrue(request.isCancelled && !node.z && node.u.list.isEmpty())
    }

    @Test fun j131_reportsPressOnDownAndTapAtRelease() {
        val seen = ArrayList<Any?>()
        val pointer = w1.e0_2 { _, _ -> Unit }
        val onPress = object : g6.f {
            override fun invoke(p1: Any?, p2: Any?, p3: Any?) = seen.add(p2)
        }
        val job = animGo(SuspendBlock(pointer, onPress, a0.v_2 { seen.add(it) }, null, 10))
        for ((type, at) in listOf(1 to 9L, 0 to 1L, 1 to 2L, 2 to 3L, 0 to 4L, 3 to 5L)) pointer.onPointerEvent(w1.PointerEvent(type, at))
        assertEquals(listOf(1L, 3L, 4L), seen.map { (it as androidx.compose.ui.geometry.Offset).packed })
        assertTrue(job.isActive)
        job.cancel()
    }
}
