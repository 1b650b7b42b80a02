// Stand-in: kotlin.Unit under the compiled name s5.u_2.a
package s5

class u_2 {
    companion object {
        @JvmField val a: Unit = Unit
    }
}
