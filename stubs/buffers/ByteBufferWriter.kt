// Stand-in: kotlinx-io's Buffer in the form that exposes its segments (writableSegment, data, limit, size), which the real one keeps private
package buffers

import kotlinx.io.Buffer
import kotlinx.io.readByteArray

class ByteBufferWriter {
    class Segment(@JvmField val data: ByteArray) {
        @JvmField var limit = 0
    }

    private val segments = ArrayList<Segment>()
    @JvmField var size = 0L

    /** The last segment if it has [min] free bytes after its limit, else a new one. */
    fun writableSegment(min: Int): Segment = segments.lastOrNull()?.takeIf { it.data.size - it.limit >= min }
        ?: Segment(ByteArray(maxOf(min, 8192))).also { segments.add(it) }

    /** Hands out the written bytes (through a real Buffer) and empties this one. */
    fun readByteArray(): ByteArray {
        val out = Buffer()
        for (s in segments) out.write(s.data, 0, s.limit)
        segments.clear()
        size = 0
        return out.readByteArray()
    }
}
