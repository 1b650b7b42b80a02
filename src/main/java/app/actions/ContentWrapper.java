/*
 * Holds every input of a text field's layout pass. When invoked with a composer and a changed-bits
 * integer, it builds a LayoutContent from all of these inputs except decoration. It wraps that
 * with z0.i_2.d under a fixed key and hands the result to decoration.d. LayoutContent takes the
 * same values in the same order, so the two classes must change together.
 */
package app.actions;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ContentWrapper implements Function2<Object, Object, Object> {
    /**
     * The only field not forwarded to LayoutContent; invoke calls d on it with the wrapped
     * content.
     */
    public final z0.d_2 decoration;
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

    public ContentWrapper(z0.d_2 decoration, EditorState editorState, n2.n0_2 textStyle, int minLines, int maxLines, OrientedFloat scrollPosition, s2.a0_2 value, s2.i0_2 visualTransformation, d1.q_2 innerModifier, d1.q_2 contentModifier, d1.q_2 positionModifier, d1.q_2 outerModifier, y.b_2 relocationRequester, l0.v0_2 selectionManager, boolean enabled, Function1<Object, Object> onTextLayout, s2.t_2 inputOptions, z2.c_2 density) {
        this.decoration = decoration;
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
        // M receives bit 0 of changed and whether the low two bits differ from 2. For example,
        // changed = 2 passes 0 and false, and changed = 3 passes 1 and true.
        if (composer.M(changed & 1, (changed & 3) != 2)) {
            LayoutContent layoutContent = new LayoutContent(this.editorState, this.textStyle, this.minLines, this.maxLines, this.scrollPosition, this.value, this.visualTransformation, this.innerModifier, this.contentModifier, this.positionModifier, this.outerModifier, this.relocationRequester, this.selectionManager, this.enabled, this.onTextLayout, this.inputOptions, this.density);
            // The key is fixed, so every invocation passes the same key with a freshly built
            // LayoutContent.
            z0.d_2 content = z0.i_2.d(-44346382, layoutContent, composer);
            Integer flags = 6;
            this.decoration.d(content, composer, flags);
        } else {
            composer.P();
        }
        // Unit is returned whichever branch ran.
        return Unit.INSTANCE;
    }
}
