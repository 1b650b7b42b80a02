package app.actions

import io.ktor.network.tls.TLSAlertLevel
import io.ktor.network.tls.TLSAlertType
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.io.Buffer

/**
 * A suspend block launched with a scope receiver; [kind] selects the body. Kind 5 is the TLS closer: [first] is the
 * handshake (d5.a0_2), [second] its raw output. The completion argument of the compiled form is not kept.
 */
class CoroutineAction(
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    completion: Continuation<*>?,
    @JvmField val kind: Int,
) : suspend (Any?) -> Unit {

    override suspend fun invoke(scope: Any?) {
        if (kind != 5) return
        val handshake = first as d5.a0_2
        val output = second as io.ktor.utils.io.i0_2
        try {
            // close_notify at warning level, encrypted once the cipher is in use
            val alert = Buffer()
            alert.writeByte(TLSAlertLevel.WARNING.code.toByte())
            alert.writeByte(TLSAlertType.CloseNotify.code.toByte())
            var record = d5.i0_2(d5.k0_2.Alert, b7.a_2(alert))
            if (handshake.l) record = (handshake.j.value as e5.e_2).b(record)
            suspendCoroutineUninterceptedOrReturn<Any?> { u1.c_2.c0(output, record, it) }
            output.flushAndClose()
        } finally {
            handshake.closeTask.complete()
        }
    }
}
