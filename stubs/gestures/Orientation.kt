// Stand-in: Compose's Orientation under an invented name: its constants are r.p0_2's entries
package gestures

interface Orientation {
    companion object {
        @JvmField val Vertical: Orientation = r.p0_2.Vertical
        @JvmField val Horizontal: Orientation = r.p0_2.Horizontal
    }
}
