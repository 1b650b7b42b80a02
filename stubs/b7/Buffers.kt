// Stand-in: kotlinx-io's Source (i_2) and Buffer (a_2) under compiled names, over a real kotlinx.io.Buffer; j_2.f readByteArray
package b7

import kotlinx.io.Buffer
import kotlinx.io.readByteArray

/** j = exhausted. */
interface i_2 {
    val s: Buffer
    fun j(): Boolean = s.exhausted()
    fun readInt(): Int = s.readInt()
    fun close() = s.close()
}

class a_2(override val s: Buffer = Buffer()) : i_2 {
    /** copy */
    fun b(): a_2 = a_2(s.copy())
}

object j_2 {
    @JvmStatic fun f(source: i_2, byteCount: Int): ByteArray = source.s.readByteArray(byteCount)
}
