// Stand-in: Compose's ComposedModifier (k_2, its factory run at materialization), composed() (a_2.a), and a plain modifier element recording a layout or draw modifier's name and parameters
package d1

class k_2(@JvmField val factory: ((Any?, Any?, Any?) -> Any?)) : q_2

object a_2 {
    @JvmStatic fun a(modifier: q_2, factory: ((Any?, Any?, Any?) -> Any?)) = modifier.i(k_2(factory))
}

data class Element(val name: String, val values: List<Any?>) : q_2 {
    override fun toString() = "$name$values"
}
