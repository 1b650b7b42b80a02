/*
 * Checks SuspendBlock, a suspend lambda object whose constructor arguments and trailing integer
 * pick its job. The jobs cover a text classifier, session switching, scroll capture, input
 * requests, animations, pointer gestures, a selector loop, TLS records and shared flows. Animation
 * tests share a manual frame clock, a duration scale and unconfined dispatch, so frames and the
 * scale are set by hand. The Ktor tests run each block in a child scope and check what it sent,
 * wrote or threw.
 */
package app.coroutines

import android.graphics.*
import android.view.*
import android.view.textclassifier.TextClassifier
import animation.*
import d5.*
import io.ktor.network.tls.CIOCipherSuites
import io.ktor.utils.io.*
import io.ktor.utils.io.ByteChannel
import io.ktor.utils.io.i0_2
import java.net.InetSocketAddress
import java.nio.channels.*
import java.nio.channels.SelectionKey.*
import java.util.concurrent.atomic.AtomicReference
import java.util.function.Consumer
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.*
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.*
import kotlinx.coroutines.flow.SharingCommand.*
import kotlinx.io.*
import org.junit.Assert.*
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.*
import org.robolectric.RobolectricTestRunner
import r0.e1_2
import u6.*

@Suppress("UNCHECKED_CAST")
@RunWith(RobolectricTestRunner::class)
class SuspendBlockTest {
    @Test fun j127_createsClassifierOnceWithinTimeLimits() {
        val state = l0.p_2(RuntimeEnvironment.getApplication())
        fun classify(block: suspend (TextClassifier) -> Any?) = runBlocking {
            @Suppress("UNCHECKED_CAST") (SuspendBlock(state, block as Function2<Any?, Any?, Any?>, null) as suspend (Any?) -> Any?)(this)
        }
        // The first and third calls get the same classifier; the call that delays 999 gets null.
        val results = listOf(classify { it }, classify { delay(999) }, classify { it })
        assertEquals(listOf(state.f, null, state.f), results)
        state.f!!.destroy()
        // Once the classifier is destroyed, a new one is made.
        assertNotSame(state.f, classify { it })
    }

    @Test fun j122_cancelsPreviousSessionBeforeRunningNext() = runBlocking {
        val holder = AtomicReference<Any?>()
        val log = ArrayList<Any?>()
        lateinit var first: Job
        fun runtimeSession(wait: Boolean): SuspendBlock {
            // The body logs what the init lambda returned; the second session then logs whether
            // the first is already cancelled.
            val body: suspend (Any?) -> Any? = { v -> log.add(v); if (wait) awaitCancellation(); log.add(first.isCancelled); "done" }
            val init: (Any?) -> Any? = { s -> "init:" + (s is s6.w_2) }
            return SuspendBlock(init, holder, body as Function2<Any?, Any?, Any?>, null)
        }
        first = launch { with(s6.y_2) { runBlock(runtimeSession(true)) } }
        yield()
        assertNotNull(holder.get())
        val result = with(s6.y_2) { runBlock(runtimeSession(false)) }
        // The second session's log shows the first already cancelled before its body ran.
        assertEquals(listOf("init:true", "init:true", true), log)
        assertEquals("done", result)
        assertTrue(first.isCompleted)
        // The holder is cleared once the last session ends.
        assertNull(holder.get())
    }

    @Test fun j126_answersCaptureWithVisibleRect() {
        val viewport = j2.d_2(100, 0)
        val session = ScrollCaptureSession(Surface(SurfaceTexture(0)), Rect(), Point())
        val got = ArrayList<Any?>()
        for (area in listOf(Rect(0, 50, 40, 180), Rect(0, 150, 40, 200), Rect(0, 220, 40, 400)))
            runBlocking { (SuspendBlock(viewport, session, area, Consumer<Any?> { got += it }, null, 5) as suspend CoroutineScope.() -> Unit)(this) }
        // With a viewport 100 high, the first area is clipped to 100, the second is returned whole
        // and the third gives an empty Rect. The viewport ends scrolled by 100.
        assertEquals(listOf(Rect(0, 50, 40, 100), Rect(0, 150, 40, 200), Rect()), got)
        assertEquals(100, viewport.scrollAmount)
    }

    private val animClock = FrameClock()
    private val animScale = DurationScale(1f)
    private val animScope = CoroutineScope(animClock + animScale + Dispatchers.Unconfined)
    private var animT = 0L

    private fun animGo(block: SuspendBlock, receiver: Any? = null) = animScope.launch {
        // Calls the block directly with the receiver and the raw continuation, so it runs in the
        // launching coroutine.
        kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn<Any?> { block.invoke(receiver ?: s6.ScopeAdapter(this), it) }
    }

    private fun animFrames(n: Int) = repeat(n) { animClock.frame(16_000_000 * animT++) }

    @Test fun j125_keepsRequestUntilCancelled() {
        val adapter = j0.b_2()
        val init: (Any?) -> Unit = { (it as d2.InputRequest).value = "abc" }
        val view = android.view.View(org.robolectric.RuntimeEnvironment.getApplication())
        val job = animGo(SuspendBlock(init, adapter, j0.m_2(), null, 4), d2.x0_2(view))
        assertEquals("abc", adapter.currentRequest!!.value)
        job.cancel()
        // Cancelling the job clears the adapter's request.
        assertNull(adapter.currentRequest)
    }

    @Test fun j128_animatesAndReportsFinal() {
        val anim = n.c_2(0f)
        val seen = ArrayList<Any?>()
        val listener = e1_2({ v: Any? -> seen.add(v) })
        val jobs = listOf(0f, 10f, -4f).map {
            animFrames(3)
            // Each new target starts three frames after the one before it.
            animGo(SuspendBlock(it, anim, e1_2(Spring()), listener, null, 7))
        }
        animFrames(200)
        // The move to 10 is cancelled by the move to -4, the listener sees only the final -4, and
        // the value ends there.
        assertTrue(jobs[1].isCancelled && seen + anim.e.value == listOf(-4f, -4f))
    }

    @Test fun j129_drivesLoopsWaitsOnZeroScale() {
        val t = n.d0_2()
        val entry = LoopingEntry(0f, 10f, 1_000_000_000)
        t.entries.add(entry)
        animGo(SuspendBlock(e1_2(null), t, null, 8))
        val seen = listOf(1f, 1f, 0f, 0f, 2f, 2f, 2f).map { animScale.scaleFactor = it; animFrames(1); entry.value }
        // At scale 1 one frame moves 0.16 of the 0-to-10 loop over 1 s. Scale 0 jumps to 10, and
        // the loop then restarts from 0. Scale 2 halves the progress, so one frame gives 0.08.
        assertEquals(listOf(0f, .16f, 10f, 10f, 10f, 0f, .08f), seen)
    }

    @Test fun j130_failsUnconsumedScroll() {
        val node = r.h_2(animScope, gestures.ScrollNode(r.p0_2.Horizontal) { 0f }, r.y1_2(), r.d_2(), 50f)
        // The child lies outside the 50-wide viewport, and the scroll lambda consumes nothing, so
        // the request can never be met.
        node.placed["a"] = floatArrayOf(-30f, 10f)
        val request = animScope.launch { node.bringChildIntoView("a") }
        animFrames(5)
        // The request fails by cancellation and leaves no queued requests behind.
        assertTrue(request.isCancelled && !node.z && node.u.list.isEmpty())
    }

    @Test fun j131_pressOnDownTapOnUp() {
        val seen = ArrayList<Any?>()
        val pointer = w1.e0_2 { _, _ -> Unit }
        val onPress: (Any?, Any?, Any?) -> Any? = { _, p2, _ -> seen.add(p2) }
        animGo(SuspendBlock(pointer, onPress, a0.v_2 { seen.add(it) }, null, 10))
        listOf(1, 0, 1, 2, 0, 3).forEachIndexed { at, type -> pointer.onPointerEvent(w1.PointerEvent(type, at.toLong())) }
        // Only the events at times 1, 3 and 4 reach the press or tap callbacks.
        assertEquals(listOf(1L, 3L, 4L), seen.map { (it as androidx.compose.ui.geometry.Offset).packed })
    }

    // Builds the object under test from this context, a read channel over the given hex bytes and
    // a lazily made e5.e_2 for one cipher suite.
    private fun CoroutineScope.ktorTls(hex: String = "") = a0_2(coroutineContext, ByteReadChannel(hex.hexToByteArray()),
        lazy { e5.e_2(CIOCipherSuites.TLS_RSA_WITH_AES_128_GCM_SHA256, ByteArray(40)) })

    private suspend fun ktorRun(receiver: CoroutineScope, block: SuspendBlock) = with(s6.y_2) { receiver.runBlock(block) }

    @Test fun j121_selectorLoopResumesAndFails() = runBlocking {
        val manager = SelectorManager(coroutineContext)
        val loop = launch { ktorRun(this, SuspendBlock(manager, null, 0)) }
        val server = ServerSocketChannel.open().bind(InetSocketAddress("127.0.0.1", 0))
        SocketChannel.open(server.localAddress)
        manager.select(Selectable(server), OP_ACCEPT)
        val accepted = server.accept()
        val reader = async { runCatching { manager.select(Selectable(accepted), OP_READ) } }
        // Waits until the read registration exists, so closing hits a pending select.
        while (!accepted.isRegistered) delay(5)
        manager.close()
        loop.join()
        // Closing the manager fails the pending select with "Closed selector".
        assertEquals("Closed selector", reader.await().exceptionOrNull()?.message)
    }

    @Test fun j123_passesHandshakesUntilFinished() = runBlocking {
        // HelloRequest + ServerHello, Finished, one more record
        val tls = ktorTls("160303000b0000000002000003aabbcc160303000514000001ee160303000402000000")
        val out = i_2(Channel.UNLIMITED)
        ktorRun(r_2(this, out), SuspendBlock(tls, null, 2))
        val (hello, finished) = List(2) { out.receive() as g0_2 }
        // Both handshake messages are forwarded and nothing follows Finished. The record after
        // Finished is left for tls.g to hold.
        assertEquals(listOf(h0_2.ServerHello, "aabbcc", h0_2.Finished, true, "02000003aabbcc"),
            listOf(hello.a, hello.b.s.readByteArray().toHexString(), finished.a, out.isEmpty, tls.g.s.readByteArray().toHexString()))
        val alert = runCatching { ktorRun(r_2(this, out), SuspendBlock(ktorTls("15030300020100"), null, 2)) }
        // A first record that is not a handshake fails with this message.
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
        // Only the prefix is fixed, since the bytes that follow depend on the cipher. The total of
        // 90 hex digits is 45 bytes.
        assertEquals("16030300020909140303000109170303001b", out.take(36))
        assertEquals(90, out.length)
    }

    // Polls every millisecond, failing after 2 seconds.
    private suspend fun flowAwait(v: Any?, s: v6.a0_2) = withTimeout(2000) { while (s.value != v) delay(1) }

    @Test fun j132_appliesCommands() = runBlocking {
        val shared = v6.a0_2(MutableStateFlow(0f))
        val block = SuspendBlock(v6.FlowAdapter(flowOf(3f, 4f)), shared, 0f, null, 11)
        for ((c, v) in listOf(START to 4f, STOP to 4f, STOP_AND_RESET_REPLAY_CACHE to 0f)) {
            suspendCoroutineUninterceptedOrReturn<Any?> { block.invoke(c, it) }
            // START collects the flow up to 4; STOP keeps that value; STOP_AND_RESET_REPLAY_CACHE
            // brings back the initial 0f.
            assertEquals(v, shared.value)
        }
    }

    @Test fun j133_sharesPerStartPolicy() {
        for (p in listOf(v6.u_2.a, v6.u_2.b, v6.WhileSubscribed(10, 0))) runBlocking {
            val src = MutableStateFlow<Any?>(1f)
            val shared = v6.a0_2(MutableStateFlow(0f))
            val job = s6.y_2.u(this, null, null, SuspendBlock(p, v6.FlowAdapter(src), shared, 0f, null, 12), 3)
            // Only v6.u_2.a passes the source value before anyone subscribes.
            delay(50); assertEquals(if (p === v6.u_2.a) 1f else 0f, shared.value)
            val sub = launch { shared.collect {} }
            src.value = 2f; flowAwait(2f, shared); sub.cancel()
            // WhileSubscribed with no delay resets to 0 once the subscriber is gone and stops
            // taking source values.
            if (p is v6.WhileSubscribed) { flowAwait(0f, shared); src.value = 5f; delay(50); assertEquals(0f, shared.value) }
            job.cancel()
        }
    }
}
