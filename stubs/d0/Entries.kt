// Stand-in: a registry owner (d_2, its entries in d; h = remove) and its entry type (g_2) under compiled names
package d0

open class g_2

class d_2 {
    @JvmField val d = Entries()
}

class Entries : ArrayList<g_2>() {
    fun h(entry: g_2) = remove(entry)
}
