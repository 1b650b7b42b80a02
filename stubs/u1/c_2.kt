// Stand-in: ktor and Compose helpers under the compiled name u1.c_2: d0 writeTLSHandshakeType, c0 writeRecord, o bringIntoView
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package u1

import io.ktor.network.tls.TLSHandshakeType
import io.ktor.network.tls.writeRecord
import io.ktor.network.tls.writeTLSHandshakeType
import kotlin.coroutines.Continuation

object c_2 {
    @JvmStatic fun d0(sink: b7.a_2, type: d5.h0_2, length: Int) =
        sink.s.writeTLSHandshakeType(TLSHandshakeType.valueOf(type.name), length)

    @JvmStatic fun c0(channel: io.ktor.utils.io.i0_2, record: d5.i0_2, cont: Continuation<Any?>): Any? =
        s6.y_2.bridge(cont) { channel.writeRecord(record.real()) }

    /** bringIntoView: the node's bring-into-view parent, a local where it sits, shows it; none, nothing happens. */
    @JvmStatic fun o(node: Any?, bounds: Any?, cont: Continuation<Any?>): Any? =
        s6.y_2.bridge(cont) { ((node as p.y_2).locals[r.h_2.LocalParent] as r.h_2?)?.bringChildIntoView(node); Unit }
}
