// Stand-in: ktor's Url under the compiled name w4.d0_2 (i = urlString, l = protocol with d = name), built from a real io.ktor.http.Url
package w4

import io.ktor.http.Url

class d0_2(url: Url) {
    @JvmField val i: String = url.toString()
    @JvmField val l = Protocol(url.protocol.name)

    class Protocol(@JvmField val d: String)
}
