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

    @Test fun j125_keepsRequestUntilCancelled() {
        val adapter = j0.b_2()
        val init: (Any?) -> Unit = { (it as d2.InputRequest).value = "abc" }
        val view = android.view.View(org.robolectric.RuntimeEnvironment.getApplication())
        val job = animGo(SuspendBlock(init, adapter, j0.m_2(), null, 4), d2.x0_2(view))
        assertEquals("abc", adapter.currentRequest!!.value)
        job.cancel()
        assertNull(adapter.currentRequest)
    }

    @Test fun j128_animatesAndReportsFinal() {
        val anim = n.c_2(0f)
        val seen = ArrayList<Any?>()
        val listener = e1_2({ v: Any? -> seen.add(v) })
        val jobs = listOf(0f, 10f, -4f).map {
            animFrames(3)
            animGo(SuspendBlock(it, anim, e1_2(Spring()), listener, null, 7))
        }
        animFrames(200)
        assertTrue(jobs[1].isCancelled && seen + anim.e.value == listOf(-4f, -4f))
    }

    @Test fun j129_drivesLoopsWaitsOnZeroScale() {
        val t = n.d0_2()
        val entry = LoopingEntry(0f, 10f, 1_000_000_000)
        t.entries.add(entry)
        animGo(SuspendBlock(e1_2(null), t, null, 8))
        val seen = listOf(1f, 1f, 0f, 0f, 2f, 2f, 2f).map { animScale.scaleFactor = it; animFrames(1); entry.value }
        assertEquals(listOf(0f, .16f, 10f, 10f, 10f, 0f, .08f), seen)
    }

    @Test fun j130_failsUnconsumedScroll() {
        val node = r.h_2(animScope, gestures.ScrollNode(r.p0_2.Horizontal) { 0f }, r.y1_2(), r.d_2(), 50f)
        node.placed["a"] = floatArrayOf(-30f, 10f)
        val request = animScope.launch { node.bringChildIntoView("a") }
        animFrames(5)
        assertTrue(request.isCancelled && !node.z && node.u.list.isEmpty())
    }

    @Test fun j131_pressOnDownTapOnUp() {
        val seen = ArrayList<Any?>()
        val pointer = w1.e0_2 { _, _ -> Unit }
        val onPress = object : g6.f {
            override fun invoke(p1: Any?, p2: Any?, p3: Any?) = seen.add(p2)
        }
        animGo(SuspendBlock(pointer, onPress, a0.v_2 { seen.add(it) }, null, 10))
        listOf(1, 0, 1, 2, 0, 3).forEachIndexed { at, type -> pointer.onPointerEvent(w1.PointerEvent(type, at.toLong())) }
        assertEquals(listOf(1L, 3L, 4L), seen.map { (it as androidx.compose.ui.geometry.Offset).packed })
    }
}
