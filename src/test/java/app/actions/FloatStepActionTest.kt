/*
 * Checks the two FloatStepAction constructors. One draws content and then a tinted handle image
 * turned around a radius, and must leave the canvas transform and size as it found them. The other
 * moves a fling state toward zero in frame-timed shares, and must hand out the whole distance
 * without losing any.
 */
package app.actions

import androidx.compose.ui.geometry.Offset
import draw.ContentScope
import drawing.CanvasScope
import gestures.FlingState
import graphics.*
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class FloatStepActionTest {
    @Test fun j23_contentThenHandleTurnedAtRadius() {
        val scope = ContentScope(CanvasScope(Offset.pack(20f, 20f)), 1f) { it.canvas.drawContext.canvas().draw("content", null) }
        val image = Image(2, 2)
        val tint = TintFilter(9L, 5)
        // The radius of 10 moves the handle 10 along x before it is turned.
        FloatStepAction(10f, image, tint).invoke(scope)
        val canvas = scope.canvas.drawContext.canvas()
        canvas.draw("after", null)
        val (content, handle, after) = canvas.drawn
        val h = Math.sqrt(0.5).toFloat()
        // Point (0,0) maps to (10,0) and (1,0) maps to (10+h, h), where h is sqrt(0.5): a shift of
        // 10 and a turn of 45 degrees. The "after" draw maps (1,0) to itself, so the transform was
        // restored.
        assertEquals(listOf("content", image, tint, Offset(10f, 0f), Offset(10f + h, h), Offset(1f, 0f)),
            listOf(content.shape, handle.shape, handle.paint, handle.map(0f, 0f), handle.map(1f, 0f), after.map(1f, 0f)))
        assertEquals(Offset.pack(20f, 20f), scope.canvas.drawContext.size())
    }

    @Test fun j24_springsToZeroByShares() {
        val state = FlingState().apply { remaining = 100f }
        val seen = ArrayList<Float>()
        val cb: (Any?) -> Any? = { seen.add(it as Float) }
        // Frames come 16 ms apart, offset by 5 ns. The first frame has no earlier time to compare
        // with, so it must deliver 0.
        for (t in 0..2) FloatStepAction(state, 2f, cb).invoke(t * 16_000_000L + 5)
        assertTrue(seen[0] == 0f && seen[2] > seen[1] && seen[1] > 0f && state.velocity.value < 0f)
        // What was delivered plus what remains must still equal the starting 100.
        assertEquals(100f, seen.sum() + state.remaining, 1e-3f)
        // A final call with 0f at time 0 leaves almost nothing remaining.
        FloatStepAction(state, 0f, cb).invoke(0L)
        assertEquals(0f, state.remaining, 0.01f)
    }
}
