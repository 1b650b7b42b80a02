package app.actions;

import androidx.compose.foundation.text.TextFieldScrollerPosition;
import androidx.compose.runtime.MutableFloatState;

/** A text field's scroll position: the base's offset, maximum and orientation states under the names the fields read. */
public final class OrientedFloat extends TextFieldScrollerPosition {
    public final MutableFloatState offset = offsetState;
    public final MutableFloatState maximum = maximumState;
    public final r0.e1_2 orientation = orientationState;
    /** The selection of the last pass, to tell which end moved. */
    public long previousSelection;
    private float previousCursorStart = Float.NaN;

    public OrientedFloat(r.p0_2 orientation, float offset) {
        super(orientation, offset);
    }

    /**
     * Takes a measured field: the maximum becomes the overflow, the offset moves to keep a moved cursor (its start and
     * end along the axis) in view and stays within 0 and the maximum.
     */
    public void update(r.p0_2 orientation, float cursorStart, float cursorEnd, int containerSize, int textFieldSize) {
        float difference = textFieldSize - containerSize;
        maximum.setValue(difference);
        if (cursorStart != previousCursorStart) {
            float start = offset.g();
            float end = start + containerSize;
            float shift = cursorEnd > end || (cursorStart < start && cursorEnd - cursorStart > containerSize) ? cursorEnd - end
                    : cursorStart < start ? cursorStart - start : 0f;
            offset.setValue(start + shift);
            previousCursorStart = cursorStart;
        }
        offset.setValue(Math.max(0f, Math.min(offset.g(), difference)));
        this.orientation.setValue(orientation);
    }
}
