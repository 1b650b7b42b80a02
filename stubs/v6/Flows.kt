// Stand-in: kotlinx-coroutines flow internals under compiled names (v6.d_2 Flow, a0_2 StateFlowImpl, t_2 SharingCommand, x_2 / u_2 SharingStarted, w_2 WhileSubscribed's command lambda, r_2 / q_2 flow operators), handing on to real flows
@file:Suppress("UNCHECKED_CAST", "INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(ExperimentalForInheritanceCoroutinesApi::class)

package v6

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.ExperimentalForInheritanceCoroutinesApi
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingCommand
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import s6.y_2

/** Calls a compiled suspend Function2 (value, continuation). */
internal suspend fun call2(fn: Any?, value: Any?): Any? =
    suspendCoroutineUninterceptedOrReturn { c -> (fn as Function2<Any?, Any?, Any?>).invoke(value, c) }

/** A Flow whose collect is the compiled i(collector, continuation). */
interface d_2 : Flow<Any?> {
    fun i(collector: FlowCollector<Any?>, cont: Continuation<Any?>): Any?
    override suspend fun collect(collector: FlowCollector<Any?>) {
        suspendCoroutineUninterceptedOrReturn<Any?> { i(collector, it) }
    }
}

/** The v6.d_2 over a real Flow. */
open class FlowAdapter(@JvmField val flow: Flow<Any?>) : d_2 {
    override fun i(collector: FlowCollector<Any?>, cont: Continuation<Any?>): Any? = y_2.bridge(cont) { flow.collect(collector) }
}

/** A real MutableStateFlow; g(null, v) sets unconditionally, g(e, v) is compareAndSet; f() its subscription count. */
class a0_2(@JvmField val a: MutableStateFlow<Any?>) : MutableStateFlow<Any?> by a {
    fun g(expected: Any?, value: Any?): Boolean =
        if (expected == null) { a.value = value; true } else a.compareAndSet(expected, value)
    fun f(): d_2 = FlowAdapter(a.subscriptionCount)
}

typealias t_2 = SharingCommand

interface x_2 : SharingStarted

/** SharingStarted.WhileSubscribed with its timeouts in ms, which v6.w_2 reads. */
class WhileSubscribed(@JvmField val stopTimeout: Long, @JvmField val replayExpiration: Long) : x_2,
    SharingStarted by SharingStarted.WhileSubscribed(stopTimeout, replayExpiration)

class u_2 {
    companion object {
        @JvmField val a: x_2 = object : x_2, SharingStarted by SharingStarted.Eagerly {}
        @JvmField val b: x_2 = object : x_2, SharingStarted by SharingStarted.Lazily {}
    }
}

/** WhileSubscribed's command lambda (collector, subscription count, continuation). */
class w_2(private val started: x_2, completion: Continuation<Any?>?) : Function3<Any?, Any?, Any?, Any?> {
    override fun invoke(collector: Any?, count: Any?, cont: Any?): Any? = y_2.bridge(cont as Continuation<Any?>) {
        val out = collector as FlowCollector<Any?>
        val policy = started as WhileSubscribed
        if ((count as Int) > 0) {
            out.emit(SharingCommand.START)
        } else {
            delay(policy.stopTimeout)
            if (policy.replayExpiration > 0) {
                out.emit(SharingCommand.STOP)
                delay(policy.replayExpiration)
            }
            out.emit(SharingCommand.STOP_AND_RESET_REPLAY_CACHE)
        }
    }
}

class i_2 {
    companion object {
        /** Read and dropped by SuspendBlock kind 12. */
        @JvmField val a: Any = SharingStarted.Companion
    }
}

object r_2 {
    /** The shared-flow NO_VALUE marker. */
    @JvmField val a: Any = kotlinx.coroutines.flow.NO_VALUE
    @JvmStatic fun c(flow: d_2): d_2 = FlowAdapter(flow.distinctUntilChanged())
    @JvmStatic fun e(flow: d_2, predicate: Function2<*, *, *>, cont: Continuation<Any?>): Any? =
        y_2.bridge(cont) { flow.first { call2(predicate, it) as Boolean } }
}

object q_2 {
    /** SharedFlow collect: never returns normally. */
    @JvmStatic fun j(flow: Flow<*>, collector: Any?, cont: Continuation<Any?>): Any? =
        y_2.bridge(cont) { (flow as Flow<Any?>).collect(collector as FlowCollector<Any?>) }
}
