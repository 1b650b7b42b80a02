// Stand-in: Compose's AnimationVector2D
package androidx.compose.animation.core

class AnimationVector2D(val v1: Float, val v2: Float)
