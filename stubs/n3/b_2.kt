// Stand-in: Compose's Offset.round and awaitEachGesture under the compiled name n3.b_2
package n3

import kotlin.coroutines.Continuation
import kotlin.coroutines.coroutineContext
import kotlin.math.roundToInt
import kotlinx.coroutines.isActive

object b_2 {
    @JvmStatic fun J(packed: Long): Long = androidx.compose.ui.geometry.Offset(packed).run {
        (x.roundToInt().toLong() shl 32) or (y.roundToInt().toLong() and 0xFFFFFFFFL)
    }

    /**
     * No wait for all pointers up between runs, unlike Compose.
     */
    @JvmStatic fun l(scope: w1.v_2, block: Function2<*, *, *>, cont: Continuation<Any?>): Any? = s6.y_2.bridge(cont) {
        while (coroutineContext.isActive) v6.call2(block, scope)
    }
}
