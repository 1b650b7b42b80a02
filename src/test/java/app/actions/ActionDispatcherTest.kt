/*
 * Robolectric tests for ActionDispatcher, which is built mostly from an integer case selector plus
 * the objects that case acts on, then run through invoke with the value that case expects. Each
 * test builds fakes for drawing, state saving, gestures, animation, coroutines or TLS, runs one or
 * more dispatchers, and checks the side effects left on those fakes. Several tests run the same
 * case with different inputs to cover null, duplicate, cancelled or right-to-left input.
 */
package app.actions

import android.os.Looper
import android.view.View
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.saveable.SaveableStateHolderImpl
import androidx.compose.runtime.saveable.SaveableStateRegistry
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Offset.Companion.pack
import androidx.compose.ui.unit.LayoutDirection.*
import androidx.core.graphics.Insets
import androidx.core.view.*
import animation.*
import cache.*
import draw.ContentScope
import foundation.*
import geometry.PackedSize
import gestures.*
import graphics.*
import interaction.*
import io.ktor.client.engine.cio.l_2
import io.ktor.utils.io.*
import java.net.InetSocketAddress
import kotlin.coroutines.*
import kotlinx.coroutines.*
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.first
import kotlinx.io.*
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.*
import org.robolectric.RobolectricTestRunner
import restore.RestoredHolder
import runtime.Coordinator
import runtime.EffectScope
import runtime.RunState
import tls.TlsSettings
import ui.*

@RunWith(RobolectricTestRunner::class)
class ActionDispatcherTest {
    // The child's current value 2f doubles each dimension, so 10x4 is stored as 20x8. The second
    // call with an equal size must leave the very same object in the holder, so the holder is not
    // written again when nothing changed.
    @Test fun j8_storesLabelSizeScaledByProgress() {
        val size = r0.w_2.o(PackedSize(0))
        val measured = ActionDispatcher(theme.Options(), animation.TransitionChild(2f, 1f), size)
        measured(PackedSize(pack(10f, 4f)))
        val scaled = size.value
        measured(PackedSize(pack(10f, 4f)))
        assertEquals(PackedSize(pack(20f, 8f)), scaled)
        assertSame(scaled, size.value)
    }

    // The composition records every write, including the repeated "a" and the "c" made with a null
    // set. The set keeps distinct entries only, so "a" counts once, "c" is absent and the size is
    // 2.
    @Test fun j17_recordsWriteInCompositionAndModifiedSet() {
        val composition = r0.v_2()
        val set = store.ValueSet()
        listOf("a", "b", "a").forEach { ActionDispatcher(16, composition, set).invoke(it) }
        ActionDispatcher(16, composition, null).invoke("c")
        assertEquals(listOf("a", "b", "a", "c"), composition.writes)
        assertEquals(setOf("a", "b"), set.b.filterNotNull().toSet())
        assertEquals(2, set.size)
    }

    // With a stored close cause, a different cause is attached to it as suppressed. The stored
    // cause itself and a CancellationException are not attached, closeCause stays the stored one,
    // and the state ends ShutDown. With nothing stored, an Idle coordinator stays Idle and gets no
    // close cause.
    @Test fun j18_keepsCloseCauseAndShutsDownOnlyFromNull() {
        val c = Coordinator()
        val stored = IllegalStateException("closed")
        val cause = RuntimeException("job")
        ActionDispatcher(17, c, stored).invoke(cause)
        ActionDispatcher(17, c, stored).invoke(stored)
        ActionDispatcher(17, c, stored).invoke(CancellationException("c"))
        assertSame(stored, c.closeCause)
        assertEquals(listOf(cause), stored.suppressed.toList())
        assertEquals(RunState.ShutDown, c.state.get())
        val idle = Coordinator().apply { state.set(RunState.Idle) }
        ActionDispatcher(17, idle, null).invoke(cause)
        assertEquals(RunState.Idle, idle.state.get())
        assertNull(idle.closeCause)
    }

    // consumeRestored hands out the restored values for "k" one at a time and then null.
    // canBeSaved follows the parent's predicate, so 3 is accepted and "s" is not. removeState also
    // clears the entry from the wrapped holder.
    @Test fun j22_restoresLazyHolderFromMap() {
        val wrapped = SaveableStateHolderImpl(mapOf("gone" to mapOf("x" to listOf(1))))
        val parent = object : saveable.SaveRegistry, SaveableStateRegistry by SaveableStateRegistry(null, { it is Int }) {}
        val holder = ActionDispatcher(21, parent, wrapped).invoke(mapOf("k" to listOf(1, 2))) as RestoredHolder
        assertEquals(listOf(1, 2, null), List(3) { holder.consumeRestored("k") })
        assertTrue(holder.canBeSaved(3) && !holder.canBeSaved("s"))
        holder.removeState("gone")
        assertTrue(wrapped.savedStates.isEmpty())
    }

    // A 40x20 canvas at density 2f whose content draws a "content" marker, so tests can see
    // whether their own draw lands before or after the content.
    private fun drawScope() = ContentScope(drawing.CanvasScope(Offset.pack(40f, 20f)), 2f) { it.canvas.drawContext.canvas().draw("content", null) }

    // Collection starts undispatched, so it is already waiting when dispose emits. Disposing with
    // a pending press emits a PressCancel for that press. With no stream nothing is emitted, but
    // both states are still cleared to null.
    @Test fun j1_disposeCancelsPendingPress() = runBlocking {
        val stream = InteractionStream()
        val press = PressEvent()
        val state = r0.e1_2(press)
        val got = async(start = CoroutineStart.UNDISPATCHED) { stream.a.first() }
        (ActionDispatcher(0, state, stream).invoke(EffectScope()) as DisposeAction).dispose()
        assertSame(press, (got.await() as PressCancel).press)
        val unwatched = r0.e1_2(PressEvent())
        (ActionDispatcher(0, unwatched, null).invoke(EffectScope()) as DisposeAction).dispose()
        assertEquals(listOf(null, null), listOf(state.value, unwatched.value))
    }

    // A null check or one returning true lets the closer run after the action, and one returning
    // false skips it. That gives run/close, run, run/close.
    @Test fun j4_runsThenClosesUnlessVetoed() {
        val log = ArrayList<String>()
        for (veto in listOf<(() -> Any?)?>(null, { false }, { true }))
            ActionDispatcher(3, { log += "run" }, veto).invoke(resources.Closer { log += "close" })
        assertEquals(listOf("run", "close", "run", "run", "close"), log)
    }

    // The colour is changed after the result is built and before it draws, and the outline uses
    // 2L, so the colour is read at draw time. The outline takes 40x20 from the cache, and its
    // radius 8 is the 4f shape radius times density 2f. It is drawn before the content.
    @Test fun j9_j10_outlineBehindContentInDrawTimeColor() {
        var color = 1L
        val cache = DrawCache(DrawParams(Offset.pack(40f, 20f), Ltr), 2f)
        val result = ActionDispatcher(8, RoundedShape(4f), theme.ColorHolder { color }).invoke(cache) as DrawResult
        val scope = drawScope()
        color = 2L
        result.block(scope)
        val (outline, content) = scope.canvas.drawContext.canvas().drawn
        val o = outline.shape as RoundedOutline
        assertEquals(listOf(40f, 20f, 8f, 2L, "content"), listOf(o.width, o.height, o.radius, outline.paint, content.shape))
    }

    // A raw path and a PathHolder wrapping the same path behave alike. Content is drawn first,
    // then the path with the brush at alpha 1 and a null style.
    @Test fun j11_j12_borderPathOverContent() {
        val path = PathShape(0f, 0f, 10f, 0f, 10f, 10f)
        val brush = Fill(3L)
        for (action in listOf(ActionDispatcher(10, path, brush), ActionDispatcher(11, PathHolder(path), brush))) {
            val scope = drawScope()
            action.invoke(scope)
            val (content, border) = scope.canvas.drawContext.canvas().drawn
            assertEquals(listOf("content", path, brush, 1f, null), listOf(content.shape, border.shape, border.paint, border.alpha, border.style))
        }
    }

    // A job that completes normally hands the handler a null cause, and the dispatcher then emits
    // the focus event.
    @Test fun j13_emitsFocusWhenJobCompletes() = runBlocking {
        val stream = InteractionStream()
        val focus = FocusEvent(true)
        val got = async(start = CoroutineStart.UNDISPATCHED) { stream.a.first() }
        Job().run { invokeOnCompletion { ActionDispatcher(stream, focus).invoke(it) }; complete() }
        assertSame(focus, got.await())
    }

    // Cancelling the job runs the handler, which removes only press a from the pending list.
    @Test fun j14_dropsPressWhenJobEnds() {
        val node = Interactions()
        val (a, b) = List(2) { PressEvent() }
        node.pending += listOf(a, b)
        Job().run { invokeOnCompletion { ActionDispatcher(13, node, a).invoke(it) }; cancel() }
        assertEquals(listOf(b), node.pending.toList())
    }

    // Both tasks are posted. Cancelling with task removes only that callback from the handler, so
    // after 200 ms only kept resumes, and resumed is 10 rather than 11.
    @Test fun j19_cancelledResumeLeavesHandler() {
        val dispatch = dispatch.HandlerDispatch()
        var resumed = 0
        val (task, kept) = listOf(1, 10).map { n -> work.ResumeTask(Continuation(EmptyCoroutineContext) { resumed += n }) }
        for (t in listOf(task, kept)) dispatch.handler.postDelayed(t, 100)
        ActionDispatcher(18, dispatch, task).invoke(CancellationException())
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200))
        assertEquals(10, resumed)
    }

    // Offset 5f x 2.4f at density 2 places at x 10, y 5 (4.8 rounded). RTL-aware under RTL mirrors
    // x to 100 - 30 - 10 = 60. Without RTL awareness the direction is ignored. With width 0 the
    // offset stays unmirrored.
    @Test fun j20_placesDpOffsetMirroredIfRtlAware() {
        fun place(rtlAware: Boolean, rtl: Boolean, width: Int = 100) = PlaceableItem(30, 10).also {
            ActionDispatcher(19, OffsetNode(5f, 2.4f, rtlAware), it).invoke(Placement(width, if (rtl) Rtl else Ltr, 2f))
        }.let { listOf(it.x, it.y) }
        assertEquals(listOf(10, 5, 60, 5, 10, 5, 10, 5), place(true, false) + place(true, true) + place(false, true) + place(true, true, 0))
    }

    // Both invokes register on the same view and raise useCount. Disposing the first leaves count
    // 1, and the remaining listener still stores the top inset 8. After the last dispose, count is
    // 0 and the top-7 dispatch no longer reaches the holder, which keeps 8.
    @Test fun j21_insetsListenersFirstToLastUser() {
        val view = View(RuntimeEnvironment.getApplication())
        val holder = InsetsHolder()
        fun apply(top: Int) = ViewCompat.dispatchApplyWindowInsets(view, WindowInsetsCompat.Builder().setSystemWindowInsets(Insets.of(0, top, 0, 0)).build())
        val seen = List(2) { ActionDispatcher(20, holder, view).invoke(EffectScope()) as DisposeAction }.flatMap {
            it.dispose()
            apply(7 + holder.useCount)
            listOf(holder.useCount, holder.insets!!.systemWindowInsetTop)
        }
        assertEquals(listOf(1, 8, 0, 8), seen)
    }

    private fun animRun(case: Int, a: Any, b: Any, param: Any? = null) = ActionDispatcher(case, a, b).invoke(param)

    // Each invoke adds its entry and flags a refresh. Disposing the first effect removes only its
    // own entry.
    @Test fun j5_addsEntryAndFlagsRefresh() {
        val t = LoopingTransition()
        val a = LoopingEntry(0f, 1f, 10)
        val b = LoopingEntry(0f, 2f, 10)
        val dispose = animRun(4, t, a) as DisposableEffectResult
        animRun(4, t, b)
        assertEquals(listOf(a, b, true), t.entries + t.refreshNeeded.value)
        dispose.dispose()
        assertEquals(listOf(b), t.entries)
    }

    // Frame times are nanoseconds. At 50 ms the child sits between 0 and 10. At 100 ms, while
    // seeking, the value does not move. By 9000 ms it has reached the target 10.
    @Test fun j6_framesUnlessSeeking() {
        val clock = FrameClock()
        val t = StateTransition()
        val child = TransitionChild(0f, 10f)
        t.children.add(child)
        (animRun(5, s6.y_2.b(clock + kotlinx.coroutines.Dispatchers.Unconfined), t) as DisposableEffectResult).dispose()
        val seen = listOf(0L, 50, 100, 9000).map { t.isSeeking = it == 100L; clock.frame(it * 1_000_000); child.value as Float }
        assertTrue(seen[1] in 0.1f..9.9f && seen[2] == seen[1] && seen[3] == 10f)
    }

    // Disposing the second child's effect removes only that child, so the first one's target 1f
    // remains.
    @Test fun j7_addsChildRemovesOnDispose() {
        val t = StateTransition()
        val a = TransitionChild(0f, 1f)
        animRun(6, t, TransitionChild(1f, 1f))
        (animRun(6, t, a) as DisposableEffectResult).dispose()
        assertEquals(listOf(1f), t.children.map { it.target })
    }

    // One scroll node per orientation is fed the same packed delta. Each node reports only its own
    // axis, giving 4f and then 3f in entry order.
    @Test fun j15_scrollsOwnAxisOnly() {
        val seen = ArrayList<Float>()
        for (o in r.p0_2.entries) gestures.ScrollNode(o) { seen.add(it); it }.let { animRun(14, it, it, gestures.Delta(0x4040000040800000)) }
        assertEquals(listOf(4f, 3f), seen)
    }

    // The first call hands out the remaining -2.5 and zeroes it, so the second call gets 0.
    @Test fun j16_handsOutRemainderOnce() {
        val state = gestures.FlingState().apply { remaining = -2.5f }
        val seen = ArrayList<Any?>()
        val cb: (Any?) -> Any? = { seen.add(it) }
        for (t in 1L..2L) animRun(15, state, cb, t)
        assertEquals(listOf(-2.5f, 0f, 0f), seen + state.remaining)
    }

    // The exact bytes written to the raw channel are checked. The test then waits for closeTask so
    // that no closing job outlives it.
    @Test fun j2_closerSendsCloseNotify() = runBlocking {
        val raw = ByteChannel()
        val tls = d5.a0_2(coroutineContext, ByteReadChannel(ByteArray(0)), lazy { null })
        ActionDispatcher(1, tls, i0_2(raw)).invoke(null)
        assertEquals("15030300020100", raw.readBuffer().readByteArray().toHexString())
        tls.closeTask.join()
    }

    // The copy appends the HTTPS entries and values after tls's own. While HTTPS has no server
    // name it uses the socket's host, replacing "old". Once the HTTPS settings carry a name, that
    // name wins on the next call.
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
