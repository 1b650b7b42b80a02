// Stand-in: a closeable without a checked exception, under an invented name
package resources

fun interface Closer {
    fun close()
}
