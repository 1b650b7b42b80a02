package app.actions

import androidx.compose.runtime.saveable.SaveableStateHolderImpl
import androidx.compose.runtime.saveable.SaveableStateRegistry
import kotlinx.coroutines.CancellationException
import org.junit.Assert.*
import org.junit.Test
import restore.RestoredHolder
import runtime.Coordinator
import runtime.RunState

class ActionDispatcherRuntimeTest {
    @Test fun j17_recordsWriteInCompositionAndModifiedSet() {
        val composition = r0.v_2()
        val set = store.ValueSet()
        listOf("a", "b", "a").forEach { ActionDispatcher(16, composition, set).invoke(it) }
        ActionDispatcher(16, composition, null).invoke("c")
        assertEquals(listOf("a", "b", "a", "c"), composition.writes)
        assertEquals(setOf("a", "b"), set.b.filterNotNull().toSet())
        assertEquals(2, set.size)
    }

    @Test fun j18_keepsCloseCauseAndShutsDownOnlyFromNull() {
        val c = Coordinator()
        val stored = IllegalStateException("closed")
        val cause = RuntimeException("job")
        ActionDispatcher(17, c, stored).invoke(cause)
        ActionDispatcher(17, c, stored).invoke(stored)
        ActionDispatcher(17, c, stored).invoke(CancellationException("c"))
        assertSame(stored, c.closeCause)
        assertEquals(listOf(cause), stored.suppressed.toList())
        assertEquals(RunState.ShutDown, c.state.get())
        val idle = Coordinator().apply { state.set(RunState.Idle) }
        ActionDispatcher(17, idle, null).invoke(cause)
        assertEquals(RunState.Idle, idle.state.get())
        assertNull(idle.closeCause)
    }

    @Test fun j22_restoresLazyHolderFromMap() {
        val wrapped = SaveableStateHolderImpl(mapOf("gone" to mapOf("x" to listOf(1))))
        val parent = object : saveable.SaveRegistry, SaveableStateRegistry by SaveableStateRegistry(null, { it is Int }) {}
        val holder = ActionDispatcher(21, parent, wrapped).invoke(mapOf("k" to listOf(1, 2))) as RestoredHolder
        assertEquals(listOf(1, 2, null), List(3) { holder.consumeRestored("k") })
        assertTrue(holder.canBeSaved(3) && !holder.canBeSaved("s"))
        holder.removeState("gone")
        assertTrue(wrapped.savedStates.isEmpty())
    }
}
