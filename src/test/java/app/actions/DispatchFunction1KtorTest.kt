package app.actions

import com.sun.net.httpserver.HttpServer
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.engine.cio.CIO
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.statement.bodyAsText
import io.ktor.http.ContentType
import io.ktor.http.contentType
import java.io.InputStream
import java.net.InetSocketAddress
import kotlinx.coroutines.*
import kotlinx.io.*
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

// Robolectric: ktor's logger reads android.os.Build when android classes are present
@RunWith(RobolectricTestRunner::class)
class DispatchFunction1KtorTest {
    @Test fun j68_writesEmptyCertificateChain() {
        val sink = Buffer().apply { writeByte(11) }
        DispatchFunction1(14).invoke(sink)
        assertArrayEquals(byteArrayOf(11, 0, 0, 0), sink.readByteArray())
    }

    @Test fun j70_j73_caseInsensitiveKeysAndEntries() {
        val f = { kind: Int, v: Any? -> DispatchFunction1(kind).invoke(v) }
        val key = f(21, "Accept")
        assertEquals(listOf(key, "Accept"), listOf(f(21, "ACCEPT"), f(20, key)))
        val entry = f(19, mapOf("Accept" to 1).entries.first()) as Map.Entry<*, *>
        assertEquals(key, entry.key)
        val plain = f(18, entry) as MutableMap.MutableEntry<*, Any?>
        assertEquals(listOf(mapOf("Accept" to 1).entries.first(), 1, "Accept=2"), listOf(plain, plain.setValue(2), "$plain"))
    }

    @Test fun j74_defaultTransformersOnClient() = runBlocking {
        // echoes the body with the request's content type
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
            createContext("/") { x ->
                val body = x.requestBody.readBytes()
                x.responseHeaders.add("X-Type", x.requestHeaders.getFirst("Content-Type") + x.requestHeaders.getFirst("Accept"))
                x.sendResponseHeaders(200, body.size.toLong())
                x.responseBody.use { it.write(body) }
            }
            start()
        }
        val client = HttpClient(CIO) { useDefaultTransformers = false }
        DispatchFunction1(24).invoke(client)
        val url = "http://127.0.0.1:${server.address.port}/"
        val text = client.post(url) { setBody("héllo") }
        assertEquals(listOf("text/plain*/*", "héllo"), listOf(text.headers["X-Type"], text.bodyAsText()))
        val bytes = client.post(url) { setBody(byteArrayOf(1, 2)); contentType(ContentType.Image.PNG) }
        assertEquals("image/png*/*", bytes.headers["X-Type"])
        assertArrayEquals(byteArrayOf(1, 2), bytes.body<InputStream>().readBytes())
        assertArrayEquals(byteArrayOf(4), client.post(url) { setBody(byteArrayOf(4)) }.body<ByteArray>())
        assertEquals(42, client.post(url) { setBody("42") }.body<Int>())
        server.stop(0)
    }
}
