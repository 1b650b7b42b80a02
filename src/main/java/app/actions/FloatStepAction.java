/*
 * Two behaviors share one Function1, and each constructor fixes the kind. The image constructor
 * gives kind 0, which draws the content and then the image, shifted right by step and rotated 45
 * degrees inside a saved canvas. The fling constructor gives kind 1, which advances a FlingState
 * each frame and passes the distance covered to the callback.
 */
package app.actions;

import animation.FloatVector;
import draw.ContentScope;
import drawcontext.DrawingContext;
import drawing.CanvasScope;
import gestures.FlingState;
import graphics.Image;
import graphics.TintFilter;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.math.MathKt;
import ui.DrawHelpers;

/**
 * A callback that either draws a rotated image or advances a fling by one frame,<br>
 * selected by {@link FloatStepAction#kind kind}; {@link FloatStepAction#target target} and
 * {@link FloatStepAction#callback callback} are the values it works on
 */
public final class FloatStepAction implements Function1<Object, Object> {
	public final int kind;
	/**
	 * In kind 0 this is the x translation. In kind 1 it divides the elapsed nanoseconds, and 0
	 * selects the spec's full duration instead.
	 */
	public final float step;
	public final Object target;
	public final Object callback;

	public FloatStepAction(FlingState target, float step, Function1<Object, Object> callback) {
		this.kind = 1;
		this.target = target;
		this.step = step;
		this.callback = callback;
	}
	public FloatStepAction(float step, Image target, TintFilter callback) {
		this.kind = 0;
		this.step = step;
		this.target = target;
		this.callback = callback;
	}
	
	@Override
	public final Object invoke(final Object param) {
 		switch (kind) {
			case 0 -> {
				var image = (Image) target;
				var filter = (TintFilter) callback;
				var object = (ContentScope) param;
				object.drawContent();

				CanvasScope drawScope = object.canvas;
				DrawingContext drawContext = drawScope.drawContext;
				long size = drawContext.size();
				// The size is captured before save, and the finally block passes it to restoreSize
				// even if drawing throws.
				drawContext.canvas().save();
				try {
					var transform = (TransformScope) drawContext.transform;
					transform.translate(step, 0f);
					transform.rotate(45.0f, 0L);
					drawScope.drawImage(image, filter);
				} finally {
					DrawHelpers.restoreSize(drawContext, size);
				}
				return Unit.INSTANCE;
			}
			default -> {
				var object = (FlingState) target;
				long lambdaArg = (Long) param;
				// Long.MIN_VALUE marks the first frame, so the first frame's elapsed time is 0.
				if (object.startTime == Long.MIN_VALUE) object.startTime = lambdaArg;
				var start = new FloatVector(object.remaining);
				// When step is nonzero, delta is the elapsed time divided by step and rounded; for
				// example, 16,000,000 ns with a step of 2 gives 8,000,000.
				var delta =
						step == 0f
						? object.spec.durationNanos(new FloatVector(start.value), FlingState.TARGET, object.velocity)
						: MathKt.roundToLong((float) (lambdaArg - object.startTime) / step);
				var currentValue = ((FloatVector) object.spec.valueAt(delta, start, FlingState.TARGET, object.velocity)).value;
				object.velocity = (FloatVector) object.spec.velocityAt(delta, start, FlingState.TARGET, object.velocity);
				// Each frame starts from the new remaining, the new velocity and this frame time,
				// so the next elapsed time counts only since this frame.
				object.startTime = lambdaArg;
				// This is the amount covered during this frame. For example, if remaining goes
				// from 100 to 60, the callback gets 40.
				var value = object.remaining - currentValue;
				object.remaining = currentValue;
				((Function1<Object, Object>) callback).invoke(value);
				return Unit.INSTANCE;
			}
		}
	}
}
