package app.actions

import kotlinx.coroutines.*
import kotlinx.coroutines.channels.Channel
import kotlinx.serialization.*
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.*
import kotlinx.serialization.json.*
import org.junit.Assert.*
import org.junit.Test
import kotlin.coroutines.Continuation

@OptIn(ExperimentalSerializationApi::class)
class DispatchTaskFlowTest {
    enum class FlowColor { Red, Green }
    @Serializable class FlowItem(@JsonNames("a", "b") val x: Int, @JsonNames("c") val y: Int)
    @Serializable class FlowTwice(@JsonNames("a") val x: Int, @JsonNames("a") val y: Int)

    private fun flowNames(s: KSerializer<*>) = DispatchTask(10, g7.DescriptorAdapter(s.descriptor), j7.c_2(Json)).b()

    @Test fun j37_enumDescriptorNamesInOrder() {
        val d = DispatchTask(8, i7.s_2(FlowColor.values()), "Color").b() as i7.m0_2
        assertEquals(listOf("Red", "Green"), d.elementNames.toList())
        assertEquals(SerialKind.ENUM, d.kind)
    }

    @Test fun j39_jsonNamesToIndexes() {
        assertEquals(mapOf("a" to 0, "b" to 0, "c" to 1), flowNames(FlowItem.serializer()))
        assertSame(t5.t_2.d, flowNames(Int.serializer()))
        assertTrue(assertThrows(SerializationException::class.java) { flowNames(FlowTwice.serializer()) }.message!!.contains("'a' for property y is already one of the names for property x"))
    }

    @Test fun j40_startsBlockUndispatched() = runBlocking {
        val log = StringBuilder()
        DispatchTask(s6.ScopeAdapter(this), object : g6.c_2 {
            override fun invoke(c: Any?) = s6.y_2.bridge(c as Continuation<Any?>) { log.append('a'); yield(); log.append('b') }
        }).b()
        assertEquals("a", "$log")
        coroutineContext.job.children.forEach { it.join() }
        assertEquals("ab", "$log")
    }

    @Test fun j42_trySendsWithoutWaiting() {
        val ch = u6.i_2(Channel.CONFLATED)
        for (v in 1..2) DispatchTask(13, ch, v).b()
        assertEquals(2, ch.tryReceive().getOrNull())
        ch.close()
        DispatchTask(13, ch, 3).b()
        assertTrue(ch.tryReceive().isClosed)
    }
}
