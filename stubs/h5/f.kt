// Stand-in: kotlinx-coroutines' compiled predicate lambda h5.f (kind 1: `{ (it as Int) > 0 }`, a subscription count test)
package h5

import kotlin.coroutines.Continuation

class f(arity: Int, completion: Continuation<Any?>?, kind: Int) : Function2<Any?, Any?, Any?> {
    override fun invoke(count: Any?, cont: Any?): Any? = (count as Int) > 0
}
