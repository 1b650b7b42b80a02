package app.actions

import io.ktor.client.engine.cio.l_2
import io.ktor.network.tls.CIOCipherSuites
import io.ktor.utils.io.*
import java.net.InetSocketAddress
import kotlinx.coroutines.*
import kotlinx.io.*
import org.junit.Assert.*
import org.junit.Test
import tls.TlsSettings

class ActionDispatcherKtorTest {
    @Test fun j2_closerSendsCloseNotifyAndCloses() = runBlocking {
        for (encrypted in listOf(false, true)) {
            val raw = ByteChannel()
            val tls = d5.a0_2(coroutineContext, ByteReadChannel(ByteArray(0)),
                lazy { e5.e_2(CIOCipherSuites.TLS_RSA_WITH_AES_128_GCM_SHA256, ByteArray(40)) })
            tls.l = encrypted
            ActionDispatcher(1, tls, i0_2(raw)).invoke(null)
            // encrypted: an 8-byte nonce and a 16-byte tag around the body
            assertEquals(if (encrypted) "150303001a" else "15030300020100", raw.readBuffer().readByteArray().toHexString().take(14))
            tls.closeTask.join()
        }
    }

    @Test fun j3_copiesHttpsSettingsAndDefaultsServerName() {
        val https = TlsSettings().apply { entries.add("cert"); values = listOf("suite") }
        val socket = io.ktor.network.sockets.i_2(InetSocketAddress.createUnresolved("example.org", 443))
        val tls = TlsSettings().apply { entries.add("own"); serverName = "old" }
        ActionDispatcher(2, l_2(l_2.Config(https)), socket).invoke(tls)
        assertEquals(listOf("own", "cert", "suite", "example.org"), tls.entries + tls.values + tls.serverName)
        https.serverName = "set"
        ActionDispatcher(2, l_2(l_2.Config(https)), socket).invoke(tls)
        assertEquals("set", tls.serverName)
    }
}
