// Stand-in: kotlinx-coroutines' compiled predicate lambda o4.d_2 (kind 2: `{ it != SharingCommand.START }`)
package o4

import kotlin.coroutines.Continuation
import kotlinx.coroutines.flow.SharingCommand

class d_2(arity: Int, completion: Continuation<Any?>?, kind: Int) : Function2<Any?, Any?, Any?> {
    override fun invoke(command: Any?, cont: Any?): Any? = command != SharingCommand.START
}
