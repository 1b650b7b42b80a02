// Stand-in: kotlinx Mutex under compiled names: a_2 (e = lock), c_2 over a real Mutex (g = unlock)
package a7

import kotlin.coroutines.Continuation
import kotlinx.coroutines.sync.Mutex

interface a_2 {
    fun e(cont: Continuation<Any?>): Any?
}

class c_2 : a_2 {
    private val mutex = Mutex()

    override fun e(cont: Continuation<Any?>) = s6.y_2.bridge(cont) { mutex.lock(null) }

    fun g(owner: Any?) = mutex.unlock(owner)
}
