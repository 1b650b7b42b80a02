package app.actions

import org.junit.Assert.*
import org.junit.Test
import values.ImeEvent

class StateUpdateActionTextTest {
    private val textTracker = r0.v_2()
    private val textState = EditorState(TextHolder(n2.g_2("ab"), n2.n0_2(1f, 1f)), r0.l1_2(textTracker), d2.u2_2())

    @Test fun j49_setsTouchMode() {
        StateUpdateAction(textState, 0)(false)
        assertTrue(runCatching { StateUpdateAction(textState, 0)(null) }.exceptionOrNull() is NullPointerException)
        assertEquals(false, textState.editable.value)
    }

    @Test fun j50_takesNewValue() {
        val seen = ArrayList<Any?>()
        val s = textState
        fun change(text: String) = s.onChangeHandler(s2.a0_2(n2.g_2(text), 0, null))
        s.onValueChange = object : g6.c_2 { override fun invoke(p1: Any?) = seen.add(p1) }
        s.displayText = n2.g_2("ab")
        s.handleMode.value = HandleMode.Cursor
        s.dragActive.value = true
        s.pressActive.value = true
        s.setSelectionEnd(5)
        change("ab")
        assertEquals(listOf(HandleMode.Cursor, n2.m0_2(0)), listOf(s.mode, s.selectionEnd.value))
        change("abc")
        assertEquals(listOf(HandleMode.None, false, true), listOf(s.mode, s.dragActive.value, s.pressActive.value))
        change("x")
        s.scope.tracker = null
        change("y")
        assertEquals(listOf(false, "ab", 4, 3), listOf(s.pressActive.value, (seen[0] as s2.a0_2).a.text, seen.size, textTracker.invalidated.size))
    }

    @Test fun j51_j52_runKeyboardActions() {
        textState.inputHandler.actions[2] = { textState.focused.value = true }
        assertEquals(listOf(Unit, true, false, true, false), listOf(textState.onActionHandler(ImeEvent(2)),
            textState.onSelectionHandler(ImeEvent(2)), textState.onSelectionHandler(ImeEvent(7)), textState.isFocused, textState.inputController.shown))
    }
}
