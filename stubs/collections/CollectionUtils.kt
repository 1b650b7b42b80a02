// Stand-in: kotlin.collections.addAll(MutableCollection, Iterable) under an invented name
package collections

object CollectionUtils {
    @JvmStatic fun <T> addAll(target: MutableCollection<in T>, elements: Iterable<T>): Boolean = target.addAll(elements)
}
