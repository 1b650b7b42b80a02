// Stand-in: Compose's ColorProducer under an invented name
package theme

fun interface ColorHolder {
    fun value(): Long
}
