// Stand-in: ktor-network-tls' TLS handshake scope (TlsScope, implemented by d5.a0_2) and TLSConfigBuilder (TlsSettings)
package tls

interface TlsScope : s6.w_2

/** entries = certificates, values = cipher suite names, serverName. */
class TlsSettings {
    @JvmField var entries: MutableCollection<Any?> = ArrayList()
    @JvmField var values: List<String> = emptyList()
    @JvmField var serverName: String? = null
}
