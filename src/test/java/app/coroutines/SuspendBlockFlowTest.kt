package app.coroutines

import kotlinx.coroutines.*
import kotlinx.coroutines.flow.*
import kotlinx.coroutines.flow.SharingCommand.*
import org.junit.Assert.*
import org.junit.Test
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

class SuspendBlockFlowTest {
    private suspend fun flowAwait(v: Any?, s: v6.a0_2) = withTimeout(2000) { while (s.value != v) delay(1) }

    @Test fun j132_appliesCommands() = runBlocking {
        val shared = v6.a0_2(MutableStateFlow(0f))
        val block = SuspendBlock(v6.FlowAdapter(flowOf(3f, 4f)), shared, 0f, null, 11)
        for ((c, v) in listOf(START to 4f, STOP to 4f, STOP_AND_RESET_REPLAY_CACHE to 0f)) {
            suspendCoroutineUninterceptedOrReturn<Any?> { block.invoke(c, it) }
            assertEquals(v, shared.value)
        }
    }

    @Test fun j133_sharesPerStartPolicy() {
        for (p in listOf(v6.u_2.a, v6.u_2.b, v6.WhileSubscribed(10, 0))) runBlocking {
            val src = MutableStateFlow<Any?>(1f)
            val shared = v6.a0_2(MutableStateFlow(0f))
            val job = s6.y_2.u(this, null, null, SuspendBlock(p, v6.FlowAdapter(src), shared, 0f, null, 12), 3)
            delay(50); assertEquals(if (p === v6.u_2.a) 1f else 0f, shared.value)
            val sub = launch { shared.collect {} }
            src.value = 2f; flowAwait(2f, shared); sub.cancel()
            if (p is v6.WhileSubscribed) { flowAwait(0f, shared); src.value = 5f; delay(50); assertEquals(0f, shared.value) }
            job.cancel()
        }
    }
}
