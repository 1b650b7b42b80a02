// Stand-in: Compose's KeyboardActionRunner under the compiled name p4.c_2: runs the user's keyboard action for an ImeAction
package p4

class c_2 {
    /** The software keyboard controller that Done hides by default. */
    @JvmField var d: d2.u2_2? = null
    /** The user's keyboard actions by ImeAction code (Go 2, Search 3, Send 4, Previous 5, Next 6, Done 7). */
    @JvmField val actions = HashMap<Int, () -> Unit>()

    /** runAction: the user's action if one is set (true), else the default action (false). */
    fun perform(imeAction: Int): Boolean {
        check(imeAction in 0..7) { "invalid ImeAction" }
        actions[imeAction]?.let { it(); return true }
        if (imeAction == 7) d?.hide()
        return false
    }
}
