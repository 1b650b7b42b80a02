// Stand-in: Compose foundation text: TextFieldScrollerPosition (its states), the grapheme break after an index, and an EmojiCompat-like finder of emoji sequences that getEmojiCompatIfLoaded returns once installed
package androidx.compose.foundation.text

import androidx.compose.foundation.gestures.Orientation
import androidx.compose.runtime.MutableFloatState
import java.text.BreakIterator

open class TextFieldScrollerPosition(orientation: Orientation, offset: Float) {
    @JvmField val offsetState = MutableFloatState(offset)
    @JvmField val maximumState = MutableFloatState(0f)
    @JvmField val orientationState = r0.w_2.o(orientation)

    var offset: Float
        get() = offsetState.g()
        set(v) { offsetState.value = v }
    var orientation: Orientation
        get() = orientationState.value as Orientation
        set(v) { orientationState.value = v }
}

/** The next grapheme boundary after [index], or -1 at the end. */
fun String.findFollowingBreak(index: Int): Int {
    getEmojiCompatIfLoaded()?.getEmojiEnd(this, index)?.takeUnless { it == -1 }?.let { return it }
    return BreakIterator.getCharacterInstance().also { it.setText(this) }.following(index)
}

fun getEmojiCompatIfLoaded(): EmojiCompat? = EmojiCompat.installed

/** Finds emoji sequences: a pictograph (or a regional-indicator pair) with its modifiers and ZWJ-joined parts. */
class EmojiCompat {
    private fun pictograph(cp: Int) = cp in 0x1F000..0x1FAFF || cp in 0x2600..0x27BF

    private fun spans(text: CharSequence): List<IntRange> {
        val spans = ArrayList<IntRange>()
        var i = 0
        while (i < text.length) {
            val start = i
            val cp = Character.codePointAt(text, i)
            i += Character.charCount(cp)
            if (!pictograph(cp)) continue
            if (cp in 0x1F1E6..0x1F1FF && i < text.length && Character.codePointAt(text, i) in 0x1F1E6..0x1F1FF) i += 2
            while (i < text.length) {
                val next = Character.codePointAt(text, i)
                if (next == 0xFE0F || next == 0x20E3 || next in 0x1F3FB..0x1F3FF || next in 0xE0020..0xE007F) {
                    i += Character.charCount(next)
                } else if (next == 0x200D && i + 1 < text.length && pictograph(Character.codePointAt(text, i + 1))) {
                    i += 1 + Character.charCount(Character.codePointAt(text, i + 1))
                } else break
            }
            spans.add(start until i)
        }
        return spans
    }

    /** Start of the emoji holding the char at [offset], or -1. */
    fun getEmojiStart(text: CharSequence, offset: Int) = spans(text).firstOrNull { offset in it }?.first ?: -1

    /** End (exclusive) of the emoji holding the char at [offset], or -1. */
    fun getEmojiEnd(text: CharSequence, offset: Int) = spans(text).firstOrNull { offset in it }?.let { it.last + 1 } ?: -1

    companion object {
        @JvmField var installed: EmojiCompat? = null
    }
}
