// Stand-in: the Compose runtime's Composer. It draws nothing: it records what a composition emits (texts, text fields, buttons, views and their actions), keeps remembered values between passes, and recomposes from a restart scope.
package androidx.compose.runtime

import android.view.View

interface Composer {
    companion object {
        val Empty: Any = object : Any() {
            override fun toString() = "Empty"
        }
    }
}

/** One thing a composition emitted; a run reads the screen from these and calls their actions. */
class Node(
    @JvmField val kind: String,
    @JvmField val text: String?,
    @JvmField val value: String? = null,
    @JvmField val onValueChange: ((String) -> Unit)? = null,
    @JvmField val onClick: (() -> Unit)? = null,
    @JvmField val view: View? = null,
    @JvmField val modifier: Any? = null,
) {
    override fun toString() = "$kind: $text" + (value?.let { " [$it]" } ?: "") + (view?.let { " ${it.javaClass.simpleName}" } ?: "")
}

open class ComposerImpl : Composer {
    @JvmField val nodes = ArrayList<Node>()
    /** Set by the runtime when unchanged content may be skipped. */
    @JvmField var skipping = false
    @JvmField var skipped = 0
    private val slots = ArrayList<Any?>()
    private var cursor = 0
    private var restartScope: ((Composer, Int) -> Any?)? = null

    fun shouldExecute(flags: Int, parametersChanged: Boolean) = parametersChanged || !skipping

    fun skipToGroupEnd() {
        skipped++
    }

    fun rememberedValue(): Any? {
        if (cursor == slots.size) slots.add(Composer.Empty)
        return slots[cursor++]
    }

    fun updateRememberedValue(value: Any?) {
        slots[cursor - 1] = value
    }

    fun changed(value: Any?): Boolean {
        if (rememberedValue() == value) return false
        updateRememberedValue(value)
        return true
    }

    fun emit(node: Node) {
        nodes.add(node)
    }

    /** The restart lambda that recomposes the current composable. */
    fun updateScope(block: (Composer, Int) -> Any?) {
        restartScope = block
    }

    /** Composes again through the restart scope: the screen is emitted anew, remembered values stay. */
    fun recompose() {
        nodes.clear()
        cursor = 0
        restartScope?.invoke(this, 1)
    }

    fun screen(): String = nodes.joinToString("\n")
}

/** The changed flags a restarted composable is called with; this runtime keeps no per-parameter state to fold in. */
fun updateChangedFlags(flags: Int): Int = flags
