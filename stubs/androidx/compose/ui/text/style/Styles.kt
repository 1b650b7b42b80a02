// Stand-in: Compose text style values (BaselineShift, LineHeightStyle, TextDecoration, TextGeometricTransform, TextIndent)
package androidx.compose.ui.text.style

import androidx.compose.ui.unit.TextUnit

data class BaselineShift(val multiplier: Float)

data class LineHeightStyle(val alignment: Alignment, val trim: Trim, val mode: Mode) {
    enum class Alignment { Top, Center, Proportional, Bottom }
    enum class Trim { FirstLineTop, LastLineBottom, Both, None }
    enum class Mode { Fixed, Minimum, Tight }
}

data class TextDecoration(val mask: Int)

data class TextGeometricTransform(val scaleX: Float = 1f, val skewX: Float = 0f)

/**
 * Compose defaults both indents to 0.sp; this stub has no defaults.
 */
data class TextIndent(val firstLine: TextUnit, val restLine: TextUnit)
