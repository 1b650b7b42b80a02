// Stand-in: Compose text input under compiled names: a0_2 TextFieldValue, h_2 EditingBuffer, f0_2 TextInputSession, g0_2 TransformedText, i0_2 VisualTransformation, t_2 OffsetMapping
package s2

import androidx.compose.ui.text.TextRange

/** A text with its selection (packed TextRange) and optional composition range. */
class a0_2(@JvmField val a: n2.g_2, @JvmField val b: Long, @JvmField val c: n2.m0_2?) : values.FieldValue(a) {
    override fun toString() = "TextFieldValue('${a.text}', ${TextRange(b)}, $c)"
}

class h_2(@JvmField val text: n2.g_2, @JvmField val selection: Long)

/** An open input session; only its type is named. */
class f0_2

class g0_2(@JvmField val text: n2.g_2, @JvmField val offsetMapping: t_2)

fun interface i0_2 {
    fun filter(text: n2.g_2): g0_2

    companion object {
        @JvmField val None = i0_2 { g0_2(it, t_2.Identity) }
    }
}

fun interface t_2 {
    /** originalToTransformed */
    fun h(offset: Int): Int

    companion object {
        @JvmField val Identity = t_2 { it }
    }
}
