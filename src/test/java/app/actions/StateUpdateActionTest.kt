/*
 * Checks the handlers of StateUpdateAction and EditorState. They cover setting touch mode, taking
 * a new value, and running keyboard actions. The tests share one EditorState whose tracker records
 * invalidations, which lets the value-change test count them.
 */
package app.actions

import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import values.ImeEvent

@RunWith(RobolectricTestRunner::class)
class StateUpdateActionTest {
    private val textTracker = r0.v_2()
    private val textState = EditorState(TextHolder(n2.g_2("ab"), n2.n0_2(1f, 1f)), r0.l1_2(textTracker), d2.u2_2())

    @Test fun j49_setsTouchMode() {
        StateUpdateAction(textState, 0)(false)
        // A null argument throws before any write, so the earlier false remains.
        assertThrows(NullPointerException::class.java) { StateUpdateAction(textState, 0)(null) }
        assertEquals(false, textState.editable.value)
    }

    @Test fun j50_takesNewValue() = with(textState) {
        val seen = ArrayList<Any?>()
        // Calls the change handler, then reads handle mode, drag, press and selection end.
        fun change(text: String) = listOf(onChangeHandler(s2.a0_2(n2.g_2(text), 0, null)), mode, dragActive.value, pressActive.value, selectionEnd.value)
        onValueChange = { seen.add(it) }
        displayText = n2.g_2("ab")
        handleMode.value = HandleMode.Cursor
        listOf(dragActive, pressActive).forEach { it.value = true }
        setSelectionEnd(5)
        val z = n2.m0_2(0)
        assertEquals(listOf(Unit, HandleMode.Cursor, true, true, z, Unit, HandleMode.None, false, true, z, Unit, HandleMode.None, false, false, z),
            change("ab") + change("abc") + change("x"))
        scope.tracker = null
        change("y")
        // After the tracker is removed a change still reaches onValueChange, which has seen 4
        // calls, but is no longer counted as an invalidation, which stays at 3.
        assertEquals(listOf(4, 3), listOf(seen.size, textTracker.invalidated.size))
    }

    @Test fun j51_j52_runKeyboardActions() = with(textState) {
        inputHandler.actions[2] = { focused.value = true }
        // The action handler runs the registered action, which sets focus. The selection handler
        // answers true only for a registered code, and the input controller is not shown.
        assertEquals(listOf(Unit, true, false, true, false), listOf(onActionHandler(ImeEvent(2)), onSelectionHandler(ImeEvent(2)),
            onSelectionHandler(ImeEvent(7)), isFocused, inputController.shown))
    }
}
