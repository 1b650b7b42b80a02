// Stand-in: kotlinx-coroutines' compiled mapLatest lambda j4.b_2 (kind 5: `{ v -> emit(transform(v)) }`)
@file:Suppress("UNCHECKED_CAST")

package j4

import kotlin.coroutines.Continuation
import kotlinx.coroutines.flow.FlowCollector
import s6.y_2

/**
 * Ignores completion and kind, unlike a real compiled suspend lambda, which keeps its completion
 * as the continuation to resume.
 */
class b_2(private val transform: Function2<Any?, Any?, Any?>, completion: Continuation<Any?>?, kind: Int) :
    Function3<Any?, Any?, Any?, Any?> {
    override fun invoke(collector: Any?, value: Any?, cont: Any?): Any? =
        y_2.bridge(cont as Continuation<Any?>) { (collector as FlowCollector<Any?>).emit(v6.call2(transform, value)) }
}
