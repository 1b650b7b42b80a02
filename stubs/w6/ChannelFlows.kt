// Stand-in: kotlinx-coroutines channel-flow internals under compiled names (w6.j_2 transformLatest flow, w6.n_2.d NopCollector)
@file:Suppress("UNCHECKED_CAST", "INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(ExperimentalCoroutinesApi::class)

package w6

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.buffer
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.internal.NopCollector
import kotlinx.coroutines.flow.transformLatest

/** upstream.transformLatest(transform) with the given context, capacity and overflow; e() buffers it again. */
class j_2(transform: Function3<Any?, Any?, Any?, Any?>, upstream: v6.d_2, context: CoroutineContext, capacity: Int, overflow: BufferOverflow) :
    v6.FlowAdapter(upstream.transformLatest<Any?, Any?> { value ->
        val collector: FlowCollector<Any?> = this
        suspendCoroutineUninterceptedOrReturn<Any?> { c -> transform.invoke(collector, value, c) }
    }.buffer(capacity, overflow).flowOn(context)) {
    fun e(context: CoroutineContext, capacity: Int, overflow: BufferOverflow): v6.d_2 =
        v6.FlowAdapter(flow.buffer(capacity, overflow).flowOn(context))
}

class n_2 {
    companion object {
        @JvmField val d: FlowCollector<Any?> = NopCollector
    }
}
