@file:Suppress("UNCHECKED_CAST")

package app.actions

import kotlin.coroutines.Continuation
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.dropWhile

/**
 * Flows built from one or two values; [kind] 22 is dropWhile(first, second): the upstream flow
 * without its leading values for which the suspending predicate holds.
 */
class DropWhileFlow(@JvmField val kind: Int, @JvmField val first: Any?, @JvmField val second: Any?) : v6.d_2 {
    override fun i(collector: FlowCollector<Any?>, cont: Continuation<Any?>): Any? = s6.y_2.bridge(cont) {
        (first as Flow<Any?>).dropWhile { v6.call2(second, it) as Boolean }.collect(collector)
    }
}
