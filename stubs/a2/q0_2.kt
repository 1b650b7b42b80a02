// Stand-in: Compose's LocalPinnableContainer under the compiled name a2.q0_2.a (no container unless provided)
package a2

class q0_2 {
    companion object {
        @JvmField val a = c2.CompositionLocal(null)
    }
}
