package app.actions

import kotlinx.coroutines.*
import org.junit.Assert.*
import org.junit.Test
import kotlin.coroutines.Continuation

class UpdateCoroutineFlowTest {
    @Test fun j110_runsSuspendBlock() = runBlocking {
        var ran = 0
        assertEquals(Unit, with(s6.y_2) { runBlock(UpdateCoroutine(object : g6.c_2 {
            override fun invoke(c: Any?) = bridge(c as Continuation<Any?>) { delay(5); ran++ }
        }, null)) })
        assertEquals(1, ran)
    }

    @Test fun j117_consumesChannelInChildScope() = runBlocking {
        val ch = u6.i_2(0)
        launch { ch.send(1); ch.send("b"); ch.close() }
        assertEquals(listOf(1, "b"), with(s6.y_2) { runBlock(UpdateCoroutine(a4.c_2(ch), null, 10)) })
    }
}
