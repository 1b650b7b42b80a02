// Stand-in: Compose snapshot globals: the snapshot lock and the global write observers that each state write calls
package androidx.compose.runtime.snapshots

val lock = Any()

val globalWriteObservers: MutableList<(Any) -> Unit> = java.util.concurrent.CopyOnWriteArrayList()
