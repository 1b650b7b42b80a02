// Stand-in: Compose's saveable API (SaverScope, Saver, SaveableStateRegistry and its implementation, SaveableStateHolderImpl)
package androidx.compose.runtime.saveable

fun interface SaverScope {
    fun canBeSaved(value: Any): Boolean
}

interface Saver<Original, Saveable : Any> {
    fun SaverScope.save(value: Original): Saveable?
    fun restore(value: Saveable): Original?
}

fun <Original, Saveable : Any> Saver(save: SaverScope.(Original) -> Saveable?, restore: (Saveable) -> Original?) =
    object : Saver<Original, Saveable> {
        override fun SaverScope.save(value: Original) = save.invoke(this, value)
        override fun restore(value: Saveable) = restore.invoke(value)
    }

interface SaveableStateRegistry {
    fun canBeSaved(value: Any): Boolean
    fun consumeRestored(key: String): Any?
    fun registerProvider(key: String, valueProvider: () -> Any?): Entry
    fun performSave(): Map<String, List<Any?>>

    fun interface Entry {
        fun unregister()
    }
}

/** A registry restoring from [restored]; each saved value must pass [canBeSaved]. */
fun SaveableStateRegistry(restored: Map<String, List<Any?>>?, canBeSaved: (Any) -> Boolean): SaveableStateRegistry =
    object : SaveableStateRegistry {
        val values = restored?.toMutableMap() ?: mutableMapOf()
        val providers = mutableMapOf<String, MutableList<() -> Any?>>()

        override fun canBeSaved(value: Any) = canBeSaved.invoke(value)

        override fun consumeRestored(key: String): Any? {
            val list = values.remove(key) ?: return null
            if (list.size > 1) values[key] = list.subList(1, list.size)
            return list.firstOrNull()
        }

        override fun registerProvider(key: String, valueProvider: () -> Any?): SaveableStateRegistry.Entry {
            require(key.isNotBlank()) { "Registered key is empty or blank" }
            val list = providers.getOrPut(key) { mutableListOf() }
            list.add(valueProvider)
            return SaveableStateRegistry.Entry { list.remove(valueProvider); if (list.isEmpty()) providers.remove(key) }
        }

        override fun performSave(): Map<String, List<Any?>> {
            val map = values.toMutableMap()
            for ((key, list) in providers) {
                val saved = list.map { p -> p()?.also { check(canBeSaved(it)) { "$it cannot be saved using the current SaveableStateRegistry" } } }
                if (saved.size > 1 || saved[0] != null) map[key] = saved
            }
            return map
        }
    }

class SaveableStateHolderImpl(savedStates: Map<Any, Map<String, List<Any?>>> = emptyMap()) : saveable.MapHolder {
    @JvmField val savedStates: MutableMap<Any, Map<String, List<Any?>>> = savedStates.toMutableMap()
    @JvmField val registries: MutableMap<Any, SaveableStateRegistry> = mutableMapOf()

    override fun removeState(key: Any) {
        if (registries.remove(key) == null) savedStates.remove(key)
    }
}
