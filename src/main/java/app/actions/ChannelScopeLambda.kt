/*
 * Drains the channel f into a list in two steps. The first resume starts the read and hands back
 * its result. If the read suspends, a second resume returns the list as the lambda's result.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST", "EXPOSED_SUPER_CLASS")

package app.actions

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.channels.toList

/**
 * Suspend lambdas over the channel [f]; [kind] 19 (run by UpdateCoroutine case 10) consumes the
 * channel and returns every value received until it closes.
 */
class ChannelScopeLambda(@JvmField val f: u6.e_2, completion: Continuation<Any?>?, @JvmField val kind: Int) :
    SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {

    /**
     * Resume point: 0 before the channel is read, 1 while waiting for the list; any other value is
     * rejected.
     */
    @JvmField
    var label: Int = 0

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> =
        ChannelScopeLambda(f, completion as Continuation<Any?>, kind)

    /**
     * Each invoke builds a fresh instance with label 0 through create and starts it.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? =
        (create(p1, p2 as Continuation<*>) as ChannelScopeLambda).invokeSuspend(Result.success(Unit))

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        when (label) {
            0 -> {
                // A failure passed to the first resume is rethrown before the read starts.
                result.getOrThrow()
                // Set before the call, so a suspended read resumes into case 1 with the list.
                label = 1
                return s6.y_2.bridge(this) { f.toList() }
            }
            1 -> return result.getOrThrow()
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
    }
}
