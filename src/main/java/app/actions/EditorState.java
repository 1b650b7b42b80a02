/*
 * Holds the state of one editable text field. This covers the text holder, input session, layout
 * coordinates and an EditSession, plus state holders created with r0.w_2.o. Those holders cover
 * focus, minimum height, the layout result, handle mode, toolbar and handle visibility, press and
 * drag, and the two selection ranges. The getters unwrap the holders, and the selection setters
 * wrap raw packed ranges before storing them. The three StateUpdateAction handlers all refer back
 * to this object and differ only by kind.
 */
package app.actions;

import kotlin.jvm.functions.Function1;

public final class EditorState {
    public s2.f0_2 textInputSession;
    public a2.t_2 layoutCoordinates;
    public n2.g_2 displayText;
    public TextHolder textHolder;
    public final r0.l1_2 scope;
    public final d2.u2_2 inputController;
    public final EditSession editSession;
    public final r0.e1_2 focused;
    public final r0.e1_2 minHeight;
    public final r0.e1_2 layoutResult;
    public final r0.e1_2 handleMode;
    public final r0.e1_2 toolbarShown;
    public final r0.e1_2 startHandleShown;
    public final r0.e1_2 endHandleShown;
    public final r0.e1_2 cursorHandleShown;
    public boolean layoutStale;
    public final r0.e1_2 editable;
    public final p4.c_2 inputHandler;
    public final r0.e1_2 pressActive;
    public final r0.e1_2 dragActive;
    public Function1<Object, Object> onValueChange;
    public final StateUpdateAction onChangeHandler;
    public final StateUpdateAction onActionHandler;
    public final StateUpdateAction onSelectionHandler;
    public final k1.g_2 highlightPaint;
    public long highlightColor;
    public final r0.e1_2 selectionStart;
    public final r0.e1_2 selectionEnd;

    public EditorState(TextHolder textHolder, r0.l1_2 scope, d2.u2_2 inputController) {
        this.textHolder = textHolder;
        this.scope = scope;
        this.inputController = inputController;
        // The session starts with empty text and the range n2.m0_2.b. Its buffer is built from the
        // same text and that value's range, so value and buffer agree from the start.
        EditSession session = new EditSession(19, false);
        n2.g_2 emptyText = n2.h_2.a;
        long emptyRange = n2.m0_2.b;
        s2.a0_2 initialValue = new s2.a0_2(emptyText, emptyRange, null);
        session.value = initialValue;
        session.buffer = new s2.h_2(emptyText, initialValue.b);
        this.editSession = session;
        Boolean hidden = Boolean.FALSE;
        this.focused = r0.w_2.o(hidden);
        this.minHeight = r0.w_2.o(new z2.f(0));
        this.layoutResult = r0.w_2.o(null);
        this.handleMode = r0.w_2.o(HandleMode.None);
        this.toolbarShown = r0.w_2.o(hidden);
        this.startHandleShown = r0.w_2.o(hidden);
        this.endHandleShown = r0.w_2.o(hidden);
        this.cursorHandleShown = r0.w_2.o(hidden);
        // Starts true; nothing in this class clears it.
        this.layoutStale = true;
        this.editable = r0.w_2.o(Boolean.TRUE);
        p4.c_2 handler = new p4.c_2();
        handler.d = inputController;
        this.inputHandler = handler;
        this.pressActive = r0.w_2.o(hidden);
        this.dragActive = r0.w_2.o(hidden);
        // Can be replaced after construction, unlike the three final handlers below.
        this.onValueChange = new DispatchFunction1(1);
        this.onChangeHandler = new StateUpdateAction(this, 1);
        this.onActionHandler = new StateUpdateAction(this, 2);
        this.onSelectionHandler = new StateUpdateAction(this, 3);
        this.highlightPaint = k1.f0_2.g();
        this.highlightColor = k1.r_2.g;
        this.selectionStart = r0.w_2.o(new n2.m0_2(emptyRange));
        this.selectionEnd = r0.w_2.o(new n2.m0_2(emptyRange));
    }

    public final HandleMode getMode() {
        return (HandleMode) this.handleMode.getValue();
    }

    public final boolean isFocused() {
        // Unboxes the stored Boolean; the holder starts at FALSE.
        return (Boolean) this.focused.getValue();
    }

    /** Returns the layout coordinates only while they are attached. */
    public final a2.t_2 getTextLayout() {
        a2.t_2 coordinates = this.layoutCoordinates;
        // D() is checked on every call, so a stored value can still yield null later.
        if (coordinates != null && coordinates.D()) {
            return coordinates;
        }
        return null;
    }

    public final TextLayoutProxy getLayoutResult() {
        return (TextLayoutProxy) this.layoutResult.getValue();
    }

    public final void setSelectionEnd(long range) {
        n2.m0_2 value = new n2.m0_2(range);
        // A new n2.m0_2 is stored on each call, even when the range is unchanged.
        this.selectionEnd.setValue(value);
    }

    public final void setSelectionStart(long range) {
        n2.m0_2 value = new n2.m0_2(range);
        this.selectionStart.setValue(value);
    }
}
