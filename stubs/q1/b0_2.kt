// Stand-in: kotlinx-coroutines' SafeFlow under the compiled name q1.b0_2
package q1

import kotlin.coroutines.Continuation
import kotlinx.coroutines.flow.FlowCollector

class b0_2(private val block: Function2<*, *, *>) : v6.d_2 {
    @Suppress("UNCHECKED_CAST")
    override fun i(collector: FlowCollector<Any?>, cont: Continuation<Any?>): Any? =
        (block as Function2<Any?, Continuation<Any?>, Any?>)(collector, cont)
}
