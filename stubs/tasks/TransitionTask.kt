// Stand-in: Compose Transition.animateTo's frame loop under an invented name
package tasks

import kotlin.coroutines.Continuation
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.isActive

/**
 * Waits for each frame until cancelled, skipping onFrame while seeking.
 */
class TransitionTask(private val t: animation.StateTransition, completion: Continuation<Any?>?) : suspend (Any?) -> Unit {
    override suspend fun invoke(scope: Any?) {
        val clock = r0.w_2.l(coroutineContext)
        val scale = animation.DurationScale.of(coroutineContext)
        while (coroutineContext.isActive) clock.awaitFrame().let { if (!t.isSeeking) t.onFrame(it, scale) }
    }
}
