package app.actions

import buffers.ByteBufferWriter
import org.junit.Assert.*
import org.junit.Test

class LongValueActionKtorTest {
    @Test fun j27_writesSequenceNumbersBigEndian() {
        val buffer = ByteBufferWriter()
        LongValueAction(0x0102030405060708, 2).invoke(buffer)
        LongValueAction(-2, 2).invoke(buffer)
        assertEquals(16L, buffer.size)
        assertEquals("0102030405060708fffffffffffffffe", buffer.readByteArray().toHexString())
    }

    @Test fun j28_setsSocketTimeout() {
        val options = io.ktor.network.sockets.p_2()
        LongValueAction(2500, 3).invoke(options)
        assertEquals(2500L, options.c)
    }
}
