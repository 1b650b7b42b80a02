package app.actions

import androidx.compose.runtime.DisposableEffectResult
import animation.*
import org.junit.Assert.*
import org.junit.Test

class ActionDispatcherAnimTest {
    private fun animRun(case: Int, a: Any, b: Any, param: Any? = null) = ActionDispatcher(case, a, b).invoke(param)

    @Test fun j5_addsEntryAndFlagsRefresh() {
        val t = LoopingTransition()
        val a = LoopingEntry(0f, 1f, 10)
        val b = LoopingEntry(0f, 2f, 10)
        val dispose = animRun(4, t, a) as DisposableEffectResult
        animRun(4, t, b)
        assertEquals(listOf(a, b, true), t.entries + t.refreshNeeded.value)
        dispose.dispose()
        assertEquals(listOf(b), t.entries)
    }

    @Test fun j6_framesUnlessSeeking() {
        val clock = FrameClock()
        val t = StateTransition()
        val child = TransitionChild(0f, 10f)
        t.children.add(child)
        (animRun(5, s6.y_2.b(clock + kotlinx.coroutines.Dispatchers.Unconfined), t) as DisposableEffectResult).dispose()
        val seen = listOf(0L, 50, 100, 9000).map { t.isSeeking = it == 100L; clock.frame(it * 1_000_000); child.value as Float }
        assertTrue(seen[1] in 0.1f..9.9f && seen[2] == seen[1] && seen[3] == 10f)
    }

    @Test fun j7_addsChildRemovesOnDispose() {
        val t = StateTransition()
        val a = TransitionChild(0f, 1f)
        animRun(6, t, TransitionChild(1f, 1f))
        (animRun(6, t, a) as DisposableEffectResult).dispose()
        assertEquals(listOf(1f), t.children.map { it.target })
    }

    @Test fun j15_scrollsOwnAxisOnly() {
        val seen = ArrayList<Float>()
        for (o in r.p0_2.entries) gestures.ScrollNode(o) { seen.add(it); it }.let { animRun(14, it, it, gestures.Delta(0x4040000040800000)) }
        assertEquals(listOf(4f, 3f), seen)
    }

    @Test fun j16_handsOutRemainderOnce() {
        val state = gestures.FlingState().apply { remaining = -2.5f }
        val seen = ArrayList<Any?>()
        val cb = object : functions.Callback {
            override fun invoke(p1: Any?) = seen.add(p1)
        }
        for (t in 1L..2L) animRun(15, state, cb, t)
        assertEquals(listOf(-2.5f, 0f, 0f), seen + state.remaining)
    }
}
