package app.actions

import kotlinx.coroutines.*
import org.junit.Assert.*
import org.junit.Test

@org.junit.runner.RunWith(org.robolectric.RobolectricTestRunner::class)
class UpdateCoroutineAnimTest {
    private val animClock = animation.FrameClock()
    private var animT = 0L
    private val animScope = CoroutineScope(animClock + Dispatchers.Unconfined)

    private fun animGo(block: Function2<*, *, *>, scope: CoroutineScope = animScope) = s6.y_2.u(scope, null, null, block, 3)

    private fun animFrames(n: Int) = repeat(n) { animClock.frame(16_000_000 * animT++) }

    @Test fun j112_bringsNodeIntoView() {
        val parent = r.h_2(animScope, gestures.ScrollNode(r.p0_2.Vertical) { it }, r.y1_2(), r.d_2(), 100f)
        val node = p.y_2()
        parent.placed[node] = floatArrayOf(150f, 20f)
        assertTrue(animGo(UpdateCoroutine(node, null, 5)).isCompleted)
        node.locals[r.h_2.LocalParent] = parent
        val job = animGo(UpdateCoroutine(node, null, 5))
        assertTrue(parent.z)
        animFrames(300)
        assertEquals(70f, parent.offset, 0.01f)
        assertTrue(job.isCompleted && !job.isCancelled && !parent.z)
    }

    @Test fun j113_updatesAfterSignalAndFrame() {
        val m = p.t0_2()
        val node = p.h0_2(m, u6.i_2(9))
        animGo(UpdateCoroutine(node, null, 6))
        repeat(2) { node.B!!.u(Unit) }
        assertEquals(listOf(0, 1, 2, 2), List(4) { m.updates.also { animFrames(1) } })
    }

    @Test fun j116_framesUntilCancelled() {
        val job = animGo(UpdateCoroutine(2, null, 9))
        animFrames(3)
        assertTrue(job.isActive)
        job.cancel()
        var e: Any? = null
        animGo(UpdateCoroutine(2, null, 9), CoroutineScope(Dispatchers.Unconfined + CoroutineExceptionHandler { _, t -> e = t }))
        assertTrue(job.isCompleted && e is IllegalStateException)
    }

    @Test fun j118_scrollsToItem() {
        val state = w.o_2()
        var remeasured = 0
        state.k = w.o_2.Remeasurement { remeasured++ }
        state.d.b(3, 40)
        for (key in listOf("a", "b")) {
            state.n_3.running[key] = 1
            animGo(UpdateCoroutine(state, 7, null, 11))
        }
        assertEquals(listOf(7, 0, 2, setOf("b")), listOf(state.d.b.g(), state.d.c.g(), remeasured, state.n_3.running.keys))
    }

    @Test fun j119_runsHandlerOnNode() {
        val seen = ArrayList<Long>()
        val node = w1.e0_2 { scope, c -> s6.y_2.bridge(c) { repeat(2) { seen.add(scope.awaitPointerEvent().position) } } }
        val job = animGo(UpdateCoroutine(node, null, 12))
        for (at in 4L..5L) node.onPointerEvent(w1.PointerEvent(0, at))
        assertTrue(job.isCompleted && seen == listOf(4L, 5L))
    }

    @Test fun j120_springsToZero() {
        val anim = n.j_2(10f)
        val job = animGo(UpdateCoroutine(AnimatableHolder(anim), null, 13))
        animFrames(4)
        assertTrue(anim.value in 0.5f..9f && anim.velocity < 0f)
        animFrames(100)
        assertTrue(job.isCompleted && anim.value == 0f)
    }
}
