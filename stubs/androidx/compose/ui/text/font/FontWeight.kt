// Stand-in: Compose's FontWeight
package androidx.compose.ui.text.font

data class FontWeight(val weight: Int)
