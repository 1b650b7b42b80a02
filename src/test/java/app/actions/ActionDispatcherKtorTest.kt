package app.actions

import io.ktor.client.engine.cio.l_2
import io.ktor.utils.io.*
import java.net.InetSocketAddress
import kotlinx.coroutines.*
import kotlinx.io.*
import org.junit.Assert.*
import org.junit.Test
import tls.TlsSettings

class ActionDispatcherKtorTest {
    @Test fun j2_closerSendsCloseNotify() = runBlocking {
        val raw = ByteChannel()
        val tls = d5.a0_2(coroutineContext, ByteReadChannel(ByteArray(0)), lazy { null })
        ActionDispatcher(1, tls, i0_2(raw)).invoke(null)
        assertEquals("15030300020100", raw.readBuffer().readByteArray().toHexString())
        tls.closeTask.join()
    }

    @Test fun j3_copiesHttpsSettings() {
        val https = TlsSettings().apply { entries.add("cert"); values = listOf("suite") }
        val socket = io.ktor.network.sockets.i_2(InetSocketAddress.createUnresolved("example.org", 443))
        val tls = TlsSettings().apply { entries.add("own"); serverName = "old" }
        val copy = ActionDispatcher(2, l_2(l_2.Config(https)), socket)
        copy.invoke(tls)
        assertEquals(listOf("own", "cert", "suite", "example.org"), tls.entries + tls.values + tls.serverName)
        https.serverName = "set"
        copy.invoke(tls)
        assertEquals("set", tls.serverName)
    }
}
