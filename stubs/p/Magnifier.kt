// Stand-in: Compose foundation's MutatePriority and magnifier parts under compiled names
package p

enum class j0_2 { Default, UserInput, PreventUserInput }

class h0_2(@JvmField var w: Any?, @JvmField var B: u6.i_2?)

/** PlatformMagnifier: no widget is drawn; updateContent counts content refreshes. */
class t0_2 {
    @JvmField var updates = 0

    fun d() = updates++
}

class n_2(@JvmField val kind: Int) : Function1<Long, Any?> {
    override fun invoke(nanos: Long): Any? = Unit
}
