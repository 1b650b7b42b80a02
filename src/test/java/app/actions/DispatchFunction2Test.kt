/*
 * Robolectric tests for DispatchFunction2, chosen by one or two integers, whose invoke takes two
 * values. The cases cover composable labels and main content, savers that turn scroll positions,
 * state holders, annotated strings and text-style values into lists and primitives, intrinsic
 * sizes of layout nodes, and returning the second argument.
 */
package app.actions

import androidx.compose.runtime.saveable.SaveableStateHolderImpl
import androidx.compose.runtime.saveable.SaveableStateRegistry
import androidx.compose.runtime.saveable.SaverScope
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shadow
import androidx.compose.ui.node.LayoutNode
import androidx.compose.ui.text.*
import androidx.compose.ui.text.AnnotationType.*
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.intl.Locale
import androidx.compose.ui.text.intl.LocaleList
import androidx.compose.ui.text.style.*
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.TextUnitType.*
import app.webview.AuthScreens
import java.lang.ref.WeakReference
import org.junit.Assert.*
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class DispatchFunction2Test {
    @Test
    fun j80_j81_labelsShowUnlessSkipped() {
        val composer = r0.p_2()
        DispatchFunction2(3, 0).invoke(composer, 0)
        composer.skipping = true
        DispatchFunction2(4, 0).invoke(composer, 3)
        DispatchFunction2(3, 0).invoke(composer, 6)
        DispatchFunction2(4, 0).invoke(composer, 2)
        assertEquals(listOf("Username", "Password"), composer.nodes.map { it.text })
        assertEquals(2, composer.skipped)
    }

    @Test
    fun j82_restartRecomposesMainContent() {
        AuthScreens.mContext = WeakReference(RuntimeEnvironment.getApplication())
        val composer = r0.p_2()
        DispatchFunction2(0).invoke(composer, 0)
        composer.recompose()
        assertEquals(listOf("view", "button"), composer.nodes.map { it.kind })
        assertEquals("Reload", composer.nodes[1].text)
    }

    /**
     * A horizontal position 7f is saved as [7f, false]. A position restored by kind 8 from [2f,
     * true] saves back to the same list.
     */
    @Test fun j77_j63_savesAndRestoresScrollPosition() {
        val save = DispatchFunction2(0, 0)
        assertEquals(listOf(listOf(7f, false), listOf(2f, true)),
            listOf(save(null, OrientedFloat(r.p0_2.Horizontal, 7f)), save(null, DispatchFunction1(8)(listOf(2f, true)))))
    }

    private val runtimeScope = SaverScope { true }
    private fun runtimeSave(kind: Int, value: Any?) = DispatchFunction2(kind, 0).invoke(runtimeScope, value)

    /**
     * Registry values replace the old saved map for "a", including the null from the second
     * provider. The empty registry "b" is dropped, and "c", which has no registry, keeps its saved
     * state. Once every registry is empty the result is null.
     */
    @Test fun j78_savesRegistriesDroppingEmptyOnesNullWhenNone() {
        val holder = SaveableStateHolderImpl(mapOf("a" to mapOf("old" to listOf(1)), "b" to mapOf("x" to listOf(2)), "c" to mapOf("y" to listOf(3))))
        holder.registries["a"] = SaveableStateRegistry(null) { true }.apply { registerProvider("n") { 5 }; registerProvider("n") { null } }
        holder.registries["b"] = SaveableStateRegistry(null) { true }
        assertEquals(mapOf("a" to mapOf("n" to listOf(5, null)), "c" to mapOf("y" to listOf(3))), runtimeSave(1, holder))
        holder.registries["c"] = SaveableStateRegistry(null) { true }
        holder.registries["a"] = holder.registries["c"]!!
        assertNull(runtimeSave(1, holder))
    }

    /**
     * Each range is saved as [type, saved item, start, end, tag], with "" when there is no tag.
     * Text with no ranges gives ["x", false]. Restoring and saving again gives the same lists.
     * Kind 26 rejects a plain Range, and kind 30 rejects a StringAnnotation by cast.
     */
    @Test fun j88_j95_j103_j104_j105_j106_savesAnnotatedStringAsNestedLists() {
        val bold = SpanStyle(fontWeight = FontWeight(700))
        val boldSaved = listOf(false, false, 700, false, false, false, false, false)
        val ranges = listOf<AnnotatedString.Range<out Any>>(
            AnnotatedString.Range(ParagraphStyle(TextUnit(2f, Em)), 0, 5), AnnotatedString.Range(bold, 0, 2, "b"),
            AnnotatedString.Range(UrlAnnotation("u"), 1, 2), AnnotatedString.Range(LinkAnnotation.Url("l"), 2, 3),
            AnnotatedString.Range(LinkAnnotation.Clickable("t", TextLinkStyles(pressedStyle = bold)), 3, 4),
            AnnotatedString.Range(StringAnnotation("s"), 4, 5, "tag"), AnnotatedString.Range(VerbatimTtsAnnotation("v"), 0, 1))
        val saved = runtimeSave(11, AnnotatedString("hello", ranges)) as List<*>
        assertEquals(listOf("hello", listOf(
            listOf(Paragraph, listOf(listOf(2f, Em), false, false), 0, 5, ""), listOf(Span, boldSaved, 0, 2, "b"),
            listOf(Url, "u", 1, 2, ""), listOf(Link, listOf("l", false), 2, 3, ""),
            listOf(Clickable, listOf("t", listOf(false, false, false, boldSaved)), 3, 4, ""),
            listOf(AnnotationType.String, "s", 4, 5, "tag"), listOf(VerbatimTts, "v", 0, 1, ""))), saved)
        assertEquals(listOf("x", false), runtimeSave(11, AnnotatedString("x", emptyList())))
        assertEquals(saved, runtimeSave(11, AnnotatedString("hello", AnnotationRangeListSaver.restore(saved[1]!!) as List<AnnotatedString.Range<out Any>>)))
        assertThrows(UnsupportedOperationException::class.java) { runtimeSave(26, AnnotatedString.Range(1, 0, 1)) }
        assertThrows(ClassCastException::class.java) { runtimeSave(30, StringAnnotation("s")) }
    }

    /**
     * Unspecified colours, offsets and text units are saved as false. Each assertion is labelled
     * with its kind so a failure names the case.
     */
    @Test fun j89_to_j102_savesStyleValues() {
        val en = Locale(java.util.Locale.forLanguageTag("en-US"))
        val cases = listOf(
            Triple(12, TextDecoration(3), 3), Triple(13, TextGeometricTransform(2f, 0.5f), listOf(2f, 0.5f)),
            Triple(14, TextIndent(TextUnit(1f, Sp), TextUnit.Unspecified), listOf(listOf(1f, Sp), false)),
            Triple(15, FontWeight(400), 400), Triple(17, BaselineShift(0.5f), 0.5f),
            Triple(16, LinkAnnotation.Url("u", TextLinkStyles(SpanStyle(Color(9L)))), listOf("u", listOf(listOf(9L, false, false, false, false, false, false, false), false, false, false))),
            Triple(19, TextRange(2, 5), listOf(2, 5)),
            Triple(20, Shadow(Color(7L), Offset(1f, 2f), 3f), listOf(7L, listOf(1f, 2f), 3f)),
            Triple(20, Shadow(Color.Unspecified, Offset.Unspecified, 0f), listOf(false, false, 0f)),
            Triple(21, TextUnit(1f, Sp), listOf(1f, Sp)), Triple(21, TextUnit.Unspecified, false),
            Triple(22, Offset(1f, 2f), listOf(1f, 2f)), Triple(22, Offset.Unspecified, false),
            Triple(23, LocaleList(listOf(en, Locale(java.util.Locale.GERMAN))), listOf("en-US", "de")), Triple(24, en, "en-US"),
            Triple(25, LineHeightStyle(LineHeightStyle.Alignment.Center, LineHeightStyle.Trim.Both, LineHeightStyle.Mode.Fixed),
                listOf(LineHeightStyle.Alignment.Center, LineHeightStyle.Trim.Both, LineHeightStyle.Mode.Fixed)))
        for ((kind, value, expected) in cases) assertEquals("kind $kind", expected, runtimeSave(kind, value))
    }

    /**
     * Each intrinsic is the largest value among the node and its children. For kinds 7-10 that is
     * max(5, 8, 1) = 8, max(6, 2, 9) = 9, max(50, 40, 45) = 50 and max(60, 70, 10) = 70.
     */
    @Test fun j84_j87_intrinsicsWidenToChildren() {
        val node = LayoutNode(5, 6, 50, 60, LayoutNode(8, 2, 40, 70), LayoutNode(1, 9, 45, 10))
        assertEquals(listOf(8, 9, 50, 70), (7..10).map { DispatchFunction2(it, 0).invoke(node, 100) })
    }

    /**
     * Kind 2 returns its second argument itself, including null.
     */
    @Test fun j79_returnsSecond() = listOf(listOf(2), null).forEach { assertSame(it, DispatchFunction2(2, 0)(1, it)) }
}
