package app.actions

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.unit.LayoutDirection
import cache.*
import org.junit.Assert.assertEquals
import org.junit.Test

class LongValueActionDrawTest {
    @Test fun j25_handleOfHalfWidthTinted() {
        val cache = DrawCache(DrawParams(Offset.pack(21f, 30f), LayoutDirection.Ltr), 1f)
        val draw = (LongValueAction(0xFF112233L, 0).invoke(cache) as DrawResult).block as FloatStepAction
        val image = draw.target as graphics.Image
        val tint = draw.callback as graphics.TintFilter
        val covered = listOf(0, 21, 450, 483).map { image.alpha[it].toInt() }
        assertEquals(listOf(10.5f, 22, 22, 0xFF112233L, 5, -1, 0, -1, 0), listOf(draw.step, image.width, image.height, tint.color, tint.blendMode) + covered)
    }
}
