/*
 * Builds the modifier chain and content of a text field for one pass. It reads the minimum height
 * from the EditorState, applies line limits, and picks a vertical or horizontal scroll modifier
 * from the scroll position's orientation. It then chains the inner, content, style-drawing,
 * position and outer modifiers and hands them, with a FieldContent, to a.a_2.f.
 * scrollPosition.previousSelection is updated on every pass, so each pass compares the selection
 * with the one from the pass before.
 */
package app.actions;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class LayoutContent implements Function2<Object, Object, Object> {
    public final EditorState editorState;
    public final n2.n0_2 textStyle;
    public final int minLines;
    public final int maxLines;
    public final OrientedFloat scrollPosition;
    public final s2.a0_2 value;
    public final s2.i0_2 visualTransformation;
    public final d1.q_2 innerModifier;
    public final d1.q_2 contentModifier;
    public final d1.q_2 positionModifier;
    public final d1.q_2 outerModifier;
    public final y.b_2 relocationRequester;
    public final l0.v0_2 selectionManager;
    public final boolean enabled;
    public final Function1<Object, Object> onTextLayout;
    public final s2.t_2 inputOptions;
    public final z2.c_2 density;

    public LayoutContent(EditorState editorState, n2.n0_2 textStyle, int minLines, int maxLines, OrientedFloat scrollPosition, s2.a0_2 value, s2.i0_2 visualTransformation, d1.q_2 innerModifier, d1.q_2 contentModifier, d1.q_2 positionModifier, d1.q_2 outerModifier, y.b_2 relocationRequester, l0.v0_2 selectionManager, boolean enabled, Function1<Object, Object> onTextLayout, s2.t_2 inputOptions, z2.c_2 density) {
        this.editorState = editorState;
        this.textStyle = textStyle;
        this.minLines = minLines;
        this.maxLines = maxLines;
        this.scrollPosition = scrollPosition;
        this.value = value;
        this.visualTransformation = visualTransformation;
        this.innerModifier = innerModifier;
        this.contentModifier = contentModifier;
        this.positionModifier = positionModifier;
        this.outerModifier = outerModifier;
        this.relocationRequester = relocationRequester;
        this.selectionManager = selectionManager;
        this.enabled = enabled;
        this.onTextLayout = onTextLayout;
        this.inputOptions = inputOptions;
        this.density = density;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        r0.p_2 composer = (r0.p_2) obj;
        int changed = ((Number) obj2).intValue();
        if (composer.M(changed & 1, (changed & 3) != 2)) {
            EditorState editorState = this.editorState;
            float minHeight = ((z2.f) editorState.minHeight.getValue()).d;
            d1.q_2 sized = androidx.compose.foundation.layout.c_2.c(d1.n_2.a, minHeight, Float.NaN);
            LineLimits lineLimits = new LineLimits(this.minLines, this.maxLines, this.textStyle, this.density);
            d1.q_2 limited = sized.i(new d1.k_2(lineLimits));
            long selection = this.value.b;
            boolean stateChanged = composer.h(editorState);
            Object cached = composer.J();
            // The supplier is rebuilt only when h reports a changed editorState or the cached slot
            // still holds r0.l_2.a. Otherwise the stored instance is reused across passes.
            if (stateChanged || cached == r0.l_2.a) {
                cached = new LayoutResultSupplier(1, editorState);
                composer.d0(cached);
            }
            Function0<Object> layoutSupplier = (Function0<Object>) cached;
            OrientedFloat position = this.scrollPosition;
            r.p0_2 orientation = (r.p0_2) position.orientation.getValue();
            int ignored = n2.m0_2.c;
            // Follows whichever end of the selection moved since the last pass.
            int cursorOffset = (int) (selection >> 32);
            long previous = position.previousSelection;
            // Example: previous (3,3) and selection (3,7) share the same start, so the end, 7, is
            // used. If both ends are unchanged, n2.m0_2.f(selection) decides.
            if (cursorOffset == (int) (previous >> 32)) {
                cursorOffset = (int) (selection & 0xffffffffL);
                if (cursorOffset == (int) (0xffffffffL & previous)) {
                    cursorOffset = n2.m0_2.f(selection);
                }
            }
            // Written only after the comparison above, so the next pass compares against this
            // selection.
            position.previousSelection = selection;
            // The scroll modifier receives the transformed text, so cursorOffset is used alongside
            // the visual form of the text.
            s2.g0_2 transformed = TextTransforms.transform(this.visualTransformation, this.value.a);
            int ordinal = orientation.ordinal();
            d1.q_2 scrollModifier;
            // Ordinal 0 picks the vertical modifier and 1 the horizontal one; any other ordinal
            // throws e4.c_2.
            if (ordinal != 0) {
                if (ordinal != 1) {
                    throw new e4.c_2();
                }
                scrollModifier = new HorizontalScrollModifier(position, cursorOffset, transformed, layoutSupplier);
            } else {
                scrollModifier = new VerticalScrollModifier(position, cursorOffset, transformed, layoutSupplier);
            }
            // The order is: the line-limited size, the androidx.compose.ui.graphics call,
            // scrolling, the inner and content modifiers, StyledDrawBlock wrapping those, then the
            // position and outer modifiers. The relocation requester is applied to the whole chain
            // last.
            d1.q_2 modifier = androidx.compose.foundation.relocation.a_2.a(d1.a_2.a(androidx.compose.ui.graphics.a_2.c(limited,
                    0.0F, null, 520191).i(scrollModifier).i(this.innerModifier).i(this.contentModifier), new StyledDrawBlock(0, this.textStyle)).i(this.positionModifier).i(this.outerModifier), this.relocationRequester);
            // FieldContent receives the selection manager, the state and the current value; the
            // flags value 48 is passed unchanged.
            a.a_2.f(modifier, z0.i_2.d(1412697320, new FieldContent(this.selectionManager, editorState, this.enabled, this.onTextLayout, this.value, this.inputOptions, this.density, this.maxLines), composer), composer, 48);
        } else {
            composer.P();
        }
        return Unit.INSTANCE;
    }
}
