/*
 * Bundles many unrelated small actions into one Function0. The constructor records a kind number
 * and two values, and invoke switches on the kind. Each branch casts the two values to the types
 * it expects and returns its result, or Unit for the kinds that only have side effects. The
 * meaning of first and second therefore depends entirely on kind. A value of the wrong type fails
 * with a ClassCastException when invoke runs, not when the task is built.
 */
package app.actions;

import android.app.ActivityOptions;
import android.app.PendingIntent;
import android.content.Context;
import android.os.Build;
import android.util.Log;
import android.view.textclassifier.TextClassification;

import app.webview.AuthProceedAction;
import app.webview.AuthState;
import app.webview.WebScreenState;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import kotlin.ranges.RangesKt;
import kotlin.text.StringsKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

/** Runs one of several small actions, chosen by {@code kind}, on the two stored values. */
public final class DispatchTask implements Function0<Object> {

    /**
     * Kinds 0 to 17 each have their own branch; any other value, negative ones included, reaches
     * default.
     */
    public final int kind;
    public final Object first;
    public final Object second;

    public DispatchTask(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    /**
     * Same as the first constructor with the argument order changed; the second value must be an
     * r0.w0_2.
     */
    public DispatchTask(r0.w0_2 second, Object first, int kind) {
        this.kind = kind;
        this.second = second;
        this.first = first;
    }

    /**
     * Fixes kind to 11, whose branch passes block, wrapped in an UpdateCoroutine, to s6.y_2.u with
     * this scope.
     */
    public DispatchTask(s6.w_2 scope, Function1<Object, Object> block) {
        this.kind = 11;
        this.first = scope;
        this.second = block;
    }

    @Override
    public final Object invoke() {
        // Checked exceptions (such as the one from PendingIntent.send()) are rethrown unchanged.
        try {
            switch (this.kind) {
                case 0: {
                    s2.a0_2 value = (s2.a0_2) this.first;
                    r0.w0_2 state = (r0.w0_2) this.second;
                    // The value is stored only when it differs from the current one by b (compared
                    // with n2.m0_2.b) or by c. An equal value leaves the state untouched.
                    if (!n2.m0_2.b(value.b, ((s2.a0_2) state.getValue()).b) || !Intrinsics.areEqual(value.c, ((s2.a0_2) state.getValue()).c)) {
                        state.setValue(value);
                    }
                    return Unit.INSTANCE;
                }
                case 1: {
                    r0.p_2 composer = ((c1.c_2) this.first).d;
                    r0.w1_2 slotTable = composer.c;
                    // Stays empty when composer.C is false or when no group holds the searched
                    // value.
                    Collection result = CollectionsKt.emptyList();
                    if (composer.C) {
                        c1.h_2 location = null;
                        r0.v1_2 reader = slotTable.c();
                        int group = 0;
                        try {
                            int nextGroup;
                            // Finds the first group whose node, or one of whose slots, holds the searched value.
                            search:
                            for (; group < slotTable.e; group = nextGroup) {
                                // A matching node ends the whole search. A node that does not
                                // match only leaves this block, so that group's slots are still
                                // checked.
                                nodeCheck:
                                {
                                    if (reader.l(group)) {
                                        Object node = reader.n(group);
                                        if (node != this.second) {
                                            r0.r1_2 holder;
                                            if (node instanceof r0.r1_2) {
                                                holder = (r0.r1_2) node;
                                            } else {
                                                holder = null;
                                            }
                                            // Also matches when the node is an r0.r1_2 whose a
                                            // field is the searched value. The comparison is by
                                            // identity, not equals.
                                            if ((holder != null ? holder.a : null) != this.second) {
                                                break nodeCheck;
                                            }
                                        }
                                        location = new c1.h_2(group, null);
                                        break search;
                                    }
                                }
                                int[] groups = reader.b;
                                int slotStart = r0.y1_2.c(groups, group);
                                nextGroup = group + 1;
                                // The slot count is groups[nextGroup*5+4] minus slotStart; for the
                                // last group, reader.e replaces the array entry. Example:
                                // slotStart 10 with an entry of 14 gives 4 slots.
                                int slotCount = (nextGroup < reader.c ? groups[nextGroup * 5 + 4] : reader.e) - slotStart;
                                int slot = 0;
                                while (slot < slotCount) {
                                    // Slots match the same way nodes do: by identity, or through
                                    // an r0.r1_2 holder whose a is the searched value.
                                    Object slotValue = reader.h(group, slot);
                                    if (slotValue != this.second) {
                                        r0.r1_2 holder;
                                        if (slotValue instanceof r0.r1_2) {
                                            holder = (r0.r1_2) slotValue;
                                        } else {
                                            holder = null;
                                        }
                                        if ((holder != null ? holder.a : null) != this.second) {
                                            slot++;
                                            continue;
                                        }
                                    }
                                    Integer foundSlot = slot;
                                    // A slot match records its slot index here; a node match
                                    // records null instead.
                                    location = new c1.h_2(group, foundSlot);
                                    break search;
                                }
                            }
                        } finally {
                            // Runs even when the search throws, so c is called on the reader on
                            // every path.
                            reader.c();
                        }
                        if (location != null) {
                            int groupIndex = location.a;
                            Integer slotIndex = location.b;
                            // Checked again. If it is false now, result stays the empty list and
                            // only composer.C() is appended.
                            if (composer.C) {
                                r0.v1_2 secondReader = slotTable.c();
                                try {
                                    result = a.a_2.g0(secondReader, groupIndex, slotIndex);
                                } finally {
                                    secondReader.c();
                                }
                            }
                            // Appended after the entries from g0, so those come first in the
                            // returned list.
                            result = CollectionsKt.plus(result, composer.C());
                        }
                    }
                    return result;
                }
                // Calls the supplier once and stores its return value in the shared reference.
                case 2:
                    ((Ref.ObjectRef) this.first).element = ((Function0<Object>) this.second).invoke();
                    return Unit.INSTANCE;
                case 3: {
                    // The supplier's result is cast to a2.t_2 and passed to d0; the long from
                    // n3.b_2.J is wrapped unchanged.
                    long size = n3.b_2.J(((h0.e_2) this.first).d0((a2.t_2) ((Function0<Object>) this.second).invoke()));
                    return new z2.j_2(size);
                }
                case 4: {
                    d0.d_2 owner = (d0.d_2) this.first;
                    d0.g_2 entry = (d0.g_2) this.second;
                    owner.d.h(entry);
                    return Unit.INSTANCE;
                }
                case 5: {
                    Context context = (Context) this.first;
                    TextClassification textClassification = (TextClassification) this.second;
                    CharSequence text = textClassification.getText();
                    // Two classifications with equal text get the same request code. With
                    // FLAG_UPDATE_CURRENT, a PendingIntent that matches then takes the new
                    // intent's extras.
                    PendingIntent activity = PendingIntent.getActivity(context, text != null ? text.hashCode() : 0, textClassification.getIntent(), PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
                    // On API 34 and above, a cancelled intent is only logged. Below 34, the
                    // CanceledException thrown by send leaves invoke.
                    if (Build.VERSION.SDK_INT >= 34) {
                        try {
                            // The options are built from ActivityOptions.makeBasic() and passed
                            // through d2.h1_2.f before being sent as a Bundle.
                            activity.send(d2.h1_2.f(ActivityOptions.makeBasic()).toBundle());
                        } catch (PendingIntent.CanceledException e) {
                            Log.e("TextClassification", "error sending pendingIntent: " + activity + " error: " + e);
                        }
                    } else {
                        activity.send();
                    }
                    return Unit.INSTANCE;
                }
                case 6: {
                    r0.h2_2 userState = (r0.w0_2) this.second;
                    r0.h2_2 passState = (r0.w0_2) this.first;
                    AuthState auth = AuthState.instance;
                    String str = (String) userState.getValue();
                    String str2 = (String) passState.getValue();
                    auth.getClass();
                    // Both values are checked before either static field is written, so a null
                    // leaves the stored credentials unchanged.
                    Intrinsics.checkNotNullParameter(str, "user");
                    Intrinsics.checkNotNullParameter(str2, "pass");
                    AuthState.user = str;
                    AuthState.password = str2;
                    // The credentials are stored first, so a pending action already sees the new
                    // ones when proceed runs. With no pending action, they are simply kept.
                    AuthProceedAction pending = AuthState.pendingAction;
                    if (pending != null) {
                        pending.proceed();
                    }
                    // The prompt is hidden only after proceed returns; if proceed throws, the
                    // prompt stays visible.
                    AuthState.promptVisible.setValue(Boolean.FALSE);
                    return Unit.INSTANCE;
                }
                case 7: {
                    r0.w0_2 loading = (r0.w0_2) this.second;
                    WebScreenState screen = (WebScreenState) this.first;
                    // The loading flag is set before the reload starts. An UpdateCoroutine over
                    // the same state with kind 1 is then passed to s6.y_2.u, together with a scope
                    // built on the main dispatcher.
                    loading.setValue(Boolean.TRUE);
                    screen.webView.reload();
                    s6.y_2.u(s6.y_2.b(Dispatchers.getMain()), null, null, new UpdateCoroutine(loading, null, 1), 3);
                    return Unit.INSTANCE;
                }
                case 8: {
                    i7.s_2 serializer = (i7.s_2) this.first;
                    Enum[] enumArr = serializer.a;
                    // The descriptor is named by second and sized to the number of enum constants.
                    i7.m0_2 descriptor = new i7.r_2((String) this.second, enumArr.length);
                    for (Enum value : enumArr) {
                        // Constants are added in declaration order, each with false as the second
                        // argument.
                        descriptor.l(value.name(), false);
                    }
                    return descriptor;
                }
                // Removes the entry keyed by second from i; nothing else changes.
                case 9:
                    ((io.ktor.client.engine.cio.c_2) this.first).i.remove((String) this.second);
                    return Unit.INSTANCE;
                case 10: {
                    g7.d_2 descriptor = (g7.d_2) this.first;
                    j7.c_2 format = (j7.c_2) this.second;
                    // Maps each alternative name to the index of the element that declares it.
                    Map linkedHashMap = new LinkedHashMap<>();
                    j7.e_2 configuration = format.a;
                    k7.f.h(descriptor, format);
                    int count = descriptor.d();
                    for (int index = 0; index < count; index++) {
                        Iterable annotations = descriptor.i(index);
                        ArrayList arrayList = new ArrayList<>();
                        for (Object annotation : annotations) {
                            if (annotation instanceof j7.h_2) {
                                arrayList.add(annotation);
                            }
                        }
                        // An element with no j7.h_2 annotation, or with more than one, yields null
                        // here and contributes no names.
                        j7.h_2 alternatives = (j7.h_2) CollectionsKt.singleOrNull(arrayList);
                        if (alternatives != null) {
                            String[] names = alternatives.names();
                            if (names != null) {
                                for (String name : names) {
                                    String kindName;
                                    // kindName only affects the error message: "enum value" when
                                    // descriptor.c() equals g7.h_2.h, "property" otherwise.
                                    if (Intrinsics.areEqual(descriptor.c(), g7.h_2.h)) {
                                        kindName = "enum value";
                                    } else {
                                        kindName = "property";
                                    }
                                    // A name seen before throws, whether it came from another
                                    // element or from earlier in the same names array. Example:
                                    // element 0 declares a and b, and element 2 declares b. At
                                    // element 2 the map already holds b mapped to 0, so the
                                    // message names elements 2 and 0.
                                    if (linkedHashMap.containsKey(name)) {
                                        String message = "The suggested name '" + name + "' for " + kindName + " " + descriptor.e(index)
                                                + " is already one of the names for " + kindName + " "
                                                + descriptor.e(((Number) MapsKt.getValue(linkedHashMap, name)).intValue()) + " in " + descriptor;
                                        Intrinsics.checkNotNullParameter(message, "message");
                                        throw new e7.d_2(message);
                                    }
                                    linkedHashMap.put(name, index);
                                }
                            }
                        }
                    }
                    // Returns the stdlib's empty map rather than the empty one built here.
                    return !linkedHashMap.isEmpty() ? linkedHashMap : MapsKt.emptyMap();
                }
                case 11: {
                    UpdateCoroutine coroutine = new UpdateCoroutine((Function1<Object, Object>) this.second, null);
                    // With CoroutineStart.UNDISPATCHED, kotlinx.coroutines starts the coroutine in
                    // the current thread, running until its first suspension, instead of
                    // dispatching it.
                    s6.y_2.u((s6.w_2) this.first, null, CoroutineStart.UNDISPATCHED, coroutine, 1);
                    return Unit.INSTANCE;
                }
                case 12: {
                    l0.v0_2 manager = (l0.v0_2) this.first;
                    // The high 32 bits of this packed size are used below as a width. A size equal
                    // to 0L skips the distance test.
                    long magnifierSize = ((z2.l_2) ((r0.w0_2) this.second).getValue()).a;
                    j1.b_2 dragPosition = manager.i();
                    // Both coordinates NaN until a position is found.
                    long result = 9205357640488583168L;
                    if (dragPosition != null) {
                        long position = dragPosition.a_3;
                        n2.g_2 text = manager.l();
                        if (text != null && text.e.length() != 0) {
                            Handle handle = (Handle) manager.r.getValue();
                            // A null handle maps to -1, which leaves result at its initial value.
                            int handleIndex = handle == null ? -1 : l0.x0_2.$SwitchMap$a0$z0_2[handle.ordinal()];
                            if (handleIndex != -1) {
                                long offsetBits;
                                // Mapped values 1 and 2 take the high 32 bits of manager.m().b,
                                // value 3 takes the low 32 bits, and any other value throws
                                // e4.c_2.
                                if (handleIndex != 1 && handleIndex != 2) {
                                    if (handleIndex != 3) {
                                        throw new e4.c_2();
                                    }
                                    offsetBits = manager.m().b & 4294967295L;
                                    int ignored = n2.m0_2.c;
                                } else {
                                    offsetBits = manager.m().b >> 32;
                                    int ignored = n2.m0_2.c;
                                }
                                int offset = (int) offsetBits;
                                EditorState state = manager.d;
                                if (state != null) {
                                    TextLayoutProxy layoutResult = state.getLayoutResult();
                                    if (layoutResult != null) {
                                        EditorState stateAgain = manager.d;
                                        if (stateAgain != null) {
                                            n2.g_2 fieldText = stateAgain.textHolder.text;
                                            if (fieldText != null) {
                                                // The offset is mapped through manager.b.h and then
                                                // clamped to 0..length of the editor's current text.
                                                // This keeps an out-of-range mapping from reaching
                                                // the line lookup.
                                                int clampedOffset = RangesKt.coerceIn(manager.b.h(offset), 0, fieldText.e.length());
                                                // Only the high 32 bits of the translated position
                                                // are used, read back as a float.
                                                float dragX = Float.intBitsToFloat((int) (layoutResult.translate(position) >> 32));
                                                n2.k0_2 layout = layoutResult.value;
                                                n2.o_2 paragraphs = layout.b;
                                                int line = paragraphs.d(clampedOffset);
                                                float lineLeft = layout.d(line);
                                                float lineRight = layout.e(line);
                                                // Using min and max makes the clamp work whichever
                                                // of lineLeft and lineRight is larger.
                                                float clampedX = RangesKt.coerceIn(dragX, Math.min(lineLeft, lineRight), Math.max(lineLeft, lineRight));
                                                // The result keeps its default when the drag is more
                                                // than half the width away from the line. Example: a
                                                // line from 10 to 110, dragX 150 and width 60 give
                                                // clampedX 110. The distance 40 exceeds 30, so
                                                // nothing is set.
                                                if (z2.l_2.a(magnifierSize, 0L) || !(Math.abs(dragX - clampedX) > ((int) (magnifierSize >> 32)) / 2)) {
                                                    float lineTop = paragraphs.f(line);
                                                    // Packs clampedX into the high 32 bits and the
                                                    // line's vertical midpoint (lineTop plus half the
                                                    // distance to paragraphs.b(line)) into the low 32
                                                    // bits.
                                                    result = ((long) Float.floatToRawIntBits(clampedX) << 32) | (Float.floatToRawIntBits(lineTop + ((paragraphs.b(line) - lineTop) / 2)) & 4294967295L);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // The result is wrapped in every case, including when no position was found.
                    return new j1.b_2(result);
                }
                // Calls u on first, with second as its only argument.
                case 13:
                    ((u6.i_2) this.first).u(this.second);
                    return Unit.INSTANCE;
                case 14: {
                    p.k_2 node = (p.k_2) this.first;
                    c2.k0_2 layoutNode = (c2.k0_2) this.second;
                    // Recomputes node.x from node.s.a using values read from the layout node.
                    node.x = node.s.a(layoutNode.d.e.u(), layoutNode.getLayoutDirection(), layoutNode);
                    return Unit.INSTANCE;
                }
                // Stores the result of c2.k_2.h for second and a2.q0_2.a in the shared reference.
                case 15:
                    ((Ref.ObjectRef) this.first).element = c2.k_2.h((p.y_2) this.second, a2.q0_2.a);
                    return Unit.INSTANCE;
                case 16: {
                    k.l0_2 set = (k.l0_2) this.first;
                    r0.v_2 visitor = (r0.v_2) this.second;
                    long[] metadata = set.a;
                    Object[] elements = set.b;
                    // length is the index of the last word visited, so the final word of the array
                    // is never read.
                    int length = metadata.length - 2;
                    // Visits every occupied slot; each metadata byte below 128 marks a used element.
                    if (length >= 0) {
                        int index = 0;
                        while (true) {
                            long word = metadata[index];
                            if ((((~word) << 7) & word & (-9187201950435737472L)) != -9187201950435737472L) {
                                // count is 8 for every word before the last and 7 for the last.
                                // With index below length, ~(index - length) is non-negative and
                                // shifts to 0. At index == length it is -1 and shifts to 1.
                                int count = 8 - ((~(index - length)) >>> 31);
                                for (int slot = 0; slot < count; slot++) {
                                    if ((word & 255) < 128) {
                                        // The element index is the word index times 8 plus the
                                        // byte position. Each word holds eight one-byte entries,
                                        // read from the low byte upward.
                                        visitor.x(elements[(index << 3) + slot]);
                                    }
                                    word >>= 8;
                                }
                                // Only the last word gives count 7, so the loop ends here. When
                                // the test above skips the last word, the index == length check
                                // below ends the loop instead.
                                if (count != 8) {
                                    break;
                                }
                            }
                            if (index == length) {
                                break;
                            }
                            index++;
                        }
                    }
                    return Unit.INSTANCE;
                }
                case 17: {
                    ArrayList arrayList2 = (ArrayList) this.first;
                    w4.d0_2 url = (w4.d0_2) this.second;
                    String str4 = url.i;
                    if (!arrayList2.isEmpty()) {
                        // The list is only tested for emptiness. The search for '/' starts 3
                        // characters past the length of url.l.d; for example, a length of 5 starts
                        // it at index 8.
                        int pathStart = StringsKt.indexOf(str4, '/', url.l.d.length() + 3, false);
                        if (pathStart == -1) {
                            // No '/' after that point gives an empty path.
                            return "";
                        }
                        // The path runs from its '/' up to, but not including, the first '?' or
                        // '#'. If neither follows, it runs to the end of the string.
                        int pathEnd = StringsKt.indexOfAny(str4, new char[]{'?', '#'}, pathStart, false);
                        if (pathEnd == -1) {
                            String strSubstring = str4.substring(pathStart);
                            Intrinsics.checkNotNullExpressionValue(strSubstring, "substring(...)");
                            return strSubstring;
                        }
                        String strSubstring2 = str4.substring(pathStart, pathEnd);
                        Intrinsics.checkNotNullExpressionValue(strSubstring2, "substring(...)");
                        return strSubstring2;
                    }
                    return "";
                }
                default:
                    // Reached for every kind not listed above, negative values included.
                    return new x.z_2((a1.f) this.first, MapsKt.emptyMap(), (a1.d_2) this.second);
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Throws the given throwable as it is, without wrapping. The cast to T is erased, so the
     * compiler accepts a checked type with no throws clause at the call site. The declared
     * RuntimeException return type only lets callers write throw; no value is ever returned.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
