/*
 * Runs one of many two-argument actions, picked by kind. Most branches are save functions that
 * flatten Compose text values (annotated strings, annotation ranges, styles, units, offsets,
 * locales) into lists and primitives. For nested values they delegate to the matching Saver
 * through the SaverScope passed as the first argument. Other branches save scroll position and
 * state-holder contents in the shapes DispatchFunction1 kinds 8 and 9 read back. The rest compute
 * a layout node's intrinsic sizes, emit two label composables or the main content under a
 * ComposerImpl, and handle an update dialog's button press.
 */
package app.actions

import android.content.DialogInterface
import android.util.Log
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.text.TextFieldScrollerPosition
import androidx.compose.material3.Text
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.saveable.SaveableStateHolderImpl
import androidx.compose.runtime.saveable.SaveableStateRegistry
import androidx.compose.runtime.saveable.SaverScope
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Shadow
import androidx.compose.ui.node.LayoutNode
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.AnnotationRangeListSaver
import androidx.compose.ui.text.AnnotationRangeSaver
import androidx.compose.ui.text.AnnotationType
import androidx.compose.ui.text.ClickableSaver
import androidx.compose.ui.text.ColorSaver
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.LinkSaver
import androidx.compose.ui.text.LocaleSaver
import androidx.compose.ui.text.OffsetSaver
import androidx.compose.ui.text.ParagraphStyle
import androidx.compose.ui.text.ParagraphStyleSaver
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.SpanStyleSaver
import androidx.compose.ui.text.StringAnnotation
import androidx.compose.ui.text.TextLinkStylesSaver
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.TextUnitSaver
import androidx.compose.ui.text.UrlAnnotation
import androidx.compose.ui.text.UrlAnnotationSaver
import androidx.compose.ui.text.VerbatimTtsAnnotation
import androidx.compose.ui.text.VerbatimTtsAnnotationSaver
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.intl.Locale
import androidx.compose.ui.text.intl.LocaleList
import androidx.compose.ui.text.save
import androidx.compose.ui.text.style.BaselineShift
import androidx.compose.ui.text.style.LineHeightStyle
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextGeometricTransform
import androidx.compose.ui.text.style.TextIndent
import androidx.compose.ui.unit.TextUnit
import app.ui.MainContent
import app.ui.getLogTag
import app.update.UpdateChecker
import app.webview.AuthScreens
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class DispatchFunction2(val kind: Int, marker: Byte) : Function2<Any?, Any?, Any?> {

    /**
     * The value being processed arrives in p2. p1 is the SaverScope for the save branches, the
     * composer in 3 to 5 and the layout node in 7 to 10.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        var u4: Any? = null;

        when (kind) {
            // Saves a scroll position as [offset, isVertical], the order DispatchFunction1 kind 8
            // expects.
            0 -> {
                var position = p2 as TextFieldScrollerPosition;

                u4 = listOf(position.offset, position.orientation === Orientation.Vertical);
            }

            // Asks each registry to save and merges the result into the holder's own savedStates
            // map. An empty save removes that key so stale state is dropped, and a non-empty one
            // overwrites it. Returns null rather than an empty map when nothing is left.
            1 -> {
                val holder = p2 as SaveableStateHolderImpl;
                val savedStates = holder.savedStates;

                holder.registries.forEach { key, registry ->
                    val savedData = (registry as SaveableStateRegistry).performSave()
                    if (savedData.isEmpty()) {
                        savedStates.remove(key)
                    } else {
                        savedStates[key] = savedData
                    }
                }
                u4 = if (savedStates.isNotEmpty()) savedStates else null
            }

            // Identity: returns the second argument unchanged.
            2 -> {
                u4 = p2
            }

            // Cases 3 and 4 are composable bodies. The low two bits of changed decide, through
            // shouldExecute, whether the Text is emitted. When it is skipped, skipToGroupEnd must
            // still run so the composer stays aligned with its recorded groups.
            3 -> {
                val composer = p1 as ComposerImpl
                var changed = p2 as Int

                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    Text("Username", null, 0L, 0L, 0L, 0L, 0, false, 0, 0, null, composer, 6, 262142);
                } else {
                    composer.skipToGroupEnd();
                }
                u4 = Unit
            }

            4 -> {
                val composer = p1 as ComposerImpl
                var changed = p2 as Int

                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    Text("Password", null, 0L, 0L, 0L, 0L, 0, false, 0, 0, null, composer, 6, 262142);
                } else {
                    composer.skipToGroupEnd();
                }
                u4 = Unit
            }

            // Ignores p2 and passes updateChangedFlags(1) as the changed flags for MainContent.
            5 -> {
                val composer = p1 as ComposerImpl

                MainContent(composer, updateChangedFlags(1));
                u4 = Unit
            }

            // Only the positive button with a non-empty UpdateChecker.updateUrl launches
            // UpdateCoroutine on Dispatchers.Default. Every press cancels the dialog afterwards,
            // and because launch returns at once, the cancel does not wait for the coroutine.
            6 -> {
                var whichButton = p2 as Int

                if (whichButton == DialogInterface.BUTTON_POSITIVE) {
                    val updateUrl = UpdateChecker.updateUrl;

                    if (updateUrl != null && updateUrl.length != 0) {
                        Log.d(getLogTag(), "startDownloadApk: " + updateUrl);
                        CoroutineScope(Dispatchers.Default).launch(
                            block = UpdateCoroutine(2, null, 2) as suspend CoroutineScope.() -> Unit,
                        );

                    }
                }
                AuthScreens.dialog.cancel();

                u4 = Unit;
            }

            // Cases 7 to 10 pass p2 to the node as the size in the other dimension. For example,
            // kind 7 asks for the minimum width at height p2.
            7 -> {
                u4 = (p1 as LayoutNode).minIntrinsicWidth(p2 as Int)
            }

            8 -> {
                u4 = (p1 as LayoutNode).minIntrinsicHeight(p2 as Int)
            }

            9 -> {
                u4 = (p1 as LayoutNode).maxIntrinsicWidth(p2 as Int)
            }

            10 -> {
                u4 = (p1 as LayoutNode).maxIntrinsicHeight(p2 as Int)
            }

            // Saves an annotated string as [text, annotations], with the annotation list handled
            // by AnnotationRangeListSaver.
            11 -> {
                val scope = p1 as SaverScope;

                var text = p2 as AnnotatedString;

                u4 = arrayListOf(text.text, save(text.annotations, AnnotationRangeListSaver, scope));
            }

            // All decorations are stored as one Int bit mask, so a combined decoration saves as a
            // single value.
            12 -> {
                var it = p2 as TextDecoration;

                u4 = it.mask;
            }

            // Saves [scaleX, skewX] in that order.
            13 -> {
                var transform = p2 as TextGeometricTransform;

                u4 = arrayListOf(transform.scaleX, transform.skewX);
            }

            // Both indents go through TextUnitSaver, so either one may be unspecified.
            14 -> {
                val scope = p1 as SaverScope;

                var it = p2 as TextIndent;

                var firstLine = save(it.firstLine, TextUnitSaver, scope);
                var restLine = it.restLine;

                u4 = arrayListOf(firstLine, save(restLine, TextUnitSaver, scope));
            }

            15 -> {
                var it = p2 as FontWeight;

                u4 = it.weight;
            }

            // Saves [url, styles], with the styles handled by TextLinkStylesSaver.
            16 -> {
                val scope = p1 as SaverScope;

                var it = p2 as LinkAnnotation.Url;

                u4 = arrayListOf(it.url, save(it.styles, TextLinkStylesSaver, scope));
            }

            17 -> {
                var it = p2 as BaselineShift;

                u4 = it.multiplier;
            }

            // Saves each range in order with AnnotationRangeSaver, so an empty list saves as an
            // empty list.
            18 -> {
                val scope = p1 as SaverScope;

                var ranges = p2 as List<*>;
                val saved = ArrayList<Any?>(ranges.size);
                for (index in ranges.indices) {
                    saved.add(save(ranges[index] as AnnotatedString.Range<*>, AnnotationRangeSaver, scope));
                }
                u4 = saved;
            }

            // Saves [start, end] as plain Ints.
            19 -> {
                var range = p2 as TextRange;

                u4 = arrayListOf(range.start, range.end);
            }

            // Saves [color, offset, blurRadius]. Color and offset go through their savers, while
            // the blur radius stays a plain Float.
            20 -> {
                val scope = p1 as SaverScope;

                var shadow = p2 as Shadow;

                var color = save(shadow.color, ColorSaver, scope);

                u4 = arrayListOf(color, save(shadow.offset, OffsetSaver, scope), shadow.blurRadius);
            }

            // An unspecified unit saves as false instead of a list, so it cannot be confused with
            // a saved [value, type].
            21 -> {
                var textUnit = p2 as TextUnit
                u4 = if (textUnit == TextUnit.Unspecified) {
                    false
                } else {
                    arrayListOf(
                        textUnit.value,
                        textUnit.type
                    )
                }
            }

            // Same scheme for Offset: Unspecified becomes false, and any other offset becomes [x,
            // y].
            22 -> {
                var offset = p2 as Offset;
                u4 = if (offset == Offset.Unspecified) {
                    false
                } else {
                    arrayListOf(
                        offset.x,
                        offset.y
                    );
                }
            }

            // Saves each locale with LocaleSaver, keeping the list order.
            23 -> {
                val scope = p1 as SaverScope;

                var localeList = (p2 as LocaleList).localeList;
                val a = ArrayList<Any?>(localeList.size);

                for (index in localeList.indices) {
                    a.add(save(localeList[index], LocaleSaver, scope));
                }
                u4 = a;
            }

            // Saves a locale as its language tag, such as en-US.
            24 -> {
                var locale = p2 as Locale;

                u4 = locale.platformLocale.toLanguageTag();
            }

            // Saves [alignment, trim, mode] in that order.
            25 -> {
                var style = p2 as LineHeightStyle;

                u4 = arrayListOf(style.alignment, style.trim, style.mode);
            }

            // Saves any range as [type, item, start, end, tag]. The type comes first so a restore
            // can choose the saver for item. A StringAnnotation stores its raw value, since it is
            // already a String. Any other item type throws UnsupportedOperationException.
            26 -> {
                val scope = p1 as SaverScope;

                var range = p2 as AnnotatedString.Range<*>;
                val item = range.item
                val marker = when (item) {
                    is ParagraphStyle -> AnnotationType.Paragraph
                    is SpanStyle -> AnnotationType.Span
                    is VerbatimTtsAnnotation -> AnnotationType.VerbatimTts
                    is UrlAnnotation -> AnnotationType.Url
                    is LinkAnnotation.Url -> AnnotationType.Link
                    is LinkAnnotation.Clickable -> AnnotationType.Clickable
                    is StringAnnotation -> AnnotationType.String
                    else -> throw UnsupportedOperationException()
                }
                val savedItem: Any?;

                when (marker) {
                    AnnotationType.Paragraph -> {
                        savedItem = save(item as ParagraphStyle, ParagraphStyleSaver, scope);
                    }

                    AnnotationType.Span -> {
                        savedItem = save(item as SpanStyle, SpanStyleSaver, scope);
                    }

                    AnnotationType.VerbatimTts -> {
                        savedItem = save(item as VerbatimTtsAnnotation, VerbatimTtsAnnotationSaver, scope);
                    }

                    AnnotationType.Url -> {
                        savedItem = save(item as UrlAnnotation, UrlAnnotationSaver, scope);
                    }

                    AnnotationType.Link -> {
                        savedItem = save(item as LinkAnnotation.Url, LinkSaver, scope)
                    }

                    AnnotationType.Clickable -> {
                        savedItem = save(item as LinkAnnotation.Clickable, ClickableSaver, scope);
                    }

                    AnnotationType.String -> {
                        savedItem = (item as StringAnnotation).value;
                    }
                }

                u4 = arrayListOf(marker, savedItem, range.start, range.end, range.tag);
            }

            // Saves [tag, styles], with the styles handled by TextLinkStylesSaver.
            27 -> {
                val scope = p1 as SaverScope;

                var clickable = p2 as LinkAnnotation.Clickable;

                u4 = arrayListOf(clickable.tag, save(clickable.styles, TextLinkStylesSaver, scope));
            }

            // Saves only the verbatim String.
            28 -> {
                var annotation = p2 as VerbatimTtsAnnotation;

                u4 = annotation.verbatim;
            }

            else -> {
                // Every kind not listed above, 29 or higher included, lands here and expects a
                // UrlAnnotation. Any other argument throws ClassCastException.
                var annotation = p2 as UrlAnnotation;

                u4 = annotation.url;
            }
        }

        return u4;
    }

    // Always selects the composable restart case (5), whatever is passed.
    constructor(unused: Int) : this(5, 0.toByte());
}
