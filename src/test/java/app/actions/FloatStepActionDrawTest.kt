package app.actions

import androidx.compose.ui.geometry.Offset
import draw.ContentScope
import drawing.CanvasScope
import graphics.*
import org.junit.Assert.assertEquals
import org.junit.Test

class FloatStepActionDrawTest {
    @Test fun j23_contentThenHandleTurnedAtRadius() {
        val scope = ContentScope(CanvasScope(Offset.pack(20f, 20f)), 1f) { it.canvas.drawContext.canvas().draw("content", null) }
        val image = Image(2, 2)
        val tint = TintFilter(9L, 5)
        FloatStepAction(10f, image, tint).invoke(scope)
        val canvas = scope.canvas.drawContext.canvas()
        canvas.draw("after", null)
        val (content, handle, after) = canvas.drawn
        val h = Math.sqrt(0.5).toFloat()
        assertEquals(listOf("content", image, tint, Offset(10f, 0f), Offset(10f + h, h), Offset(1f, 0f)),
            listOf(content.shape, handle.shape, handle.paint, handle.map(0f, 0f), handle.map(1f, 0f), after.map(1f, 0f)))
        assertEquals(Offset.pack(20f, 20f), scope.canvas.drawContext.size())
    }
}
