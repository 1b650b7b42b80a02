// Stand-in: Compose's LayoutCoordinates under the compiled name a2.t_2: attachment and position in the root
package a2

open class t_2(@JvmField var attached: Boolean, @JvmField var positionInRoot: Long) {
    /** isAttached */
    fun D() = attached
}
