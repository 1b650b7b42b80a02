package app.actions

import androidx.compose.animation.core.AnimationVector2D
import androidx.compose.foundation.text.selection.UnspecifiedAnimationVector2D
import androidx.compose.ui.geometry.Offset
import org.junit.Assert.*
import org.junit.Test

class DispatchFunction1DrawTest {
    @Test fun j75_j76_offsetVectorRoundTripWithSentinel() {
        val v = DispatchFunction1(27).invoke(Offset(3f, -4f)) as AnimationVector2D
        assertEquals(listOf(3f, -4f, Offset(3f, -4f)), listOf(v.v1, v.v2, DispatchFunction1(28).invoke(v)))
        assertSame(UnspecifiedAnimationVector2D, DispatchFunction1(27).invoke(Offset.Unspecified))
        assertEquals(Offset.Unspecified, DispatchFunction1(28).invoke(UnspecifiedAnimationVector2D))
    }
}
