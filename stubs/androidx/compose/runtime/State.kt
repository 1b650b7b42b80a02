// Stand-in: Compose runtime State and MutableState (implemented once by r0.e1_2)
package androidx.compose.runtime

interface State<T> {
    val value: T
}

interface MutableState<T> : State<T> {
    override var value: T
}
