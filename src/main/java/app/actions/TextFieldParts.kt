package app.actions

import android.view.textclassifier.TextClassifier
import kotlin.coroutines.Continuation

/** A selection handle: the cursor's, or one end of the selection. */
enum class Handle { Cursor, SelectionStart, SelectionEnd }

/** Which handles a text field shows. */
enum class HandleMode { None, Selection, Cursor }

/** The text a field lays out (its visual text) and the style it lays it out with. */
class TextHolder(@JvmField var text: n2.g_2, @JvmField var style: n2.n0_2)

/** The field's edit state: the value and the buffer that edits apply to. */
class EditSession(@JvmField val kind: Int, @JvmField val flag: Boolean) {
    @JvmField var value: s2.a0_2? = null
    @JvmField var buffer: s2.h_2? = null
}

/** A text layout with the coordinates of the inner field and of its decoration box. */
class TextLayoutProxy(@JvmField val value: n2.k0_2) {
    @JvmField var inner: a2.t_2? = null
    @JvmField var decoration: a2.t_2? = null

    /** Maps a packed offset in the decoration box to the inner field (unchanged without attached coordinates). */
    fun translate(offset: Long): Long {
        val inner = inner?.takeIf { it.D() } ?: return offset
        val decoration = decoration?.takeIf { it.D() } ?: return offset
        val from = androidx.compose.ui.geometry.Offset(decoration.positionInRoot)
        val to = androidx.compose.ui.geometry.Offset(inner.positionInRoot)
        val at = androidx.compose.ui.geometry.Offset(offset)
        return androidx.compose.ui.geometry.Offset.pack(at.x + from.x - to.x, at.y + from.y - to.y)
    }
}

/** Kind 1: the state's current layout result. */
class LayoutResultSupplier(@JvmField val kind: Int, @JvmField val state: EditorState) : () -> Any? {
    override fun invoke(): Any? = state.getLayoutResult()
}

object TextTransforms {
    /** filterWithValidation: the transformed text, failing when the mapping sends an offset outside it. */
    @JvmStatic fun transform(transformation: s2.i0_2, text: n2.g_2): s2.g0_2 {
        val transformed = transformation.filter(text)
        for (offset in 0..minOf(text.text.length, 100)) {
            val mapped = transformed.offsetMapping.h(offset)
            check(mapped in 0..transformed.text.text.length) {
                "OffsetMapping.originalToTransformed returned invalid mapping: $offset -> $mapped is not in range of transformed text [0, ${transformed.text.text.length}]"
            }
        }
        return transformed
    }
}

/** `classifier?.let { block(it) }` as a suspend lambda: null without a classifier. */
class ClassifierLambda(
    private val classifier: TextClassifier?,
    private val block: Function2<Any?, Any?, Any?>,
    completion: Continuation<*>?,
) : Function2<Any?, Any?, Any?> {
    override fun invoke(scope: Any?, cont: Any?): Any? = classifier?.let { block.invoke(it, cont) }
}
