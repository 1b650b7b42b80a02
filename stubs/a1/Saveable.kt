// Stand-in: Compose's SaveableStateRegistry (a1.f) and SaveableStateHolder (a1.d_2) under compiled names
package a1

interface f : androidx.compose.runtime.saveable.SaveableStateRegistry

interface d_2 {
    fun removeState(key: Any)
}
