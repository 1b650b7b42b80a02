// Stand-in: Compose's Offset box under the compiled name j1.b_2 (a_3 is the packed value)
package j1

import androidx.compose.ui.geometry.Offset

class b_2(packed: Long) : Offset(packed) {
    @JvmField val a_3: Long = packed
}
