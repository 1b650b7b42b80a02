package app.actions

import io.ktor.client.engine.cio.c_2
import io.ktor.client.engine.cio.l_2
import io.ktor.http.Url
import org.junit.Assert.*
import org.junit.Test

class DispatchTaskKtorTest {
    @Test fun j38_removesFinishedEndpoint() {
        val engine = c_2()
        for (key in listOf("a:80", "b:443")) engine.i[key] = l_2(l_2.Config(tls.TlsSettings()))
        DispatchTask(9, engine, "a:80").b()
        assertEquals(setOf("b:443"), engine.i.keys)
    }

    @Test fun j46_encodedPath() {
        fun path(url: String) = Url(url).let { DispatchTask(17, ArrayList(it.rawSegments), w4.d0_2(it)).b() }
        assertEquals(listOf("/a/b%20c", "/x/", ""), listOf("https://h.org/a/b%20c?q=1#f", "http://h.org:8080/x/#top", "https://h.org").map(::path))
    }
}
