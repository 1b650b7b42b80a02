// Stand-in: the compiled string-concatenation helper a2.v_2.E (String + Int)
package a2

object v_2 {
    @JvmStatic fun E(text: String, value: Int): String = text + value
}
