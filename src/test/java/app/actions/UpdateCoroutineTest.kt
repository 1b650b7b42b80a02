/*
 * Checks UpdateCoroutine, whose constructor takes a receiver, an optional argument and an integer
 * that picks which suspend body it runs. The bodies cover a download, interaction counting,
 * bring-into-view, frame loops, scrolling, pointer handling and channel reads. Animation tests
 * share a manual frame clock that advances 16 ms per frame, so the tests control exactly when each
 * frame happens.
 */
package app.actions

import app.update.UpdateChecker
import app.webview.AuthScreens
import gestures.*
import interaction.*
import io.ktor.utils.io.*
import java.lang.ref.WeakReference
import java.net.MalformedURLException
import kotlin.coroutines.Continuation
import kotlinx.coroutines.*
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.runBlocking
import kotlinx.io.*
import org.junit.Assert.*
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class UpdateCoroutineTest {
    @Suppress("UNCHECKED_CAST")
    @Test
    fun j109_malformedUpdateUrlFailsTheDownload() {
        AuthScreens.mContext = WeakReference(RuntimeEnvironment.getApplication())
        // An unparsable URL makes the body throw, and the exception reaches runBlocking.
        UpdateChecker.updateUrl = "not a url"
        assertThrows(MalformedURLException::class.java) {
            runBlocking { (UpdateCoroutine(2, null, 2) as suspend CoroutineScope.() -> Unit).invoke(this) }
        }
    }

    @Test fun j111_countsInteractionsIntoIndication() {
        val node = p.u_2(InteractionStream())
        // Unconfined dispatch lets each emit be handled before the next line runs.
        val job = CoroutineScope(Dispatchers.Unconfined).launch(block = UpdateCoroutine(node, null, 4) as suspend CoroutineScope.() -> Unit)
        val press = PressEvent()
        fun state() = listOf(node.pressed, node.hovered, node.focused, node.drawInvalidations)
        for (e in listOf(press, HoverEvent(true), InteractionEvent())) node.r.emit(e)
        // The plain InteractionEvent changes nothing, so the press and the hover give two redraws.
        assertEquals(listOf(true, true, false, 2), state())
        for (e in listOf(PressCancel(press), FocusEvent(true), FocusEvent(true), FocusEvent(false))) node.r.emit(e)
        // Only two of the four later events add redraws. The collector is still running
        // afterwards.
        assertEquals(listOf(false, true, true, 4), state())
        assertTrue(job.isActive)
    }

    private val animClock = animation.FrameClock()
    private var animT = 0L
    private val animScope = CoroutineScope(animClock + Dispatchers.Unconfined)

    /**
     * Starts the block in the scope through s6.y_2.u, with the arguments shown.
     */
    private fun animGo(block: Function2<*, *, *>, scope: CoroutineScope = animScope) = s6.y_2.u(scope, null, null, block, 3)

    /**
     * Each call renders frames at 16 ms steps and carries animT on, so time only moves forward.
     */
    private fun animFrames(n: Int) = repeat(n) { animClock.frame(16_000_000 * animT++) }

    @Test fun j112_bringsNodeIntoView() {
        val parent = r.h_2(animScope, gestures.ScrollNode(r.p0_2.Vertical) { it }, r.y1_2(), r.d_2(), 100f)
        val node = p.y_2()
        parent.placed[node] = floatArrayOf(150f, 20f)
        // With no parent set in the node's locals, the request completes at once.
        assertTrue(animGo(UpdateCoroutine(node, null, 5)).isCompleted)
        node.locals[r.h_2.LocalParent] = parent
        val job = animGo(UpdateCoroutine(node, null, 5))
        assertTrue(parent.z)
        animFrames(300)
        // The child spans 150 to 170 in a viewport of 100, so the parent must scroll 170 - 100 =
        // 70.
        assertEquals(70f, parent.offset, 0.01f)
        assertTrue(job.isCompleted && !job.isCancelled && !parent.z)
    }

    @Test fun j113_updatesAfterSignalAndFrame() {
        val m = p.t0_2()
        val node = p.h0_2(m, u6.i_2(9))
        animGo(UpdateCoroutine(node, null, 6))
        repeat(2) { node.B!!.u(Unit) }
        // Two signals give one update per frame that follows, and no more after that.
        assertEquals(listOf(0, 1, 2, 2), List(4) { m.updates.also { animFrames(1) } })
    }

    @Test fun j116_framesUntilCancelled() {
        val job = animGo(UpdateCoroutine(2, null, 9))
        animFrames(3)
        assertTrue(job.isActive)
        job.cancel()
        var e: Any? = null
        // This scope has no frame clock, so the body fails with IllegalStateException, which the
        // handler records.
        animGo(UpdateCoroutine(2, null, 9), CoroutineScope(Dispatchers.Unconfined + CoroutineExceptionHandler { _, t -> e = t }))
        assertTrue(job.isCompleted && e is IllegalStateException)
    }

    @Test fun j118_scrollsToItem() {
        val state = w.o_2()
        var remeasured = 0
        state.k = w.o_2.Remeasurement { remeasured++ }
        state.d.b(3, 40)
        for (key in listOf("a", "b")) {
            state.n_3.running[key] = 1
            animGo(UpdateCoroutine(state, 7, null, 11))
        }
        // The first index is 7 with offset 0, and each run asks for one remeasure. Only "b" is
        // left in running.
        assertEquals(listOf(7, 0, 2, setOf("b")), listOf(state.d.b.g(), state.d.c.g(), remeasured, state.n_3.running.keys))
    }

    @Test fun j119_runsHandlerOnNode() {
        val seen = ArrayList<Long>()
        val node = w1.e0_2 { scope, c -> s6.y_2.bridge(c) { repeat(2) { seen.add(scope.awaitPointerEvent().position) } } }
        val job = animGo(UpdateCoroutine(node, null, 12))
        for (at in 4L..5L) node.onPointerEvent(w1.PointerEvent(0, at))
        // The handler receives both events in order and then completes.
        assertTrue(job.isCompleted && seen == listOf(4L, 5L))
    }

    @Test fun j120_springsToZero() {
        val anim = n.j_2(10f)
        val job = animGo(UpdateCoroutine(AnimatableHolder(anim), null, 13))
        animFrames(4)
        // After 4 frames the value is between 0.5 and 9 and still falling.
        assertTrue(anim.value in 0.5f..9f && anim.velocity < 0f)
        animFrames(100)
        assertTrue(job.isCompleted && anim.value == 0f)
    }

    /**
     * Runs the block in a child coroutineScope, so it finishes before ktorRun returns.
     */
    private suspend fun ktorRun(block: Any) = coroutineScope { with(s6.y_2) { runBlock(block) } }

    @Test fun j114_waitsForContent() = runBlocking {
        val later = ByteChannel()
        launch { delay(20); later.writeByte(7); later.flush() }
        // Data arriving 20 ms later gives true; an empty channel gives false.
        assertEquals(listOf(true, false), listOf(later, ByteReadChannel("")).map { ktorRun(UpdateCoroutine(u_2(it), null, 7)) })
    }

    @Test fun j115_buffersToMinimumOrEnd() = runBlocking {
        for (min in listOf(3, 10)) {
            val channel = p5.b_2(Buffer().apply { write("hello".toByteArray()) }, null)
            ktorRun(UpdateCoroutine(channel, min, null, 8))
            // "hello" is 5 bytes. With a minimum of 3 all 5 are buffered; with 10 the end is
            // reached first, which sets c to q0_2 and completes the job.
            assertEquals(listOf(5L, min == 10, min == 10), listOf(channel.d.size, channel.c is q0_2, channel.e.job.isCompleted))
        }
    }

    @Test fun j110_runsSuspendBlock() = runBlocking {
        var ran = 0
        // The block suspends in delay, runs once and yields Unit.
        assertEquals(Unit, with(s6.y_2) { runBlock(UpdateCoroutine({ c: Any? ->
            bridge(c as Continuation<Any?>) { delay(5); ran++ }
        }, null)) })
        assertEquals(1, ran)
    }

    @Test fun j117_consumesChannelInChildScope() = runBlocking {
        val ch = u6.i_2(0)
        launch { ch.send(1); ch.send("b"); ch.close() }
        // The elements are collected in order until the sender closes the channel.
        assertEquals(listOf(1, "b"), with(s6.y_2) { runBlock(UpdateCoroutine(a4.c_2(ch), null, 10)) })
    }
}
