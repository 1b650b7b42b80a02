package app.actions

import android.os.Looper
import android.view.View
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.unit.LayoutDirection.*
import androidx.core.graphics.Insets
import androidx.core.view.*
import cache.*
import draw.ContentScope
import foundation.*
import gestures.*
import graphics.*
import interaction.*
import kotlinx.coroutines.*
import kotlinx.coroutines.flow.first
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.*
import runtime.EffectScope
import ui.*
import kotlin.coroutines.*

@RunWith(RobolectricTestRunner::class)
class ActionDispatcherDrawTest {
    private fun drawScope() = ContentScope(drawing.CanvasScope(Offset.pack(40f, 20f)), 2f) { it.canvas.drawContext.canvas().draw("content", null) }
    private fun drawProducer(f: () -> Any?) = object : functions.Producer { override fun invoke() = f() }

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

    @Test fun j4_runsThenClosesUnlessVetoed() {
        val log = ArrayList<String>()
        for (veto in listOf(null, drawProducer { false }, drawProducer { true }))
            ActionDispatcher(3, drawProducer { log += "run" }, veto).invoke(resources.Closer { log += "close" })
        assertEquals(listOf("run", "close", "run", "run", "close"), log)
    }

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

    @Test fun j13_emitsFocusWhenJobCompletes() = runBlocking {
        val stream = InteractionStream()
        val focus = FocusEvent(true)
        val got = async(start = CoroutineStart.UNDISPATCHED) { stream.a.first() }
        Job().run { invokeOnCompletion { ActionDispatcher(stream, focus).invoke(it) }; complete() }
        assertSame(focus, got.await())
    }

    @Test fun j14_dropsPressWhenJobEnds() {
        val node = Interactions()
        val (a, b) = List(2) { PressEvent() }
        node.pending += listOf(a, b)
        Job().run { invokeOnCompletion { ActionDispatcher(13, node, a).invoke(it) }; cancel() }
        assertEquals(listOf(b), node.pending.toList())
    }

    @Test fun j19_cancelledResumeLeavesHandler() {
        val dispatch = dispatch.HandlerDispatch()
        var resumed = 0
        val (task, kept) = listOf(1, 10).map { n -> work.ResumeTask(Continuation(EmptyCoroutineContext) { resumed += n }) }
        for (t in listOf(task, kept)) dispatch.handler.postDelayed(t, 100)
        ActionDispatcher(18, dispatch, task).invoke(CancellationException())
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200))
        assertEquals(10, resumed)
    }

    @Test fun j20_placesDpOffsetMirroredIfRtlAware() {
        fun place(rtlAware: Boolean, rtl: Boolean) = PlaceableItem(30, 10).also {
            ActionDispatcher(19, OffsetNode(5f, 2.4f, rtlAware), it).invoke(Placement(100, if (rtl) Rtl else Ltr, 2f))
        }.let { listOf(it.x, it.y) }
        assertEquals(listOf(10, 5, 60, 5, 10, 5), place(true, false) + place(true, true) + place(false, true))
    }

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
}
