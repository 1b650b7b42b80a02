// Stand-in: the Recomposer's shutdown state (lock, closeCause, state) and its State enum, under invented names
package runtime

import java.util.concurrent.atomic.AtomicReference

class Coordinator {
    @JvmField val lock = Any()
    @JvmField var closeCause: Throwable? = null
    @JvmField val state = AtomicReference<RunState?>(null)
}

enum class RunState { ShutDown, ShuttingDown, Inactive, InactivePendingWork, Idle, PendingWork }
