package app.actions

import gestures.FlingState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class FloatStepActionAnimTest {
    @Test fun j24_springsToZeroByShares() {
        val state = FlingState().apply { remaining = 100f }
        val seen = ArrayList<Float>()
        val cb = object : functions.Callback {
            override fun invoke(p1: Any?) = seen.add(p1 as Float)
        }
        for (t in 0..2) FloatStepAction(state, 2f, cb).invoke(t * 16_000_000L + 5)
        assertTrue(seen[0] == 0f && seen[2] > seen[1] && seen[1] > 0f && state.velocity.value < 0f)
        assertEquals(100f, seen.sum() + state.remaining, 1e-3f)
        FloatStepAction(state, 0f, cb).invoke(0L)
        assertEquals(0f, state.remaining, 0.01f)
    }
}
