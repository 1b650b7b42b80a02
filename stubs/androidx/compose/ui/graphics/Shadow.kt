// Stand-in: Compose's Color (packed value; Unspecified) and Shadow
package androidx.compose.ui.graphics

import androidx.compose.ui.geometry.Offset

data class Color(val value: Long) {
    companion object {
        @JvmField val Unspecified = Color(16L)
    }
}

data class Shadow(val color: Color, val offset: Offset, val blurRadius: Float)
