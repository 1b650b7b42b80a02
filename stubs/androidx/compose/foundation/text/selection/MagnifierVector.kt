// Stand-in: Compose foundation's UnspecifiedAnimationVector2D, the vector an unspecified Offset animates as
package androidx.compose.foundation.text.selection

import androidx.compose.animation.core.AnimationVector2D

val UnspecifiedAnimationVector2D = AnimationVector2D(Float.NaN, Float.NaN)
