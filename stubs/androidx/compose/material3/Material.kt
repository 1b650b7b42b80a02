// Stand-in: Material3 composables in compiled form (explicit composer and flags); each records its node in the composer
package androidx.compose.material3

import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.Node
import androidx.compose.ui.Modifier

fun Text(
    text: String, modifier: Modifier?, color: Long, fontSize: Long, letterSpacing: Long, lineHeight: Long, overflow: Int,
    softWrap: Boolean, maxLines: Int, minLines: Int, style: Any?, composer: Composer, changed: Int, default: Int,
) {
    (composer as ComposerImpl).emit(Node("text", text))
}

/** Composes [content] apart and returns the text it emitted (a field's label, a button's caption). */
private fun textOf(composer: ComposerImpl, content: Function2<Composer, Int, Any?>?): String? {
    if (content == null) return null
    val start = composer.nodes.size
    content.invoke(composer, 0)
    val emitted = composer.nodes.subList(start, composer.nodes.size)
    return emitted.joinToString(" ") { it.text ?: "" }.also { emitted.clear() }
}

fun TextField(value: String, onValueChange: (String) -> Unit, label: Function2<Composer, Int, Any?>?, composer: Composer, changed: Int) {
    val c = composer as ComposerImpl
    c.emit(Node("field", textOf(c, label), value, onValueChange))
}

fun Button(onClick: () -> Unit, composer: Composer, changed: Int, content: Function2<Composer, Int, Any?>) {
    val c = composer as ComposerImpl
    c.emit(Node("button", textOf(c, content), onClick = onClick))
}
