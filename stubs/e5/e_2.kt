// Stand-in: ktor-network-tls' TLSCipher under the compiled name e5.e_2, handing on to ktor's real cipher for a suite and its key material (b = encrypt)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package e5

import io.ktor.network.tls.CipherSuite
import io.ktor.network.tls.cipher.TLSCipher

class e_2(suite: CipherSuite, keyMaterial: ByteArray) {
    private val cipher = TLSCipher.fromSuite(suite, keyMaterial)

    fun b(record: d5.i0_2): d5.i0_2 = d5.i0_2.of(cipher.encrypt(record.real()))
}
