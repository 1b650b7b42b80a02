package app.coroutines

import d5.*
import io.ktor.network.tls.CIOCipherSuites
import io.ktor.utils.io.*
import io.ktor.utils.io.i0_2
import java.net.InetSocketAddress
import java.nio.channels.*
import java.nio.channels.SelectionKey.*
import kotlinx.coroutines.*
import kotlinx.coroutines.channels.Channel
import kotlinx.io.*
import org.junit.Assert.*
import org.junit.Test
import u6.*

class SuspendBlockKtorTest {
    private fun CoroutineScope.ktorTls(hex: String = "") = a0_2(coroutineContext, ByteReadChannel(hex.hexToByteArray()),
        lazy { e5.e_2(CIOCipherSuites.TLS_RSA_WITH_AES_128_GCM_SHA256, ByteArray(40)) })

    private suspend fun ktorRun(receiver: j_2, block: SuspendBlock) = with(s6.y_2) { receiver.runBlock(block) }

    @Test fun j121_selectorLoopResumesAndFailsWaitersOnClose() = runBlocking {
        val manager = e_2(coroutineContext)
        val loop = launch { with(s6.y_2) { runBlock(SuspendBlock(manager, null, 0)) } }
        val server = ServerSocketChannel.open().bind(InetSocketAddress("127.0.0.1", 0))
        SocketChannel.open(server.localAddress)
        manager.select(q_2(server), OP_ACCEPT)
        val accepted = server.accept()
        val reader = async { runCatching { manager.select(q_2(accepted), OP_READ) } }
        delay(100)
        manager.close()
        loop.join()
        assertEquals("Closed selector", reader.await().exceptionOrNull()?.message)
        assertFalse(accepted.isRegistered)
        assertTrue(runCatching { manager.select(q_2(SocketChannel.open()), OP_READ) }.isFailure)
    }

    @Test fun j123_passesHandshakesUntilFinished() = runBlocking {
        // HelloRequest and ServerHello in one record, Finished in the next, then a record left unread
        val tls = ktorTls("160303000b0000000002000003aabbcc160303000514000001ee160303000402000000")
        val out = i_2(Channel.UNLIMITED)
        ktorRun(r_2(this, out), SuspendBlock(tls, null, 2))
        val (hello, finished) = List(2) { out.receive() as g0_2 }
        assertEquals(listOf(h0_2.ServerHello, "aabbcc", h0_2.Finished, true, "02000003aabbcc"),
            listOf(hello.a, hello.b.s.readByteArray().toHexString(), finished.a, out.isEmpty, tls.g.s.readByteArray().toHexString()))
        val alert = runCatching { ktorRun(r_2(this, out), SuspendBlock(ktorTls("15030300020100"), null, 2)) }
        assertEquals("TLS handshake expected, got Alert", alert.exceptionOrNull()?.message)
    }

    @Test fun j124_writesRecordsEncryptedAfterChangeCipherSpec() = runBlocking {
        val raw = ByteChannel()
        val tls = ktorTls()
        fun records(vararg r: Pair<k0_2, Int>) = i_2(Channel.UNLIMITED).apply {
            for ((type, size) in r) trySend(d5.i0_2(type, b7.a_2(Buffer().apply { write(ByteArray(size) { 9 }) })))
        }
        ktorRun(ActorCoroutine(this, records(k0_2.Handshake to 2, k0_2.ChangeCipherSpec to 1,
            k0_2.ApplicationData to 3).apply { close() }), SuspendBlock(tls, i0_2(raw), null, 3))
        raw.flushAndClose()
        val out = raw.readBuffer().readByteArray()
        // the encrypted body adds an 8-byte nonce and a 16-byte tag
        assertEquals("16030300020909140303000109170303001b", out.copyOf(18).toHexString())
        assertEquals(45, out.size)
        // a failed write closes the mailbox with its failure
        val failing = records(k0_2.Alert to 2)
        ktorRun(ActorCoroutine(this, failing), SuspendBlock(tls, i0_2(raw), null, 3))
        assertTrue(failing.receiveCatching().exceptionOrNull() != null)
    }
}
