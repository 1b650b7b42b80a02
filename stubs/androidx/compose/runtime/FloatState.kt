// Stand-in: Compose's MutableFloatState: a snapshot state (r0.e1_2) holding a Float, read with g()
package androidx.compose.runtime

class MutableFloatState(value: Float) : r0.e1_2(value) {
    fun g() = value as Float
}
