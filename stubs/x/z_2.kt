// Stand-in: Compose's LazySaveableStateHolder under the compiled name x.z_2: a registry over the restored map that asks the parent's canBeSaved, wrapping a holder
package x

import androidx.compose.runtime.saveable.SaveableStateRegistry

@Suppress("UNCHECKED_CAST")
open class z_2(@JvmField val parent: a1.f?, restored: Map<*, *>, @JvmField val wrapped: a1.d_2) :
    saveable.SaveRegistry, saveable.MapHolder,
    SaveableStateRegistry by SaveableStateRegistry(restored as Map<String, List<Any?>>, { parent?.canBeSaved(it) ?: true }) {
    override fun removeState(key: Any) = wrapped.removeState(key)
}
