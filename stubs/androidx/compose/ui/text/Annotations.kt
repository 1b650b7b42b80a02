// Stand-in: Compose text's annotation and style values (AnnotationType, LinkAnnotation, ParagraphStyle, SpanStyle, TextLinkStyles, ...)
package androidx.compose.ui.text

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shadow
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.intl.LocaleList
import androidx.compose.ui.text.style.BaselineShift
import androidx.compose.ui.text.style.LineHeightStyle
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextGeometricTransform
import androidx.compose.ui.text.style.TextIndent
import androidx.compose.ui.unit.TextUnit

enum class AnnotationType { Paragraph, Span, VerbatimTts, Url, Link, Clickable, String }

/**
 * Compose's LinkAnnotation kinds also hold a linkInteractionListener; this stub has none.
 */
abstract class LinkAnnotation {
    abstract val styles: TextLinkStyles?

    data class Url(val url: String, override val styles: TextLinkStyles? = null) : LinkAnnotation()
    data class Clickable(val tag: String, override val styles: TextLinkStyles? = null) : LinkAnnotation()
}

data class TextLinkStyles(
    val style: SpanStyle? = null, val focusedStyle: SpanStyle? = null,
    val hoveredStyle: SpanStyle? = null, val pressedStyle: SpanStyle? = null,
)

/**
 * Compose's ParagraphStyle and SpanStyle have many more fields, font family among them; here only
 * these.
 */
data class ParagraphStyle(
    val lineHeight: TextUnit = TextUnit.Unspecified, val textIndent: TextIndent? = null,
    val lineHeightStyle: LineHeightStyle? = null,
)

data class SpanStyle(
    val color: Color = Color.Unspecified, val fontSize: TextUnit = TextUnit.Unspecified,
    val fontWeight: FontWeight? = null, val baselineShift: BaselineShift? = null,
    val textGeometricTransform: TextGeometricTransform? = null, val localeList: LocaleList? = null,
    val textDecoration: TextDecoration? = null, val shadow: Shadow? = null,
)

data class StringAnnotation(val value: String)

data class UrlAnnotation(val url: String)

data class VerbatimTtsAnnotation(val verbatim: String)
