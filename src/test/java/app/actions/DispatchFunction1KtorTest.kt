package app.actions

import com.sun.net.httpserver.HttpServer
import io.ktor.client.*
import io.ktor.client.call.body
import io.ktor.client.engine.cio.CIO
import io.ktor.client.request.*
import io.ktor.client.statement.bodyAsText
import io.ktor.http.*
import java.io.InputStream
import java.net.InetSocketAddress
import kotlinx.coroutines.*
import kotlinx.io.*
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DispatchFunction1KtorTest {
    @Test fun j68_writesEmptyCertificateChain() {
        val sink = Buffer().apply { writeByte(11) }
        DispatchFunction1(14).invoke(sink)
        assertEquals("0b000000", sink.readByteArray().toHexString())
    }

    @Test fun j70_j73_caseInsensitiveKeys() {
        val f = { kind: Int, v: Any? -> DispatchFunction1(kind).invoke(v) }
        val key = f(21, "Accept")
        val plain = mapOf("Accept" to 1).entries.first()
        val entry = f(19, plain) as Map.Entry<*, *>
        assertEquals(listOf(key, "Accept", key, plain), listOf(f(21, "ACCEPT"), f(20, key), entry.key, f(18, entry)))
    }

    @Test fun j74_defaultTransformersOnClient() = runBlocking {
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
            createContext("/") { x ->
                val body = x.requestBody.readBytes()
                x.responseHeaders["X"] = x.requestHeaders.run { getFirst("Content-Type") + getFirst("Accept") }
                x.sendResponseHeaders(200, body.size.toLong())
                x.responseBody.use { it.write(body) }
            }
            start()
        }
        val client = HttpClient(CIO) { useDefaultTransformers = false }
        DispatchFunction1(24).invoke(client)
        val url = "http://127.0.0.1:${server.address.port}/"
        val text = client.post(url) { setBody("héllo") }
        val png = client.post(url) { setBody(byteArrayOf(1, 2)); contentType(ContentType.Image.PNG) }
        assertEquals(listOf("text/plain*/*", "héllo", "image/png*/*", "0102", "04"), listOf(text.headers["X"], text.bodyAsText(),
            png.headers["X"], png.body<InputStream>().readBytes().toHexString(), client.post(url) { setBody(byteArrayOf(4)) }.body<ByteArray>().toHexString()))
        server.stop(0)
    }
}
