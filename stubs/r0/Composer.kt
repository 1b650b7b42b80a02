// Stand-in: Compose's ComposerImpl under the compiled name r0.p_2 (M shouldExecute, P skipToGroupEnd, h changed, J rememberedValue, d0 updateRememberedValue; c slot table, C source markers on, C() parentStackTrace) and Composer.Empty as r0.l_2.a
package r0

import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl

open class p_2 : ComposerImpl() {
    fun M(flags: Int, parametersChanged: Boolean) = shouldExecute(flags, parametersChanged)
    fun P() = skipToGroupEnd()
    fun h(value: Any?) = changed(value)
    fun J() = rememberedValue()
    fun d0(value: Any?) = updateRememberedValue(value)

    @JvmField var c = w1_2()
    @JvmField var C = false
    /** The composer of the parent composition (a subcomposition's) and the group there that holds this one. */
    @JvmField var parent: p_2? = null
    @JvmField var parentGroup = 0

    /** parentStackTrace: the frames of the group holding this composition, up through every parent. */
    fun C(): List<Any?> {
        val p = parent ?: return emptyList()
        val reader = p.c.c()
        try {
            return a.a_2.g0(reader, parentGroup, null) + p.C()
        } finally {
            reader.c()
        }
    }
}

class l_2 {
    companion object {
        @JvmField val a: Any = Composer.Empty
    }
}
