// Stand-in: the map entry of ktor-utils' case-insensitive map views (io.ktor.util.Entry), absent from ktor 3.6.1
package io.ktor.util

class Entry<K, V>(override val key: K, value: V) : MutableMap.MutableEntry<K, V> {
    override var value: V = value
        private set

    override fun setValue(newValue: V): V = value.also { value = newValue }
    override fun equals(other: Any?) = other is Map.Entry<*, *> && other.key == key && other.value == value
    override fun hashCode() = key.hashCode() xor value.hashCode()
    override fun toString() = "$key=$value"
}
