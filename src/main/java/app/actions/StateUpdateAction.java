/*
 * Runs one of four callbacks on an EditorState, chosen by kind. Kind 0 sets the editable flag.
 * Kind 1 handles a new field value by resetting handle and selection state, forwarding the value
 * and invalidating the scope. Kinds 2 and above pass an IME event's code to the input handler.
 */
package app.actions;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import richtext.TextSpan;
import values.FieldValue;
import values.ImeEvent;

/**
 * A callback bound to an {@link EditorState} (the owner);<br>
 * {@link #kind} selects the action run by {@link #invoke(Object)}.
 */
public final class StateUpdateAction implements Function1<Object, Object> {
	public final int kind;
	public final EditorState owner;

	public StateUpdateAction(EditorState owner, int kind) {
		this.kind = kind;
		this.owner = owner;
	}

	@Override
	public final Object invoke(final Object param) {
		switch (kind) {
			case 0 -> {
				var object = (Boolean) param;
				object.booleanValue();
				owner.editable.setValue(object);
				return Unit.INSTANCE;
			}
			case 1 -> {
				var object = owner;
				var state = object.dragActive;
				var speechify = (FieldValue) param;
				var result = speechify;
				var source = speechify.annotated.text;

				var text = object.displayText;
				// The handle mode is reset only when the new text differs from the displayed text,
				// or when nothing is displayed yet. Then an active drag is cleared, and if there
				// is none the press flag is cleared instead.
				if (!Intrinsics.areEqual(source, text != null ? text.text : null)) {
					object.handleMode.setValue(HandleMode.None);
					if ((Boolean) state.getValue()) state.setValue(false);
					else object.pressActive.setValue(false);
				}
				// Both selection ends go to zero on every value change, whether or not the text
				// changed.
				var offset = TextSpan.ZERO;
				object.setSelectionStart(offset);
				object.setSelectionEnd(offset);
				object.onValueChange.invoke(result);
				var object2 = object.scope;
				var Offset = object2.tracker;
				// The scope is invalidated only when it has a tracker.
				if (Offset != null) Offset.invalidate(object2, null);
				return Unit.INSTANCE;
			}
			case 2 -> {
				var object = (ImeEvent) param;
				var source = object.code;
				owner.inputHandler.perform(source);
				return Unit.INSTANCE;
			}
			// This does the same as kind 2 but returns the handler's result instead of Unit.
			default -> {
				ImeEvent object = (ImeEvent) param;
				var helper = owner.inputHandler;
				var source = object.code;
				return helper.perform(source);
			}
		}
	}
}
