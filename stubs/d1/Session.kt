// Stand-in: Compose's SessionMutex.Session (a: the session's Job, b: its value) under the compiled name d1.t_2
package d1

class t_2(@JvmField val a: kotlinx.coroutines.Job, @JvmField val b: Any?)
