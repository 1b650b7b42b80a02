package app.actions

import androidx.compose.runtime.saveable.SaveableStateHolderImpl
import androidx.compose.runtime.saveable.SaveableStateRegistry
import org.junit.Assert.*
import org.junit.Test

class DispatchTaskRuntimeTest {
    @Test fun j30_findsValueByNodeOrSlotAndReturnsTrace() {
        val parent = r0.p_2().apply { c.add(1, -1, "Host", null) }
        val composer = r0.p_2().apply { C = true; this.parent = parent }
        val node = Any()
        val held = Any()
        val t = composer.c
        val root = t.add(10, -1, "MainContent", null, "state")
        t.add(11, root, "Text", node)
        t.add(12, root, "remember", null, "x", r0.r1_2(held))
        t.add(13, -1, null, null, held)
        val ctx = c1.c_2(composer)
        assertEquals(listOf("Text", "MainContent", "Host"), DispatchTask(1, ctx, node).b())
        assertEquals(listOf("remember@1", "MainContent", "Host"), DispatchTask(1, ctx, held).b())
        assertEquals(listOf("MainContent@0", "Host"), DispatchTask(1, ctx, "state").b())
        assertEquals(emptyList<Any>(), DispatchTask(1, ctx, Any()).b())
        composer.C = false
        assertEquals(emptyList<Any>(), DispatchTask(1, ctx, node).b())
        assertEquals(0, t.readers)
        assertEquals(3, t.groups[3])
    }

    @Test fun j45_recordsEveryModifiedValue() {
        val set = store.ValueSet()
        (0 until 40).forEach { set.add(it); set.add(it) }
        val composition = r0.v_2()
        DispatchTask(16, set, composition).b()
        assertEquals((0 until 40).toList(), composition.writes.map { it as Int }.sorted())
        DispatchTask(16, store.ValueSet(), composition).b()
        assertEquals(40, composition.writes.size)
    }

    @Test fun j47_createsEmptyLazyHolder() {
        val parent = object : saveable.SaveRegistry, SaveableStateRegistry by SaveableStateRegistry(null, { it is Int }) {}
        val wrapped = SaveableStateHolderImpl()
        val holder = DispatchTask(18, parent, wrapped).b() as x.z_2
        assertNull(holder.consumeRestored("k"))
        val entry = holder.registerProvider("k") { 5 }
        holder.registerProvider("n") { null }
        assertEquals(mapOf("k" to listOf(5)), holder.performSave())
        entry.unregister()
        assertEquals(emptyMap<String, Any>(), holder.performSave())
        holder.registerProvider("s") { "text" }
        assertThrows(IllegalStateException::class.java) { holder.performSave() }
        assertThrows(IllegalArgumentException::class.java) { holder.registerProvider(" ") { 1 } }
        assertTrue((DispatchTask(19, null, wrapped).b() as x.z_2).canBeSaved("any"))
    }
}
