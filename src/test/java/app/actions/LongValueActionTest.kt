/*
 * Checks LongValueAction, which carries a Long and an integer that picks its job. The job can be
 * marking handle semantics, building a tinted handle draw, writing the value big-endian or setting
 * a socket timeout. Each test invokes one job on its receiver and checks what it wrote.
 */
package app.actions

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.unit.LayoutDirection
import buffers.ByteBufferWriter
import cache.*
import org.junit.Assert.*
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import selection.*

@RunWith(RobolectricTestRunner::class)
class LongValueActionTest {
    @Test fun j26_marksCursorHandle() {
        val node = semantics.PropertyReceiver()
        assertEquals(Unit, LongValueAction(5L shl 32 or 7, 1)(node))
        // The packed offset is stored unchanged, with the cursor handle, the middle anchor and a
        // true flag.
        assertEquals(mapOf(SelectionKeys.HANDLE_INFO to HandleInfo(Handle.Cursor, 5L shl 32 or 7, Anchor.Middle, true)), node.properties)
    }

    @Test fun j25_handleOfHalfWidthTinted() {
        val cache = DrawCache(DrawParams(Offset.pack(21f, 30f), LayoutDirection.Ltr), 1f)
        val draw = (LongValueAction(0xFF112233L, 0).invoke(cache) as DrawResult).block as FloatStepAction
        val image = draw.target as graphics.Image
        val tint = draw.callback as graphics.TintFilter
        // The indexes are the first pixel, the end of the first row, one lower down and the last
        // pixel of a 22-wide mask. -1 is a fully set byte and 0 an empty one.
        val covered = listOf(0, 21, 450, 483).map { image.alpha[it].toInt() }
        // The step of 10.5 is half of the width of 21.
        assertEquals(listOf(10.5f, 22, 22, 0xFF112233L, 5, -1, 0, -1, 0), listOf(draw.step, image.width, image.height, tint.color, tint.blendMode) + covered)
    }

    @Test fun j27_writesSequenceNumbersBigEndian() {
        val buffer = ByteBufferWriter()
        LongValueAction(0x0102030405060708, 2).invoke(buffer)
        // -2 in two's complement is seven 0xff bytes and then 0xfe, written high byte first like
        // the first value; two Longs make 16 bytes.
        LongValueAction(-2, 2).invoke(buffer)
        assertEquals(16L, buffer.size)
        assertEquals("0102030405060708fffffffffffffffe", buffer.readByteArray().toHexString())
    }

    @Test fun j28_setsSocketTimeout() {
        val options = io.ktor.network.sockets.p_2()
        // Job 3 sets the timeout option to the given milliseconds.
        LongValueAction(2500, 3).invoke(options)
        assertEquals(2500L, options.c)
    }
}
