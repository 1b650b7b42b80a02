// Stand-in: Compose's SemanticsPropertyReceiver under an invented name: a node's key -> value map
package semantics

class PropertyReceiver {
    @JvmField val properties = LinkedHashMap<Any, Any?>()

    fun set(key: Any, value: Any?) {
        properties[key] = value
    }
}
