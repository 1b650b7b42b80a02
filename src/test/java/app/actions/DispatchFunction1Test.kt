/*
 * Robolectric tests for DispatchFunction1, whose integer picks what invoke does to a single value.
 * The cases cover text-deletion commands, the text-processor lookup, restoring saved state,
 * notifying global write observers, offset vectors, writing a certificate chain, case-insensitive
 * header keys, client transformers, identity and a constant false.
 */
package app.actions

import android.content.Intent
import android.content.pm.*
import androidx.compose.animation.core.AnimationVector2D
import androidx.compose.foundation.text.EmojiCompat
import androidx.compose.foundation.text.selection.TextFieldPreparedSelection
import androidx.compose.foundation.text.selection.UnspecifiedAnimationVector2D
import androidx.compose.runtime.saveable.SaveableStateHolderImpl
import androidx.compose.runtime.saveable.SaveableStateRegistry
import androidx.compose.runtime.snapshots.globalWriteObservers
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.text.input.DeleteSurroundingTextCommand as D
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
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.*
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DispatchFunction1Test {
    /**
     * Multiplying by 0x100000001 puts the same index in both 32-bit halves, so the selection is a
     * collapsed cursor at that position.
     */
    private fun textDel(kind: Int, text: String, at: Int) = DispatchFunction1(kind)(TextFieldPreparedSelection(
        s2.a0_2(n2.g_2(text), at * 0x100000001L, null), n2.k0_2(n2.o_2(text, n2.n0_2(1f, 1f)))))

    /**
     * Kind 2 deletes one character backward: 1 unit before d, 2 units for the surrogate pair, and
     * null at the start. Kind 3 deletes forward and gives null at the end. With EmojiCompat
     * installed, whole emoji sequences go at once (5 and 4 units). The global is reset before the
     * assert so it cannot leak.
     */
    @Test fun j57_j58_deleteCharOrEmoji() {
        assertEquals(listOf(D(1, 0), D(2, 0), null, D(0, 2), null),
            listOf(textDel(2, "héllo wörld", 11), textDel(2, "a😀", 3), textDel(2, "ab", 0), textDel(3, "a😀", 1), textDel(3, "ab", 2)))
        EmojiCompat.installed = EmojiCompat()
        val emoji = listOf(textDel(2, "a👩‍👧", 6), textDel(3, "👍🏽!", 0))
        EmojiCompat.installed = null
        assertEquals(listOf(D(5, 0), D(0, 4)), emoji)
    }

    /**
     * Kind 4 deletes the previous word: "wörld" is 5 units, "héllo " is 6. Kind 5 deletes ",
     * wörld" (7) forward. Kinds 6 and 7 delete to the line's start or end and stop at the newline.
     * At the edges these kinds give D(0, 0) rather than null.
     */
    @Test fun j59_j62_deleteWordsAndLines() {
        assertEquals(listOf(D(5, 0), D(6, 0), D(0, 0), D(0, 7), D(1, 0), D(0, 0), D(0, 1)), listOf(textDel(4, "héllo wörld", 11),
            textDel(4, "héllo wörld", 6), textDel(4, "ab", 0), textDel(5, "héllo, wörld", 5), textDel(6, "ab\ncd", 4),
            textDel(6, "ab", 0), textDel(7, "ab\ncd", 1)))
    }

    /**
     * The app's own package is listed even though it is unexported. Other packages are listed only
     * when exported, so "h" is left out.
     */
    @Test fun j66_listsTextProcessors() {
        val app = RuntimeEnvironment.getApplication()
        for ((pkg, exported) in listOf(app.packageName to false, "o" to true, "h" to false)) Shadows.shadowOf(app.packageManager).addResolveInfoForIntent(
            Intent(Intent.ACTION_PROCESS_TEXT).setType("text/plain"),
            ResolveInfo().apply { activityInfo = ActivityInfo().also { it.packageName = pkg; it.name = "A"; it.exported = exported } })
        assertEquals(listOf(app.packageName, "o"), (DispatchFunction1(11)(app) as List<*>).map { (it as ResolveInfo).activityInfo.packageName })
    }

    /**
     * The restored registry hands out 1 and then 2. Saving again merges the new value 4 for "k"
     * with the untouched "o". The source map still holds [1, 2], so restoring did not write into
     * the input lists.
     */
    @Test fun j64_restoresHolderThatSavesAgain() {
        val saved = mapOf<Any, Map<String, List<Any?>>>("k" to mapOf("v" to listOf(1, 2)), "o" to mapOf("w" to listOf(3)))
        val holder = DispatchFunction1(9).invoke(saved) as SaveableStateHolderImpl
        val registry = SaveableStateRegistry(holder.savedStates["k"]) { true }
        holder.registries["k"] = registry
        assertEquals(listOf(1, 2), listOf(registry.consumeRestored("v"), registry.consumeRestored("v")))
        registry.registerProvider("v") { 4 }
        assertEquals(mapOf("k" to mapOf("v" to listOf(4)), "o" to mapOf("w" to listOf(3))), DispatchFunction2(1, 0).invoke(null, holder))
        assertEquals(listOf(1, 2), saved["k"]!!["v"])
    }

    /**
     * Kind 12 calls each observer in order with 1. The state write that follows adds two more
     * calls, making 4. The observers are removed in finally so other tests never see them.
     */
    @Test fun j67_tellsEveryGlobalWriteObserver() {
        val seen = ArrayList<Any>()
        val a: (Any) -> Unit = { seen.add("a" to it) }
        val b: (Any) -> Unit = { seen.add("b" to it) }
        globalWriteObservers.addAll(listOf(a, b))
        try {
            DispatchFunction1(12).invoke(1)
            r0.w_2.o(0).value = 2
        } finally {
            globalWriteObservers.removeAll(listOf(a, b))
        }
        assertEquals(listOf("a" to 1, "b" to 1), seen.take(2))
        assertEquals(4, seen.size)
    }

    /**
     * Kinds 27 and 28 convert between Offset and a 2D vector. The unspecified Offset maps to the
     * sentinel vector in both directions.
     */
    @Test fun j75_j76_offsetVectorRoundTripWithSentinel() {
        val v = DispatchFunction1(27).invoke(Offset(3f, -4f)) as AnimationVector2D
        assertEquals(listOf(3f, -4f, Offset(3f, -4f)), listOf(v.v1, v.v2, DispatchFunction1(28).invoke(v)))
        assertSame(UnspecifiedAnimationVector2D, DispatchFunction1(27).invoke(Offset.Unspecified))
        assertEquals(Offset.Unspecified, DispatchFunction1(28).invoke(UnspecifiedAnimationVector2D))
    }

    /**
     * The byte already in the sink stays at the front, and the call appends three zero bytes after
     * it.
     */
    @Test fun j68_writesEmptyCertificateChain() {
        val sink = Buffer().apply { writeByte(11) }
        DispatchFunction1(14).invoke(sink)
        assertEquals("0b000000", sink.readByteArray().toHexString())
    }

    /**
     * Kind 21 makes a key that is equal for any casing, and kind 20 returns the original spelling.
     * Kind 19 wraps an entry's key, and kind 18 unwraps it back to an entry equal to the plain
     * one.
     */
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

    @Test fun j65_returnsInput() = listOf(listOf(1), null).forEach { assertSame(it, DispatchFunction1(10)(it)) }

    @Test fun j69_answersFalse() = listOf("x", true).forEach { assertEquals(false, DispatchFunction1(17)(it)) }
}
