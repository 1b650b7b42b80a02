// Stand-in: Compose's Orientation enum under the compiled name r.p0_2 (Vertical, then Horizontal)
package r

enum class p0_2 : gestures.Orientation { Vertical, Horizontal }
