// Stand-in: ktor-network-tls' client handshake under compiled names: a0_2 TLSClientHandshake, i0_2 TLSRecord, k0_2 TLSRecordType, g0_2 TLSHandshake, h0_2 TLSHandshakeType, d_2.b Digest.update; records convert to and from ktor's real TLSRecord
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE")

package d5

import io.ktor.network.tls.TLSHandshakeType
import io.ktor.network.tls.TLSRecord
import io.ktor.network.tls.TLSRecordType
import io.ktor.network.tls.TLSVersion
import io.ktor.network.tls.readTLSRecord
import io.ktor.utils.io.ByteReadChannel
import io.ktor.utils.io.core.writePacket
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import kotlinx.io.Buffer

/**
 * The handshake's scope over [context]: g digest state, j the cipher (Lazy of e5.e_2), l useCipher, closeTask;
 * k delivers the records that ktor's parser reads from [rawInput], and closes with the parser's failure at its end.
 */
class a0_2(context: CoroutineContext, rawInput: ByteReadChannel, @JvmField val j: Lazy<*>) :
    tls.TlsScope, CoroutineScope by CoroutineScope(context) {
    @JvmField val g = b7.a_2()
    @JvmField var l = false
    @JvmField val closeTask: CompletableJob = Job()
    @JvmField val k = u6.r_2(this, u6.i_2(Channel.UNLIMITED))

    init {
        launch {
            try {
                while (true) k.g.send(i0_2.of(rawInput.readTLSRecord()))
            } catch (e: Throwable) {
                k.k(e)
            }
        }
    }
}

enum class k0_2 { ChangeCipherSpec, Alert, Handshake, ApplicationData }

class i0_2(@JvmField val a: k0_2, @JvmField val c: b7.i_2, @JvmField val b: TLSVersion = TLSVersion.TLS12) {
    fun real() = TLSRecord(TLSRecordType.valueOf(a.name), b, c.s)

    companion object {
        fun of(r: TLSRecord) = i0_2(k0_2.valueOf(r.type.name), b7.a_2(Buffer().apply { writePacket(r.packet) }), r.version)
    }
}

enum class h0_2 {
    HelloRequest, ClientHello, ServerHello, Certificate, ServerKeyExchange, CertificateRequest, ServerDone, CertificateVerify,
    ClientKeyExchange, Finished;

    @JvmField val code = TLSHandshakeType.valueOf(name).code

    companion object {
        /** by code */
        @JvmField val f = arrayOfNulls<h0_2>(256).also { for (t in entries) it[t.code] = t }
    }
}

class g0_2 {
    @JvmField var a = h0_2.HelloRequest
    @JvmField var b = o5.a_2.a
}

object d_2 {
    /** Digest.update: appends the packet's bytes to the digest state. */
    @JvmStatic fun b(digest: b7.a_2, packet: b7.a_2) = digest.s.writePacket(packet.s)
}
