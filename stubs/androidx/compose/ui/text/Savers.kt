// Stand-in: Compose text's savers and save(); each save side is the matching DispatchFunction2 kind
@file:Suppress("UNCHECKED_CAST")

package androidx.compose.ui.text

import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.SaverScope
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shadow
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.intl.Locale
import androidx.compose.ui.text.intl.LocaleList
import androidx.compose.ui.text.style.BaselineShift
import androidx.compose.ui.text.style.LineHeightStyle
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextGeometricTransform
import androidx.compose.ui.text.style.TextIndent
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.TextUnitType
import app.actions.DispatchFunction2

/** The saved form of [value], false for null. */
fun <T : Saver<Original, Saveable>, Original, Saveable : Any> save(value: Original?, saver: T, scope: SaverScope): Any =
    value?.let { with(saver) { scope.save(it) } } ?: false

/** The restored value, null for a saved null (false). */
private fun <O> load(value: Any?, saver: Saver<O, Any>): O? = if (value == null || value == false) null else saver.restore(value)

private fun <T> saver(kind: Int, restore: (Any) -> T?): Saver<T, Any> = Saver({ DispatchFunction2(kind, 0).invoke(this, it) }, restore)

private fun List<*>.floats(): List<Float> = map { it as Float }

val ColorSaver: Saver<Color, Any> = Saver({ if (it == Color.Unspecified) false else it.value }, { if (it == false) Color.Unspecified else Color(it as Long) })
val TextUnitSaver = saver(21) { if (it == false) TextUnit.Unspecified else (it as List<*>).let { l -> TextUnit(l[0] as Float, l[1] as TextUnitType) } }
val OffsetSaver = saver(22) { if (it == false) Offset.Unspecified else (it as List<*>).floats().let { Offset(it[0], it[1]) } }
val LocaleSaver = saver(24) { Locale(java.util.Locale.forLanguageTag(it as String)) }
private val DecorationSaver = saver(12) { TextDecoration(it as Int) }
private val TransformSaver = saver(13) { (it as List<*>).floats().let { TextGeometricTransform(it[0], it[1]) } }
private val IndentSaver = saver(14) { (it as List<*>).let { l -> TextIndent(TextUnitSaver.restore(l[0]!!)!!, TextUnitSaver.restore(l[1]!!)!!) } }
private val WeightSaver = saver(15) { FontWeight(it as Int) }
private val ShiftSaver = saver(17) { BaselineShift(it as Float) }
private val ShadowSaver = saver(20) { (it as List<*>).let { l -> Shadow(ColorSaver.restore(l[0]!!)!!, OffsetSaver.restore(l[1]!!)!!, l[2] as Float) } }
private val LocaleListSaver = saver(23) { LocaleList((it as List<*>).map { l -> LocaleSaver.restore(l!!)!! }) }
private val LineHeightStyleSaver = saver(25) { (it as List<*>).let { l -> LineHeightStyle(l[0] as LineHeightStyle.Alignment, l[1] as LineHeightStyle.Trim, l[2] as LineHeightStyle.Mode) } }

/**
 * Compose's SpanStyleSaver also saves fontStyle, fontSynthesis, fontFamily, fontFeatureSettings,
 * letterSpacing and background, so its list is longer. This stub saves only these eight fields, in
 * this order, and its restore reads them back by index 0 to 7.
 */
val SpanStyleSaver: Saver<SpanStyle, Any> = Saver({
    arrayListOf(save(it.color, ColorSaver, this), save(it.fontSize, TextUnitSaver, this), save(it.fontWeight, WeightSaver, this),
        save(it.baselineShift, ShiftSaver, this), save(it.textGeometricTransform, TransformSaver, this),
        save(it.localeList, LocaleListSaver, this), save(it.textDecoration, DecorationSaver, this), save(it.shadow, ShadowSaver, this))
}, {
    (it as List<*>).let { l ->
        SpanStyle(ColorSaver.restore(l[0]!!)!!, TextUnitSaver.restore(l[1]!!)!!, load(l[2], WeightSaver), load(l[3], ShiftSaver),
            load(l[4], TransformSaver), load(l[5], LocaleListSaver), load(l[6], DecorationSaver), load(l[7], ShadowSaver))
    }
})
val ParagraphStyleSaver: Saver<ParagraphStyle, Any> = Saver({
    arrayListOf(save(it.lineHeight, TextUnitSaver, this), save(it.textIndent, IndentSaver, this), save(it.lineHeightStyle, LineHeightStyleSaver, this))
}, { (it as List<*>).let { l -> ParagraphStyle(TextUnitSaver.restore(l[0]!!)!!, load(l[1], IndentSaver), load(l[2], LineHeightStyleSaver)) } })
val TextLinkStylesSaver: Saver<TextLinkStyles, Any> = Saver({ s ->
    listOf(s.style, s.focusedStyle, s.hoveredStyle, s.pressedStyle).map { save(it, SpanStyleSaver, this) }
}, { (it as List<*>).map { s -> load(s, SpanStyleSaver) }.let { s -> TextLinkStyles(s[0], s[1], s[2], s[3]) } })
val LinkSaver = saver(16) { (it as List<*>).let { l -> LinkAnnotation.Url(l[0] as String, load(l[1], TextLinkStylesSaver)) } }
val ClickableSaver = saver(27) { (it as List<*>).let { l -> LinkAnnotation.Clickable(l[0] as String, load(l[1], TextLinkStylesSaver)) } }
val VerbatimTtsAnnotationSaver = saver(28) { VerbatimTtsAnnotation(it as String) }
val UrlAnnotationSaver = saver(29) { UrlAnnotation(it as String) }
val AnnotationRangeSaver: Saver<AnnotatedString.Range<*>, Any> = saver(26) {
    val l = it as List<*>
    val v = l[1]
    val item: Any? = when (l[0] as AnnotationType) {
        AnnotationType.Paragraph -> load(v, ParagraphStyleSaver)
        AnnotationType.Span -> load(v, SpanStyleSaver)
        AnnotationType.VerbatimTts -> load(v, VerbatimTtsAnnotationSaver)
        AnnotationType.Url -> load(v, UrlAnnotationSaver)
        AnnotationType.Link -> load(v, LinkSaver)
        AnnotationType.Clickable -> load(v, ClickableSaver)
        AnnotationType.String -> StringAnnotation(v as String)
    }
    AnnotatedString.Range(item!!, l[2] as Int, l[3] as Int, l[4] as String)
}
val AnnotationRangeListSaver: Saver<List<AnnotatedString.Range<*>>, Any> = saver(18) { (it as List<*>).map { r -> AnnotationRangeSaver.restore(r!!)!! } }
