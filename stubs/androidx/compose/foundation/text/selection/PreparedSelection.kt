// Stand-in: Compose's TextFieldPreparedSelection: a text field value's text and selection with the word and line offsets around the selection's end (words by BreakIterator, lines from the monospace layout)
package androidx.compose.foundation.text.selection

import androidx.compose.ui.text.TextRange
import java.text.BreakIterator

class TextFieldPreparedSelection(value: s2.a0_2, private val layout: n2.k0_2?) {
    val text: String = value.a.text
    val selection = TextRange(value.b)

    /** The nearest word boundary from [from] that has a word between it and [from]; the text's edge without one. */
    private fun word(from: Int, forward: Boolean): Int {
        val words = BreakIterator.getWordInstance().also { it.setText(text) }
        var at = from
        while (true) {
            val next = if (forward) words.following(at) else words.preceding(at)
            if (next == BreakIterator.DONE) return if (forward) text.length else 0
            if (text.substring(minOf(at, next), maxOf(at, next)).any(Char::isLetterOrDigit)) return next
            at = next
        }
    }

    /** All are null without a layout. */
    fun getPreviousWordOffset(): Int? = layout?.let { word(selection.end, false) }
    fun getNextWordOffset(): Int? = layout?.let { word(selection.end, true) }
    fun getLineStartByOffset(): Int? = layout?.b?.let { it.lineStart(it.d(selection.end)) }
    fun getLineEndByOffset(): Int? = layout?.b?.let { it.lineEnd(it.d(selection.end)) }
}
