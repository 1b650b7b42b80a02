package app.coroutines

import d5.*
import io.ktor.network.tls.CIOCipherSuites
import io.ktor.utils.io.*
import io.ktor.utils.io.ByteChannel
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

    private suspend fun ktorRun(receiver: CoroutineScope, block: SuspendBlock) = with(s6.y_2) { receiver.runBlock(block) }

    @Test fun j121_selectorLoopResumesAndFails() = runBlocking {
        val manager = e_2(coroutineContext)
        val loop = launch { ktorRun(this, SuspendBlock(manager, null, 0)) }
        val server = ServerSocketChannel.open().bind(InetSocketAddress("127.0.0.1", 0))
        SocketChannel.open(server.localAddress)
        manager.select(q_2(server), OP_ACCEPT)
        val accepted = server.accept()
        val reader = async { runCatching { manager.select(q_2(accepted), OP_READ) } }
        while (!accepted.isRegistered) delay(5)
        manager.close()
        loop.join()
        assertEquals("Closed selector", reader.await().exceptionOrNull()?.message)
    }

    @Test fun j123_passesHandshakesUntilFinished() = runBlocking {
        // HelloRequest + ServerHello, Finished, one more record
        val tls = ktorTls("160303000b0000000002000003aabbcc160303000514000001ee160303000402000000")
        val out = i_2(Channel.UNLIMITED)
        ktorRun(r_2(this, out), SuspendBlock(tls, null, 2))
        val (hello, finished) = List(2) { out.receive() as g0_2 }
        assertEquals(listOf(h0_2.ServerHello, "aabbcc", h0_2.Finished, true, "02000003aabbcc"),
            listOf(hello.a, hello.b.s.readByteArray().toHexString(), finished.a, out.isEmpty, tls.g.s.readByteArray().toHexString()))
        val alert = runCatching { ktorRun(r_2(this, out), SuspendBlock(ktorTls("15030300020100"), null, 2)) }
        assertEquals("TLS handshake expected, got Alert", alert.exceptionOrNull()?.message)
    }

    @Test fun j124_encryptsAfterChangeCipherSpec() = runBlocking {
        val raw = ByteChannel()
        val tls = ktorTls()
        val records = i_2(Channel.UNLIMITED)
        for ((type, n) in listOf(k0_2.Handshake to 2, k0_2.ChangeCipherSpec to 1, k0_2.ApplicationData to 3))
            records.send(d5.i0_2(type, b7.a_2(Buffer().apply { write(ByteArray(n) { 9 }) })))
        records.close()
        ktorRun(ActorCoroutine(this, records), SuspendBlock(tls, i0_2(raw), null, 3))
        raw.flushAndClose()
        val out = raw.readBuffer().readByteArray().toHexString()
        assertEquals("16030300020909140303000109170303001b", out.take(36))
        assertEquals(90, out.length)
    }
}
