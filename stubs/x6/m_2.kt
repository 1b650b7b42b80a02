// Stand-in: Dispatchers.Main (kotlinx-coroutines-android) under the compiled name x6.m_2.a
package x6

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Dispatchers

class m_2 {
    companion object {
        @JvmField val a: CoroutineContext = Dispatchers.Main
    }
}
