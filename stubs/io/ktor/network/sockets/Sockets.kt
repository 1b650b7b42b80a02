// Stand-in: ktor-network's InetSocketAddress (i_2, over the JDK address) and TCP client socket options (p_2, c = socketTimeout)
package io.ktor.network.sockets

class i_2(@JvmField val a: java.net.InetSocketAddress)

class p_2 {
    @JvmField var c: Long = Long.MAX_VALUE
}
