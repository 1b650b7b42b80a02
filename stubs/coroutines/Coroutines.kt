// Stand-in: kotlinx-coroutines under invented names: Scope (CoroutineScope), Builders.launch, StartMode, CoroutineLabel (CoroutineName)
package coroutines

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart

interface Scope : s6.w_2

object Builders {
    @JvmStatic fun launch(scope: CoroutineScope, context: CoroutineContext?, start: CoroutineStart?, block: Function2<*, *, *>, mask: Int) =
        s6.y_2.u(scope, context, start, block, mask)
}

class StartMode {
    companion object {
        @JvmField val UNDISPATCHED = CoroutineStart.UNDISPATCHED
    }
}

class CoroutineLabel(name: String) : CoroutineContext by CoroutineName(name)
