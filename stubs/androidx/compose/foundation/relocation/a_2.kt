// Stand-in: Compose's bringIntoViewRequester modifier under the compiled name a_2.a
package androidx.compose.foundation.relocation

import d1.Element
import d1.q_2

object a_2 {
    @JvmStatic fun a(modifier: q_2, requester: y.b_2) = modifier.i(Element("bringIntoViewRequester", listOf(requester)))
}
