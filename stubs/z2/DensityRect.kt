// Stand-in: Compose's Density (c_2) and IntRect (k_2) under compiled names
package z2

interface c_2 {
    val density: Float
}

data class k_2(@JvmField val left: Int, @JvmField val top: Int, @JvmField val right: Int, @JvmField val bottom: Int)
