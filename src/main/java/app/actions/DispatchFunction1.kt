/*
 * Runs one of many unrelated single-argument actions, picked by the integer kind given at
 * construction. The actions include building text-field deletion commands from a prepared
 * selection, restoring a scroll position, saveable state or Offset from saved form, converting
 * header keys between case-insensitive and plain form, adding pipeline interceptors to an HTTP
 * client, querying text-processing activities and notifying snapshot write observers. Each branch
 * casts the argument to the type it expects, so a mismatched argument throws ClassCastException
 * rather than giving null. Several kinds ignore the argument and only return Unit or false. The
 * file-level suppression lets the branches use members that Compose and Ktor mark internal, such
 * as TextFieldPreparedSelection and the snapshot lock.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.actions

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import androidx.compose.animation.core.AnimationVector2D
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.text.TextFieldScrollerPosition
import androidx.compose.foundation.text.findFollowingBreak
import androidx.compose.foundation.text.getEmojiCompatIfLoaded
import androidx.compose.foundation.text.selection.TextFieldPreparedSelection
import androidx.compose.foundation.text.selection.UnspecifiedAnimationVector2D
import androidx.compose.runtime.saveable.SaveableStateHolderImpl
import androidx.compose.runtime.snapshots.globalWriteObservers
import androidx.compose.runtime.snapshots.lock
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.isSpecified
import androidx.compose.ui.text.input.DeleteSurroundingTextCommand
import app.http.plugins.TransformerInterceptor
import app.http.transformers.ResponseTransformInterceptor
import io.ktor.client.HttpClient
import io.ktor.client.request.HttpRequestPipeline
import io.ktor.client.statement.HttpResponsePipeline
import io.ktor.util.CaseInsensitiveString
import io.ktor.util.Entry
import io.ktor.util.caseInsensitive
import io.ktor.utils.io.core.remaining
import io.ktor.utils.io.core.writePacket
import kotlinx.io.Buffer

/**
 * kind is read on every call and never changes, so each instance always runs the same branch.
 */
class DispatchFunction1(val kind: Int) : (Any?) -> Any? {

    override fun invoke(p1: Any?): Any? {
        var result: Any? = null;

        when (kind) {
            0 -> {
                result = Unit
            }

            1 -> {
                result = Unit;
            }

            // Builds a backspace command that deletes one grapheme, or a whole emoji, before the
            // cursor. For text "ab" with end 2, precedingBreak is 1, which gives
            // DeleteSurroundingTextCommand(1, 0). When the cursor is at 0 there is nothing to
            // delete, so the result is null.
            2 -> {
                val prepared = p1 as TextFieldPreparedSelection;
                val text = prepared.text;
                val end = prepared.selection.end;
                // Start of the grapheme before the cursor, emoji-aware when EmojiCompat is loaded.
                val precedingBreak = if (end > 0) {
                    // getEmojiStart gives -1 when index end - 1 is not inside an emoji. The
                    // fallback then steps back one code point, so a surrogate pair is deleted as a
                    // unit.
                    val emojiStart = getEmojiCompatIfLoaded()?.getEmojiStart(text, end - 1) ?: -1;
                    if (emojiStart >= 0) emojiStart else Character.offsetByCodePoints(text, end, -1)
                } else {
                    -1
                };
                result =
                    if (precedingBreak != -1) {
                        val finalPos = prepared.selection.end;
                        DeleteSurroundingTextCommand(finalPos - precedingBreak, 0);
                    } else {
                        null
                    }
            }

            // Forward delete. The length is the following break minus the cursor, so end 3 with a
            // break at 4 deletes one character after the cursor. A break of -1 means there is no
            // following boundary, and the result is null.
            3 -> {
                val prepared = p1 as TextFieldPreparedSelection;
                val followingBreak = prepared.text.findFollowingBreak(prepared.selection.end);
                result =
                    if (followingBreak != -1) {
                        val finalPos = prepared.selection.end;
                        DeleteSurroundingTextCommand(0, followingBreak - finalPos);
                    } else {
                        null
                    }
            }

            // Cases 4 to 7 share one shape. A target offset from the selection, or null when there
            // is none, becomes a deletion between the target and the cursor. Cases 4 and 6 delete
            // backward by end minus target, and 5 and 7 delete forward by target minus end. For
            // example, cursor 10 with a previous word start of 6 deletes 4 characters.
            4 -> {
                val prepared = p1 as TextFieldPreparedSelection;
                result =
                    prepared.getPreviousWordOffset()
                        ?.let {
                            val finalPos = prepared.selection.end;
                            DeleteSurroundingTextCommand(finalPos - it, 0);
                        }
            }

            5 -> {
                val prepared = p1 as TextFieldPreparedSelection;
                result =
                    prepared.getNextWordOffset()
                        ?.let {
                            val finalPos = prepared.selection.end;
                            DeleteSurroundingTextCommand(0, it - finalPos);
                        }
            }

            6 -> {
                val prepared = p1 as TextFieldPreparedSelection;
                result =
                    prepared.getLineStartByOffset()?.let {
                        val finalPos = prepared.selection.end;
                        DeleteSurroundingTextCommand(finalPos - it, 0);
                    }
            }

            7 -> {
                val prepared = p1 as TextFieldPreparedSelection;
                result =
                    prepared.getLineEndByOffset()?.let {
                        val finalPos = prepared.selection.end;
                        DeleteSurroundingTextCommand(0, it - finalPos);
                    }
            }

            // Reads the two-element list [offset, isVertical] that DispatchFunction2 kind 0
            // writes. true maps to Vertical and false to Horizontal.
            8 -> {
                val (offset, orientation) = p1 as List<*>;
                result = TextFieldScrollerPosition(
                    if (orientation as Boolean) Orientation.Vertical else Orientation.Horizontal,
                    offset as Float
                )
            }

            // Restores a state holder from the map that DispatchFunction2 kind 1 saves. The
            // unchecked cast does not check the nested types, so a wrong shape only fails later,
            // when entries are read.
            9 -> {
                @Suppress("UNCHECKED_CAST")
                val it = p1 as Map<Any, Map<String, List<Any?>>>
                result = SaveableStateHolderImpl(it)
            }

            // Identity: returns the argument unchanged.
            10 -> {
                result = p1;
            }

            // Lists plain-text ACTION_PROCESS_TEXT handlers and keeps only those this app may
            // start. These are its own activities, plus exported ones that either need no
            // permission or need one this app already holds.
            11 -> {
                val context = p1 as Context;

                var packageManager = context.getPackageManager();
                val queryIntentActivities = packageManager.queryIntentActivities(
                    Intent().setAction(Intent.ACTION_PROCESS_TEXT)
                        .setType("text/plain"), 0
                );
                result = queryIntentActivities.filter { it ->
                    val info = it.activityInfo;
                    // && binds tighter than ||, so an activity in this app's own package is kept
                    // even when it is not exported.
                    context.getPackageName() == info.packageName || info.exported && (info.permission == null || context.checkSelfPermission(
                        info.permission!!
                    ) == PackageManager.PERMISSION_GRANTED)
                }
            }

            // Calls every global write observer with the argument while holding the snapshot lock,
            // so other code that synchronizes on that lock cannot change the list during the loop.
            // A null argument fails the cast to Any.
            12 -> {
                synchronized(lock) {
                    for (observer in globalWriteObservers) {
                        observer.invoke(p1 as Any);
                    }
                }

                result = Unit;
            }

            13 -> {
                result = Unit;
            }

            14 -> {
                val sink = p1 as Buffer;

                val body = Buffer()
                val length = body.remaining.toInt();
                // Three-byte big-endian length prefix.
                sink.writeByte(((length ushr 16) and 0xff).toByte())
                sink.writeShort((length and 0xffff).toShort())

                sink.writePacket(body)
                result = Unit;
            }

            15 -> {
                result = Unit
            }

            16 -> {
                result = Unit
            }

            // A predicate that rejects every argument.
            17 -> {
                result = false
            }

            // Cases 18 to 21 convert keys. Case 18 unwraps a CaseInsensitiveString key to its
            // original content, and 19 wraps a String key, with the entry value kept in both.
            // Cases 20 and 21 do the same for bare keys. content keeps the original casing, so
            // "Content-Type" round-trips unchanged.
            18 -> {
                val entry = p1 as Map.Entry<*, *>;
                val key = (entry.key as CaseInsensitiveString).content;
                result = Entry(key, entry.value);
            }

            19 -> {
                val entry = p1 as Map.Entry<*, *>;
                val key = (entry.key as String).caseInsensitive()
                result = Entry(
                    key,
                    entry.value
                );
            }

            20 -> {
                val caseInsensitiveString = p1 as CaseInsensitiveString;

                result = caseInsensitiveString.content;
            }

            21 -> {
                val s = p1 as String;

                result = s.caseInsensitive();
            }

            22 -> {
                result = Unit
            }

            23 -> {
                result = Unit
            }

            // Adds one interceptor at the request Render phase and two at the response Parse
            // phase. Interceptors within a phase run in the order they were added, so
            // ResponseTransformInterceptor runs before TransformerInterceptor(3, null, 2).
            // Swapping those two calls swaps their order.
            24 -> {
                val client = p1 as HttpClient

                client.requestPipeline.intercept(HttpRequestPipeline.Render, TransformerInterceptor(3, null, 1))
                val responsePipeline = client.responsePipeline
                val parsePhase = HttpResponsePipeline.Parse
                responsePipeline.intercept(parsePhase, ResponseTransformInterceptor(client, null))
                responsePipeline.intercept(parsePhase, TransformerInterceptor(3, null, 2))
                result = Unit;
            }

            25 -> {
                result = Unit;
            }

            26 -> {
                result = Unit;
            }

            // An unspecified Offset maps to the shared UnspecifiedAnimationVector2D instead of a
            // vector built from its components.
            27 -> {
                val offset = p1 as Offset

                result = if (offset.isSpecified) {
                    AnimationVector2D(offset.x, offset.y)
                } else {
                    UnspecifiedAnimationVector2D
                }
            }

            // Inverse of kind 27: v1 becomes x and v2 becomes y.
            28 -> {
                val vector = p1 as AnimationVector2D;

                result = Offset(vector.v1, vector.v2);
            }

            else -> {
                // Unknown kinds return Unit, so a wrong kind is not reported.
                result = Unit;
            }
        }

        return result;
    }
}
