/*
 * Checks DispatchTask, an object that stores one or two operands and does its job when invoke() is
 * called. In most tests an integer constructor argument selects what that job is; one test builds
 * it from a scope and a block with no integer. Each test builds one task, calls invoke() and then
 * checks the side effect on the operands or the returned value. The Robolectric runner supplies
 * the Android application and its shadows. AuthState is global, so the one test that uses it sets
 * its fields before it starts.
 */
package app.actions

import android.content.Intent
import android.view.textclassifier.TextClassification
import androidx.compose.runtime.saveable.SaveableStateHolderImpl
import androidx.compose.runtime.saveable.SaveableStateRegistry
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.unit.LayoutDirection
import app.webview.AuthState
import graphics.*
import io.ktor.client.engine.cio.c_2
import io.ktor.client.engine.cio.l_2
import io.ktor.http.Url
import kotlin.coroutines.Continuation
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.*
import kotlinx.coroutines.channels.Channel
import kotlinx.serialization.*
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.*
import kotlinx.serialization.json.*
import org.junit.Assert.*
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.*
import org.robolectric.RobolectricTestRunner

@OptIn(ExperimentalSerializationApi::class)
@RunWith(RobolectricTestRunner::class)
class DispatchTaskTest {
    @Test
    fun j35_okStoresCredentialsHidesPromptAndRejectsMissingUser() {
        // AuthState outlives a single test, so its fields are set here first; showing the prompt
        // gives the later hide something to observe.
        AuthState.pendingAction = null
        AuthState.promptVisible.value = true
        // A null user makes invoke throw before anything is written, so the next assertion sees
        // the prompt still shown.
        assertThrows(NullPointerException::class.java) { DispatchTask(r0.w_2.o(null), r0.w_2.o("pw"), 6).invoke() }
        assertEquals(true, AuthState.promptVisible.value)
        DispatchTask(r0.w_2.o("ann"), r0.w_2.o("secret"), 6).invoke()
        // A successful call copies both values into AuthState and hides the prompt.
        assertEquals(listOf("ann", "secret", false), listOf(AuthState.user, AuthState.password, AuthState.promptVisible.value))
    }

    /**
     * The selection is a Long that packs two ints, the high 32 bits and the low 32 bits; 1L shl 32
     * or 4 packs 1 and 4.
     */
    private fun textValue(selection: Long, composition: n2.m0_2? = null) = s2.a0_2(n2.g_2("ab\ncd"), selection, composition)

    @Test fun j29_writesOnlyNewSelectionOrComposition() {
        // The first value is the starting one. Then come a value with different text but the same
        // selection, one with a new selection, and one that adds a composition.
        val values = listOf(textValue(1), s2.a0_2(n2.g_2("xy"), 1, null), textValue(2), textValue(2, n2.m0_2(1)))
        val state = r0.w_2.o(values[0])
        val held = values.drop(1).map { DispatchTask(0, it, state).invoke(); state.value }
        // The text-only change leaves values[0] in place, while the selection change and the
        // composition change are each written through.
        assertEquals(listOf(values[0], values[2], values[3]), held)
    }

    @Test fun j34_sendsClassificationIntent() {
        val app = RuntimeEnvironment.getApplication()
        // The classification's intent goes to the application context, and the Robolectric shadow
        // records the started activity so its action can be read back.
        DispatchTask(5, app, TextClassification.Builder().setText("5").setIntent(Intent(Intent.ACTION_DIAL)).build()).invoke()
        assertEquals(Intent.ACTION_DIAL, Shadows.shadowOf(app).nextStartedActivity.action)
    }

    @Test fun j41_magnifierCentre() {
        val m = l0.v0_2(s2.t_2.Identity)
        m.d = EditorState(TextHolder(n2.g_2("ab\ncd"), n2.n0_2(10f, 20f)), r0.l1_2(null), d2.u2_2())
        m.d!!.layoutResult.value = TextLayoutProxy(n2.k0_2(n2.o_2("ab\ncd", n2.n0_2(10f, 20f))))
        // The selection starts at 1, on the first line, and ends at 4, inside "cd" on the second
        // line.
        m.value = textValue(1L shl 32 or 4)
        val size = r0.w_2.o(z2.l_2(0))
        // Sets the active handle and an optional drag x, then reads the packed Offset that task 12
        // returns.
        fun centre(handle: Handle, x: Float?): Offset {
            m.r.value = handle
            m.dragPosition = x?.let { j1.b_2(Offset.pack(x, 0f)) }
            return Offset((DispatchTask(12, m, size).invoke() as j1.b_2).a_3)
        }
        val centres = listOf(centre(Handle.Cursor, null), centre(Handle.SelectionStart, 5f), centre(Handle.SelectionEnd, 50f))
        size.value = z2.l_2(10L shl 32)
        // The expected values say no centre for the cursor with no drag. For a drag at x 5 the
        // centre is (5, 10). A drag at x 50 is held to 20 at the end of "cd", with y 30 on the
        // second line. Once the size is non-zero the same call gives Unspecified.
        assertEquals(listOf(Offset.Unspecified, Offset(5f, 10f), Offset(20f, 30f), Offset.Unspecified), centres + centre(Handle.SelectionEnd, 50f))
    }

    @Test fun j30_findsValueByNodeOrSlotAndReturnsTrace() {
        // The outer composer holds a "Host" group, so the expected traces end with the parent
        // composer's groups.
        val parent = r0.p_2().apply { c.add(1, -1, "Host", null) }
        val composer = r0.p_2().apply { C = true; this.parent = parent }
        val node = Any()
        val held = Any()
        val t = composer.c
        val root = t.add(10, -1, "MainContent", null, "state")
        t.add(11, root, "Text", node)
        t.add(12, root, "remember", null, "x", r0.r1_2(held))
        t.add(13, -1, null, null, held)
        val ctx = c1.c_2(composer)
        // A node is found through the group that holds it, and the trace runs outward from that
        // group to the root and then into the parent.
        assertEquals(listOf("Text", "MainContent", "Host"), DispatchTask(1, ctx, node).invoke())
        // A remembered value is named with its slot index, and a plain slot value such as "state"
        // is named with its index in "MainContent". An unknown object gives an empty list.
        assertEquals(listOf("remember@1", "MainContent", "Host"), DispatchTask(1, ctx, held).invoke())
        assertEquals(listOf("MainContent@0", "Host"), DispatchTask(1, ctx, "state").invoke())
        assertEquals(emptyList<Any>(), DispatchTask(1, ctx, Any()).invoke())
        composer.C = false
        // With C set to false the same lookup that worked before gives an empty list.
        assertEquals(emptyList<Any>(), DispatchTask(1, ctx, node).invoke())
        // The lookups must leave no reader open on the table.
        assertEquals(0, t.readers)
        assertEquals(3, t.groups[3])
    }

    /**
     * Each of the 40 ints is added twice. The sorted writes must list each one once, so the
     * duplicates never reach the composition.
     */
    @Test fun j45_recordsEveryModifiedValue() {
        val set = store.ValueSet()
        (0 until 40).forEach { set.add(it); set.add(it) }
        val composition = r0.v_2()
        DispatchTask(16, set, composition).invoke()
        assertEquals((0 until 40).toList(), composition.writes.map { it as Int }.sorted())
        // An empty set adds no writes, so the count stays at 40.
        DispatchTask(16, store.ValueSet(), composition).invoke()
        assertEquals(40, composition.writes.size)
    }

    @Test fun j47_createsEmptyLazyHolder() {
        // The parent registry accepts only Int values, and that drives both the String failure and
        // the canBeSaved checks below.
        val parent = object : saveable.SaveRegistry, SaveableStateRegistry by SaveableStateRegistry(null, { it is Int }) {}
        val wrapped = SaveableStateHolderImpl()
        val holder = DispatchTask(18, parent, wrapped).invoke() as x.z_2
        // Nothing was restored, so the first consume returns null.
        assertNull(holder.consumeRestored("k"))
        val entry = holder.registerProvider("k") { 5 }
        holder.registerProvider("n") { null }
        // A provider that returns null is left out of the saved map, and a saved value comes back
        // wrapped in a list.
        assertEquals(mapOf("k" to listOf(5)), holder.performSave())
        entry.unregister()
        assertEquals(emptyMap<String, Any>(), holder.performSave())
        holder.registerProvider("s") { "text" }
        // A String provider makes the save throw, because the parent's predicate rejects String
        // values.
        assertThrows(IllegalStateException::class.java) { holder.performSave() }
        assertThrows(IllegalArgumentException::class.java) { holder.registerProvider(" ") { 1 } }
        // Task 19 with a null parent builds a holder whose canBeSaved accepts any value.
        assertTrue((DispatchTask(19, null, wrapped).invoke() as x.z_2).canBeSaved("any"))
    }

    /**
     * Returns the lambda unchanged, so it gets the () -> Any? type the task expects.
     */
    private fun drawSupplier(f: () -> Any?) = f

    @Test fun j31_storesResultInRef() {
        val ref = Ref.ObjectRef<Any?>()
        var calls = 0
        // Each invoke calls the supplier once and stores its result in the ref, so after two runs
        // the ref holds 2.
        repeat(2) { DispatchTask(2, ref, drawSupplier { ++calls }).invoke() }
        assertEquals(2, ref.element)
    }

    @Test fun j32_roundsPositionInRoot() {
        val coordinates = a2.t_2(true, Offset.pack(10.4f, 20.6f))
        val at = DispatchTask(3, h0.e_2(Offset.pack(1.2f, -25.7f)), drawSupplier { coordinates }).invoke()
        // 10.4 + 1.2 = 11.6 rounds to 12 and 20.6 - 25.7 = -5.1 rounds to -5. The expected value
        // packs x in the high 32 bits and y in the low 32 bits.
        assertEquals(z2.j_2((12L shl 32) or (-5L and 0xFFFFFFFFL)), at)
    }

    @Test fun j33_removesEntryFromOwner() {
        val owner = d0.d_2()
        val (a, b) = listOf(d0.g_2(), d0.g_2())
        owner.d += listOf(a, b)
        // Task 4 removes exactly the given entry and keeps the order of the rest.
        DispatchTask(4, owner, a).invoke()
        assertEquals(listOf(b), owner.d)
    }

    @Test fun j43_outlineFromShapeAndSize() {
        val node = p.k_2(RoundedShape(3f))
        DispatchTask(14, node, c2.k0_2(drawing.CanvasScope(Offset.pack(30f, 4f)), 2f, LayoutDirection.Rtl) {}).invoke()
        // The expected outline takes width and height from the canvas size, 30 by 4, and has a
        // radius of 2.
        val o = node.x as RoundedOutline
        assertEquals(listOf(30f, 4f, 2f), listOf(o.width, o.height, o.radius))
    }

    @Test fun j44_readsPinnableContainerOrDefault() {
        val ref = Ref.ObjectRef<Any?>()
        val node = p.y_2()
        // Before the local is set the ref receives null; after it is set the ref receives the
        // stored "pin".
        DispatchTask(15, ref, node).invoke()
        val unset = ref.element
        node.locals[a2.q0_2.a] = "pin"
        DispatchTask(15, ref, node).invoke()
        assertEquals(listOf(null, "pin"), listOf(unset, ref.element))
    }

    @Test fun j38_removesFinishedEndpoint() {
        val engine = c_2()
        for (key in listOf("a:80", "b:443")) engine.i[key] = l_2(l_2.Config(tls.TlsSettings()))
        // Task 9 removes only the entry whose key it is given.
        DispatchTask(9, engine, "a:80").invoke()
        assertEquals(setOf("b:443"), engine.i.keys)
    }

    @Test fun j46_encodedPath() {
        fun path(url: String) = Url(url).let { DispatchTask(17, ArrayList(it.rawSegments), w4.d0_2(it)).invoke() }
        // The expected paths keep percent escapes and a trailing slash, drop the query and the
        // fragment, and are empty when the URL has no path.
        assertEquals(listOf("/a/b%20c", "/x/", ""), listOf("https://h.org/a/b%20c?q=1#f", "http://h.org:8080/x/#top", "https://h.org").map(::path))
    }

    enum class FlowColor { Red, Green }
    @Serializable class FlowItem(@JsonNames("a", "b") val x: Int, @JsonNames("c") val y: Int)
    /**
     * Both properties claim the alternate name "a", which builds the duplicate-name error below.
     */
    @Serializable class FlowTwice(@JsonNames("a") val x: Int, @JsonNames("a") val y: Int)

    /**
     * Task 10 builds a map from each alternate JSON name to the index of its element.
     */
    private fun flowNames(s: KSerializer<*>) = DispatchTask(10, g7.DescriptorAdapter(s.descriptor), j7.c_2(Json)).invoke()

    @Test fun j37_enumDescriptorNamesInOrder() {
        /**
         * Task 8 builds an enum descriptor from the constants and a serial name; the element names
         * follow the order of values().
         */
        val d = DispatchTask(8, i7.s_2(FlowColor.values()), "Color").invoke() as i7.m0_2
        assertEquals(listOf("Red", "Green"), d.elementNames.toList())
        assertEquals(SerialKind.ENUM, d.kind)
        val own = kotlinx.serialization.serializer<FlowColor>().descriptor
        val same = DispatchTask(8, i7.s_2(FlowColor.values()), own.serialName).invoke()
        /**
         * With the serializer's own serial name the result equals the real descriptor, hashes the
         * same, and names its elements "<serialName>.<constant>".
         */
        assertEquals(listOf(own, own.hashCode(), "${own.serialName}.Green"), listOf(same, same.hashCode(), (same as i7.m0_2).getElementDescriptor(1).serialName))
    }

    @Test fun j39_jsonNamesToIndexes() {
        assertEquals(mapOf("a" to 0, "b" to 0, "c" to 1), flowNames(FlowItem.serializer()))
        // A serializer with no named elements gives the shared empty map instance, not a new map.
        assertSame(emptyMap<Any?, Any?>(), flowNames(Int.serializer()))
        assertTrue(assertThrows(SerializationException::class.java) { flowNames(FlowTwice.serializer()) }.message!!.contains("'a' for property y is already one of the names for property x"))
    }

    @Test fun j40_startsBlockUndispatched() = runBlocking {
        val log = StringBuilder()
        DispatchTask(s6.ScopeAdapter(this)) { c: Any? ->
            s6.y_2.bridge(c as Continuation<Any?>) { log.append('a'); yield(); log.append('b') }
        }.invoke()
        // The block runs at once up to its first suspension, so only 'a' is written when invoke
        // returns; 'b' follows once the child is joined.
        assertEquals("a", "$log")
        coroutineContext.job.children.forEach { it.join() }
        assertEquals("ab", "$log")
    }

    @Test fun j42_trySendsWithoutWaiting() {
        val ch = u6.i_2(Channel.CONFLATED)
        // The conflated channel keeps only the latest value, so 2 replaces 1.
        for (v in 1..2) DispatchTask(13, ch, v).invoke()
        assertEquals(2, ch.tryReceive().getOrNull())
        ch.close()
        // Sending to a closed channel neither waits nor throws, and the channel then reports
        // closed.
        DispatchTask(13, ch, 3).invoke()
        assertTrue(ch.tryReceive().isClosed)
    }
}
