// Stand-in: Compose text under compiled names: g_2 AnnotatedString, h_2.a its empty value, m0_2 TextRange, n0_2 TextStyle, o_2 the monospace paragraph layout (fixed advance per character, lines split at '\n'), k0_2 TextLayoutResult
package n2

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextRange

class g_2(text: String) : AnnotatedString(text) {
    @JvmField val e: String = text
}

class h_2 {
    companion object {
        @JvmField val a = g_2("")
    }
}

class m0_2(packed: Long) : TextRange(packed) {
    companion object {
        @JvmField val b = 0L
        @JvmField val c = 0
        @JvmStatic fun b(first: Long, second: Long) = first == second
        @JvmStatic fun f(packed: Long) = minOf(packed shr 32, packed and 0xFFFFFFFFL).toInt()
    }
}

/** The style the monospace layout reads: each character's advance and each line's height, in pixels. */
class n0_2(@JvmField val advance: Float, @JvmField val lineHeight: Float)

class o_2(@JvmField val text: String, @JvmField val style: n0_2) {
    /** Offset at which each line starts; a line ends before its '\n'. */
    private val starts = listOf(0) + text.indices.filter { text[it] == '\n' }.map { it + 1 }

    fun lineStart(line: Int) = starts[line]
    fun lineEnd(line: Int) = if (line + 1 < starts.size) starts[line + 1] - 1 else text.length
    /** lineForOffset */
    fun d(offset: Int) = starts.indexOfLast { it <= offset }.coerceAtLeast(0)
    /** lineTop */
    fun f(line: Int) = line * style.lineHeight
    /** lineBottom */
    fun b(line: Int) = f(line) + style.lineHeight
    /** The cursor's x before [offset]. */
    fun x(offset: Int) = (offset - lineStart(d(offset))) * style.advance
}

class k0_2(@JvmField val b: o_2) {
    /** lineLeft */
    fun d(line: Int) = 0f
    /** lineRight */
    fun e(line: Int) = b.x(b.lineEnd(line))
}
