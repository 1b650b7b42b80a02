// Stand-in: kotlinx-coroutines builders under compiled names: w_2 CoroutineScope, y_2 launch / coroutineScope / delay / job helpers; each hands on to kotlinx-coroutines
@file:Suppress("UNCHECKED_CAST")

package s6

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull

interface w_2 : CoroutineScope {
    fun b(): CoroutineContext = coroutineContext
}

/** The one s6.w_2 over a real scope: keeps its context and Job. */
class ScopeAdapter(scope: CoroutineScope) : coroutines.Scope, CoroutineScope by scope

object y_2 {
    /** Runs a compiled suspend lambda of arity 2 with an s6.w_2 receiver over this scope. */
    suspend fun CoroutineScope.runBlock(block: Any?): Any? = suspendCoroutineUninterceptedOrReturn { c ->
        (block as Function2<Any?, Continuation<Any?>, Any?>).invoke(this as? w_2 ?: ScopeAdapter(this), c)
    }

    /** A suspend call made with an explicit continuation: its value or COROUTINE_SUSPENDED. */
    fun bridge(cont: Continuation<Any?>, call: suspend () -> Any?): Any? = call.startCoroutineUninterceptedOrReturn(cont)

    /** launch; mask 1 defaults the context, mask 2 the start. */
    @JvmStatic fun u(scope: CoroutineScope, context: CoroutineContext?, start: CoroutineStart?, block: Function2<*, *, *>, mask: Int): Job =
        scope.launch(if (mask and 1 != 0) EmptyCoroutineContext else context!!,
            if (mask and 2 != 0) CoroutineStart.DEFAULT else start!!) { runBlock(block) }

    @JvmStatic fun b(context: CoroutineContext): w_2 = ScopeAdapter(CoroutineScope(context))

    @JvmStatic fun h(block: Any?, cont: Continuation<Any?>): Any? = bridge(cont) { coroutineScope { runBlock(block) } }

    @JvmStatic fun i(timeMillis: Long, cont: Continuation<Any?>): Any? = bridge(cont) { delay(timeMillis) }

    @JvmStatic fun s(context: CoroutineContext): Boolean = context.isActive

    @JvmStatic fun n(context: CoroutineContext): Job = context.job

    @JvmStatic fun g(job: Job, cont: Continuation<Any?>): Any? = bridge(cont) { job.cancelAndJoin() }

    @JvmStatic fun D(timeMillis: Long, block: Function2<*, *, *>, cont: Continuation<Any?>): Any? =
        bridge(cont) { withTimeoutOrNull(timeMillis) { runBlock(block) } }
}
