// Stand-in: Compose's PointerInputEventHandler in compiled form
package androidx.compose.ui.input.pointer

import kotlin.coroutines.Continuation

fun interface PointerInputEventHandler {
    fun invoke(scope: w1.v_2, cont: Continuation<Any?>): Any?
}
