// Stand-in: Compose's TextUnit (value and type; Unspecified is NaN, equal to itself) and TextUnitType
package androidx.compose.ui.unit

data class TextUnit(val value: Float, val type: TextUnitType) {
    companion object {
        @JvmField val Unspecified = TextUnit(Float.NaN, TextUnitType.Unspecified)
    }
}

enum class TextUnitType { Unspecified, Sp, Em }
