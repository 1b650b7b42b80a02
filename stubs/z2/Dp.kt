// Stand-in: Compose's Dp (f, value d) under its compiled name
package z2

data class f(@JvmField val d: Float)
