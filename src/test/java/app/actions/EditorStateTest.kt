/*
 * Checks that EditorState answers its getters from its own state holders. It starts from fresh
 * defaults, sets each holder in turn and reads the answers back; textLayout stays null until the
 * layout coordinates are attached.
 */
package app.actions

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class EditorStateTest {
    @Test fun j48_answersFromItsStates() = with(EditorState(TextHolder(n2.g_2("ab"), n2.n0_2(1f, 1f)), r0.l1_2(null), d2.u2_2())) {
        fun answers() = listOf(mode, isFocused, textLayout, getLayoutResult(), selectionStart.value)
        assertEquals(listOf(HandleMode.None, false, null, null, n2.m0_2(0)), answers())
        val proxy = TextLayoutProxy(n2.k0_2(textHolder.run { n2.o_2(text.text, style) }))
        handleMode.value = HandleMode.Cursor
        focused.value = true
        layoutResult.value = proxy
        // The coordinates are not attached yet, so textLayout stays null while getLayoutResult
        // already returns the proxy.
        layoutCoordinates = a2.t_2(false, 0)
        setSelectionStart(5)
        assertEquals(listOf(HandleMode.Cursor, true, null, proxy, n2.m0_2(5)), answers())
        // Attaching the same coordinates makes textLayout return them.
        layoutCoordinates.attached = true
        assertEquals(layoutCoordinates, textLayout)
    }
}
