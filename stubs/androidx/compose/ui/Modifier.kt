// Stand-in: Compose's Modifier: an ordered chain of elements (the companion is the empty chain)
package androidx.compose.ui

interface Modifier {
    /** The elements of this chain, in order. */
    val elements: List<Modifier> get() = listOf(this)

    infix fun then(other: Modifier): Modifier =
        if (other.elements.isEmpty()) this else if (elements.isEmpty()) other else CombinedModifier(elements + other.elements)

    companion object : d1.q_2 {
        override val elements: List<Modifier> get() = emptyList()
        override fun toString() = "Modifier"
    }
}

class CombinedModifier(override val elements: List<Modifier>) : d1.q_2 {
    override fun toString() = elements.joinToString(", ", "[", "]")
}
