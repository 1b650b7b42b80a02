package app.actions

import androidx.compose.runtime.saveable.SaveableStateHolderImpl
import androidx.compose.runtime.saveable.SaveableStateRegistry
import androidx.compose.runtime.snapshots.globalWriteObservers
import org.junit.Assert.*
import org.junit.Test

class DispatchFunction1RuntimeTest {
    @Test fun j64_restoresHolderThatSavesAgain() {
        val saved = mapOf<Any, Map<String, List<Any?>>>("k" to mapOf("v" to listOf(1, 2)), "o" to mapOf("w" to listOf(3)))
        val holder = DispatchFunction1(9).invoke(saved) as SaveableStateHolderImpl
        val registry = SaveableStateRegistry(holder.savedStates["k"]) { true }
        holder.registries["k"] = registry
        assertEquals(listOf(1, 2), listOf(registry.consumeRestored("v"), registry.consumeRestored("v")))
        registry.registerProvider("v") { 4 }
        assertEquals(mapOf("k" to mapOf("v" to listOf(4)), "o" to mapOf("w" to listOf(3))), DispatchFunction2(1, 0).invoke(null, holder))
        assertEquals(listOf(1, 2), saved["k"]!!["v"])
    }

    @Test fun j67_tellsEveryGlobalWriteObserver() {
        val seen = ArrayList<Any>()
        val a: (Any) -> Unit = { seen.add("a" to it) }
        val b: (Any) -> Unit = { seen.add("b" to it) }
        globalWriteObservers.addAll(listOf(a, b))
        try {
            DispatchFunction1(12).invoke(1)
            r0.w_2.o(0).value = 2
        } finally {
            globalWriteObservers.removeAll(listOf(a, b))
        }
        assertEquals(listOf("a" to 1, "b" to 1), seen.take(2))
        assertEquals(4, seen.size)
    }
}
