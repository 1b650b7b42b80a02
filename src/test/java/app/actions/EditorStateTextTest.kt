package app.actions

import org.junit.Assert.assertEquals
import org.junit.Test

class EditorStateTextTest {
    @Test fun j48_answersFromItsStates() {
        val state = EditorState(TextHolder(n2.g_2("ab"), n2.n0_2(1f, 1f)), r0.l1_2(null), d2.u2_2())
        fun answers() = listOf(state.mode, state.isFocused, state.textLayout, state.getLayoutResult(), state.selectionStart.value)
        assertEquals(listOf(HandleMode.None, false, null, null, n2.m0_2(0)), answers())
        assertEquals(listOf(true, true, 16L, ""), listOf(state.layoutStale, state.editable.value, state.highlightColor, state.editSession.value!!.a.text))
        val proxy = TextLayoutProxy(n2.k0_2(n2.o_2("ab", n2.n0_2(1f, 1f))))
        val at = a2.t_2(false, 0L)
        state.handleMode.value = HandleMode.Cursor
        state.focused.value = true
        state.layoutResult.value = proxy
        state.layoutCoordinates = at
        state.setSelectionStart(5)
        assertEquals(listOf(HandleMode.Cursor, true, null, proxy, n2.m0_2(5)), answers())
        at.attached = true
        assertEquals(at, state.textLayout)
    }
}
