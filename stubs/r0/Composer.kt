// Stand-in: Compose's ComposerImpl under the compiled name r0.p_2 (M shouldExecute, P skipToGroupEnd, h changed,
// J rememberedValue, d0 updateRememberedValue) and Composer.Empty as r0.l_2.a
package r0

import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl

open class p_2 : ComposerImpl() {
    fun M(flags: Int, parametersChanged: Boolean) = shouldExecute(flags, parametersChanged)
    fun P() = skipToGroupEnd()
    fun h(value: Any?) = changed(value)
    fun J() = rememberedValue()
    fun d0(value: Any?) = updateRememberedValue(value)
}

class l_2 {
    companion object {
        @JvmField val a: Any = Composer.Empty
    }
}
