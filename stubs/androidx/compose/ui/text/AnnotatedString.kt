// Stand-in: Compose's AnnotatedString (text with ranged annotations) and TextRange (start in the high 32 bits of packed)
package androidx.compose.ui.text

open class AnnotatedString(@JvmField val text: String, annotations: List<Range<out Any>>? = null) {
    /** Null when there are none, as for an empty list. */
    val annotations = annotations?.ifEmpty { null }
    class Range<T>(val item: T, val start: Int, val end: Int, val tag: String = "")

    override fun equals(other: Any?) = other is AnnotatedString && other.text == text && other.annotations == annotations
    override fun hashCode() = text.hashCode()
    override fun toString() = text
}

open class TextRange(@JvmField val packed: Long) {
    constructor(start: Int, end: Int) : this((start.toLong() shl 32) or (end.toLong() and 0xFFFFFFFFL))

    val start: Int get() = (packed shr 32).toInt()
    val end: Int get() = packed.toInt()

    override fun equals(other: Any?) = other is TextRange && other.packed == packed
    override fun hashCode() = packed.hashCode()
    override fun toString() = "TextRange($start, $end)"
}
