package app.coroutines

import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.*
import org.junit.Assert.*
import org.junit.Test

@Suppress("UNCHECKED_CAST")
class SuspendBlockRuntimeTest {
    @Test fun j122_cancelsPreviousSessionBeforeRunningNext() = runBlocking {
        val holder = AtomicReference<Any?>()
        val log = ArrayList<Any?>()
        lateinit var first: Job
        fun runtimeSession(wait: Boolean): SuspendBlock {
            val body: suspend (Any?) -> Any? = { v -> log.add(v); if (wait) awaitCancellation(); log.add(first.isCancelled); "done" }
            val init: (Any?) -> Any? = { s -> "init:" + (s is s6.w_2) }
            return SuspendBlock(init, holder, body as Function2<Any?, Any?, Any?>, null)
        }
        first = launch { with(s6.y_2) { runBlock(runtimeSession(true)) } }
        yield()
        assertNotNull(holder.get())
        val result = with(s6.y_2) { runBlock(runtimeSession(false)) }
        assertEquals(listOf("init:true", "init:true", true), log)
        assertEquals("done", result)
        assertTrue(first.isCompleted)
        assertNull(holder.get())
    }
}
