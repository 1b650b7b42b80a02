package app.actions

import io.ktor.utils.io.*
import kotlinx.coroutines.*
import kotlinx.io.*
import org.junit.Assert.*
import org.junit.Test

class UpdateCoroutineKtorTest {
    private suspend fun ktorRun(block: Any) = coroutineScope { with(s6.y_2) { runBlock(block) } }

    @Test fun j114_waitsForContent() = runBlocking {
        val later = ByteChannel()
        launch { delay(20); later.writeByte(7); later.flush() }
        assertEquals(listOf(true, false), listOf(later, ByteReadChannel("")).map { ktorRun(UpdateCoroutine(u_2(it), null, 7)) })
    }

    @Test fun j115_buffersToMinimumOrEnd() = runBlocking {
        for (min in listOf(3, 10)) {
            val channel = p5.b_2(Buffer().apply { write("hello".toByteArray()) }, null)
            ktorRun(UpdateCoroutine(channel, min, null, 8))
            assertEquals(listOf(5L, min == 10, min == 10), listOf(channel.d.size, channel.c is q0_2, channel.e.job.isCompleted))
        }
    }
}
