// Stand-in: HandlerContext's delayed-resume Runnable under an invented name
package work

import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class ResumeTask(private val continuation: Continuation<Unit>) : Runnable {
    override fun run() = continuation.resume(Unit)
}
