// Stand-in: a Compose foundation position provider under the compiled name h0.e_2: a point given in some layout's coordinates
package h0

import androidx.compose.ui.geometry.Offset

class e_2(@JvmField val local: Long) {
    /** localToRoot: the point's packed Offset in the root, for the layout at [coordinates]. */
    fun d0(coordinates: a2.t_2): Long {
        val origin = Offset(coordinates.positionInRoot)
        val point = Offset(local)
        return Offset.pack(origin.x + point.x, origin.y + point.y)
    }
}
