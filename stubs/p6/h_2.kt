// Stand-in: kotlin.text StringsKt under the compiled name p6.h_2: w0 indexOf$default (char), y0 indexOfAny
package p6

object h_2 {
    /** mask 2 defaults startIndex to 0; ignoreCase is always its default, false. */
    @JvmStatic fun w0(text: CharSequence, char: Char, startIndex: Int, mask: Int): Int =
        text.indexOf(char, if (mask and 2 != 0) 0 else startIndex)

    @JvmStatic fun y0(text: CharSequence, chars: CharArray, startIndex: Int, ignoreCase: Boolean): Int =
        text.indexOfAny(chars, startIndex, ignoreCase)
}
