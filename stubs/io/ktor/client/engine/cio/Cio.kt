// Stand-in: ktor-client-cio's Endpoint (l_2, h = engine config with b = https settings) and CIOEngine (c_2, i = endpoints by address)
package io.ktor.client.engine.cio

import java.util.concurrent.ConcurrentHashMap

class l_2(@JvmField val h: Config) {
    class Config(@JvmField val b: tls.TlsSettings)
}

class c_2 {
    @JvmField val i: MutableMap<String, l_2> = ConcurrentHashMap()
}
