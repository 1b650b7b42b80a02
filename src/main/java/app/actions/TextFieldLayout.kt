package app.actions

import androidx.compose.runtime.Node
import d1.Element
import kotlin.math.roundToInt

/** heightInLines: a height between [minLines] and [maxLines] lines of [style] in dp at [density] (no minimum for 1 line, no maximum for unlimited). */
class LineLimits(@JvmField val minLines: Int, @JvmField val maxLines: Int, @JvmField val style: n2.n0_2, @JvmField val density: z2.c_2) : (Any?, Any?, Any?) -> Any? {
    override fun invoke(modifier: Any?, composer: Any?, changed: Any?): Any? {
        if (minLines == 1 && maxLines == Int.MAX_VALUE) return modifier
        val min = if (minLines == 1) Float.NaN else minLines * style.lineHeight / density.density
        val max = if (maxLines == Int.MAX_VALUE) Float.NaN else maxLines * style.lineHeight / density.density
        return androidx.compose.foundation.layout.c_2.c(modifier as d1.q_2, min, max)
    }
}

/** Kind 0, textFieldMinSize: at least the size of the default text (ten characters, one line) in [style]. */
class StyledDrawBlock(@JvmField val kind: Int, @JvmField val style: n2.n0_2) : (Any?, Any?, Any?) -> Any? {
    override fun invoke(modifier: Any?, composer: Any?, changed: Any?): Any? =
        (modifier as d1.q_2).i(Element("textFieldMinSize", listOf(10 * style.advance, style.lineHeight)))
}

/** The text field's scroll layout modifier along one axis: measuring scrolls the content to keep the cursor in view. */
abstract class ScrollLayoutModifier(
    @JvmField val position: OrientedFloat,
    @JvmField val cursorOffset: Int,
    @JvmField val transformed: s2.g0_2,
    @JvmField val layout: () -> Any?,
    private val orientation: r.p0_2,
) : d1.q_2 {
    /** Measures content [contentSize] long on the axis in at most [maxSize]; returns where the content is placed. */
    fun measure(contentSize: Int, maxSize: Int): Int {
        val size = minOf(contentSize, maxSize)
        val text = (layout() as TextLayoutProxy?)?.value?.b
        val offset = transformed.offsetMapping.h(cursorOffset)
        val vertical = orientation == r.p0_2.Vertical
        val start = if (text == null) 0f else if (vertical) text.f(text.d(offset)) else text.x(offset)
        val end = if (text == null) 0f else if (vertical) text.b(text.d(offset)) else start + CURSOR_THICKNESS
        position.update(orientation, start, end, size, contentSize)
        return -position.offsetState.g().roundToInt()
    }

    private companion object {
        const val CURSOR_THICKNESS = 2f
    }
}

class VerticalScrollModifier(position: OrientedFloat, cursorOffset: Int, transformed: s2.g0_2, layout: () -> Any?) :
    ScrollLayoutModifier(position, cursorOffset, transformed, layout, r.p0_2.Vertical)

class HorizontalScrollModifier(position: OrientedFloat, cursorOffset: Int, transformed: s2.g0_2, layout: () -> Any?) :
    ScrollLayoutModifier(position, cursorOffset, transformed, layout, r.p0_2.Horizontal)

/** The inner field's layout content: lays out the state's text, keeps the result and shows the field with its value. */
class FieldContent(
    @JvmField val manager: l0.v0_2,
    @JvmField val state: EditorState,
    @JvmField val enabled: Boolean,
    @JvmField val onTextLayout: (Any?) -> Any?,
    @JvmField val value: s2.a0_2,
    @JvmField val offsetMapping: s2.t_2,
    @JvmField val density: z2.c_2,
    @JvmField val maxLines: Int,
) : (Any?, Any?) -> Any? {
    override fun invoke(a: Any?, b: Any?): Any? {
        val composer = a as r0.p_2
        val changed = b as Int
        if (!composer.M(changed and 1, changed and 3 != 2)) {
            composer.P()
            return Unit
        }
        val holder = state.textHolder
        val layout = n2.k0_2(n2.o_2(holder.text.text, holder.style))
        state.layoutResult.value = TextLayoutProxy(layout)
        state.layoutStale = false
        onTextLayout.invoke(layout)
        if (maxLines == 1) state.minHeight.value = z2.f(layout.b.b(0) / density.density)
        composer.emit(Node("TextField", holder.text.text, value.a.text, { text: String ->
            state.onChangeHandler.invoke(s2.a0_2(n2.g_2(text), text.length.toLong() * 0x100000001L, null))
            Unit
        }.takeIf { enabled }))
        return Unit
    }
}
