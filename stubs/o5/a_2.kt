// Stand-in: ktor-io's packet helpers under the compiled name o5.a_2: a empty packet, b remaining, e writeFully, f writePacket
package o5

import io.ktor.utils.io.core.remaining
import io.ktor.utils.io.core.writePacket
import kotlinx.io.Source

object a_2 {
    @JvmField val a = b7.a_2()

    @JvmStatic fun b(packet: b7.i_2): Long = packet.s.remaining
    @JvmStatic fun b(packet: Source): Long = packet.remaining

    @JvmStatic fun e(sink: b7.a_2, bytes: ByteArray, offset: Int, length: Int) = sink.s.write(bytes, offset, offset + length)

    @JvmStatic fun f(sink: b7.a_2, packet: b7.i_2) = sink.s.writePacket(packet.s)
}
