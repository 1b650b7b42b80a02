/*
 * Implements one Function1 whose invoke runs one of 22 callbacks, chosen by caseId: cases 0 to 20
 * plus a default. The callbacks cover effect registration, TLS setup and closing, drawing,
 * interaction cleanup, scrolling, fling frames, placement, insets and saved state. Each case casts
 * first, second and the argument to its own types, so the pair stored at construction must match
 * the caseId. Cases 0, 4, 6 and 20 register something and return a DisposeAction built from the
 * same two values, so the teardown sees what was registered. Case 8 builds a case 9 dispatcher as
 * its draw callback.
 */
package app.actions;

import android.view.View;

import java.util.List;
import java.util.Map;
import java.util.concurrent.CancellationException;

import animation.EmptyDisposal;
import animation.LoopingEntry;
import animation.LoopingTransition;
import animation.StateTransition;
import animation.TransitionChild;
import cache.DrawCache;
import compat.InsetsApi;
import compat.InsetsCompat;
import coroutines.Scope;
import dispatch.HandlerDispatch;
import draw.ContentScope;
import draw.DrawAction;
import drawing.DrawTarget;
import foundation.InsetsHolder;
import foundation.OffsetNode;
import geometry.PackedFloats;
import geometry.PackedSize;
import gestures.Delta;
import gestures.FlingState;
import gestures.Interactions;
import gestures.Orientation;
import gestures.PressEvent;
import gestures.ScrollNode;
import gestures.ScrollTarget;
import graphics.Fill;
import graphics.OutlineData;
import graphics.PathHolder;
import graphics.PathShape;
import graphics.ShapeSource;
import interaction.InteractionEvent;
import interaction.InteractionStream;
import kotlin.ExceptionsKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineName;
import kotlinx.coroutines.CoroutineStart;
import resources.Closer;
import restore.RestoredHolder;
import runtime.Coordinator;
import runtime.EffectScope;
import runtime.MutableValue;
import runtime.ReadableValue;
import runtime.RunState;
import runtime.Tracker;
import saveable.MapHolder;
import saveable.SaveRegistry;
import store.ValueSet;
import tasks.TransitionTask;
import theme.ColorHolder;
import theme.Options;
import tls.TlsScope;
import tls.TlsSettings;
import ui.DrawHelpers;
import ui.PlaceableItem;
import ui.Placement;
import values.Units;
import work.ResumeTask;

/**
 * Runs one of several small callbacks, selected by {@link #caseId}.<br>
 * {@link #first first} and {@link #second second} are the values the callback works on,
 * as passed into the {@link ActionDispatcher constructor}.
 */
public final class ActionDispatcher implements Function1<Object, Object> {
	/**
	 * selects which callback {@link #invoke(Object)} runs
	 */
	public final int caseId;
	/**
	 * The meaning and type of these depend on caseId, and neither is checked at construction. A
	 * pair that does not match the case fails with a ClassCastException only when invoke runs.
	 */
	public final Object first, second;
	@Override
	public final Object invoke(final Object param) {
		// The argument's type also depends on the case. Several cases cast it and then ignore it,
		// such as the EffectScope in cases 0, 4, 5 and 6 and the Throwable in cases 1, 12, 13 and
		// 18.
		switch (caseId) {
			case 0: {
				var object = (MutableValue) first;
				var state = (InteractionStream) second;
				var result = (EffectScope) param;
				// Nothing is done at registration; all the work is left to the returned case 0
				// disposal, which is built from the same value and stream.
				return new DisposeAction(0, object, state);
			}
			case 1: {
				var output = (io.ktor.utils.io.i0_2) second;
				var tls = (TlsScope) first;
				var error = (Throwable) param;

				// The throwable is ignored. A named coroutine is launched in the TLS scope to run
				// the close task on the output, and this returns without waiting for it.
				BuildersKt.launch(tls, new CoroutineName("cio-tls-closer"), CoroutineStart.DEFAULT, new CoroutineAction(tls, output, null, 5));
				return Unit.INSTANCE;
			}
			case 2: {
				var settings = (TlsSettings) param;
				Intrinsics.checkNotNullParameter(settings, "$this$tls");
				var socket = (io.ktor.network.sockets.i_2) second;
				var engine = (io.ktor.client.engine.cio.l_2) first;
				// The engine's configured settings are merged into the receiver that is being set
				// up.
				TlsSettings configured = engine.h.b;

				Intrinsics.checkNotNullParameter(configured, "other");
				// Entries are appended, so entries already in the receiver stay. The values field
				// then gets the very same list instance that the engine's settings hold, not a
				// copy.
				CollectionsKt.addAll(settings.entries, configured.entries);
				List<String> list = configured.values;
				Intrinsics.checkNotNullParameter(list, "<set-?>");
				settings.values = list;
				settings.serverName = configured.serverName;
				// The socket address's host name is used only when the engine's settings give no
				// server name.
				if (settings.serverName == null) {
					var address = socket.a;
					var value = address.getHostName();
					Intrinsics.checkNotNullExpressionValue(value, "getHostName(...)");
					settings.serverName = value;
				}
				return Unit.INSTANCE;
			}
			case 3: {
				var action = (Function0<Object>) first;
				var shouldClose = (Function0<Object>) second;
				var closeable = (Closer) param;
				// The action always runs first. The close is skipped only when shouldClose is
				// given and returns false; a null shouldClose means always close.
				action.invoke();
				if (shouldClose != null) {
					if (!(Boolean) shouldClose.invoke()) return Unit.INSTANCE;
				}
				closeable.close();
				return Unit.INSTANCE;
			}
			case 4: {
				var entry = (LoopingEntry) second;
				var transition = (LoopingTransition) first;
				var scope = (EffectScope) param;
				// Registers the entry and flags a refresh. The disposal returned is built from the
				// same transition and entry.
				transition.entries.add(entry);
				// The flag is set after the entry is added, so whatever reacts to it sees the new
				// entry.
				transition.refreshNeeded.setValue(true);
				return new DisposeAction(3, transition, entry);
			}
			case 5: {
				var scope = (Scope) first;
				var queue = (StateTransition) second;
				var result = (EffectScope) param;
				// UNDISPATCHED starts the task on the current thread until its first suspension.
				// The returned EmptyDisposal is not built from the scope or the queue.
				BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.UNDISPATCHED, new TransitionTask(queue, null));
				return new EmptyDisposal();
			}
			case 6: {
				var transition = (StateTransition) first;
				var child = (TransitionChild) second;
				var scope = (EffectScope) param;
				// The returned case 4 disposal gets the same transition and child.
				transition.children.add(child);
				return new DisposeAction(4, transition, child);
			}
			case 7: {
				var size = (PackedSize) param;

				// The high 32 bits of packed hold the width as float bits and the low 32 bits hold
				// the height. For example, a factor of 2 and a size of 100×50 give 200×100.
				var factor = ((Number) ((ReadableValue) second).getValue()).floatValue();
				var width = factor * Float.intBitsToFloat((int) (size.packed >> 32));
				var height = factor * Float.intBitsToFloat((int) (size.packed & 0xffffffffL));
				var state = (MutableValue) first;
				// The state is written only when a dimension differs, so an unchanged scaled size
				// does not set the value again.
				if (
					Float.intBitsToFloat((int) (((PackedSize) state.getValue()).packed >> 32)) != width
					||
					Float.intBitsToFloat((int) (((PackedSize) state.getValue()).packed & 0xffffffffL)) != height
				) {
					// The height bits are masked to 32 bits so that sign extension of a negative
					// int does not overwrite the width in the high half.
					var packed =
							(long) Float.floatToRawIntBits(width) << 32
									| Float.floatToRawIntBits(height) & 0xFFFFFFFFL;
					state.setValue(new PackedSize(packed));
				}
				return Unit.INSTANCE;
			}
			case 8: {
				var shape = (ShapeSource) first;
				var color = (ColorHolder) second;
				var cache = (DrawCache) param;

				// The outline is computed when the cache is built, from its size and layout
				// direction. The case 9 callback reuses it on every draw and reads the color from
				// the holder each time.
				var outline = shape.createOutline(cache.params.size(), cache.params.getLayoutDirection(), cache);

				var drawOutline = new ActionDispatcher(9, outline, color);
				return cache.onDraw(new DrawAction(11, drawOutline));
			}
			case 9: {
				var outline = (OutlineData) first;
				var color = ((ColorHolder) second).value();
				OutlineData.draw((DrawTarget) param, outline, color);
				return Unit.INSTANCE;
			}
			case 10: {
				var path = (PathShape) first;
				var fill = (Fill) second;
				var scope = (ContentScope) param;
				// Content is drawn before the path, so the path appears on top of it.
				scope.drawContent();
				DrawHelpers.drawPath(scope, path, fill, 0.0f, null, 60);
				return Unit.INSTANCE;
			}
			case 11: {
				var path = (PathHolder) first;
				var fill = (Fill) second;
				var scope = (ContentScope) param;
				scope.drawContent();
				// This is the same as case 10, except the path is read from the holder each time
				// this runs.
				DrawHelpers.drawPath(scope, path.path, fill, 0.0f, null, 60);
				return Unit.INSTANCE;
			}
			case 12: {
				var interaction = (InteractionEvent) first;
				var stream = (InteractionStream) second;
				var cause = (Throwable) param;

				// The stored interaction is emitted whatever the cause is, including null.
				stream.emit(interaction);
				return Unit.INSTANCE;
			}
			case 13: {
				var interactions = (Interactions) first;
				var press = (PressEvent) second;
				var cause = (Throwable) param;

				// The press is removed from the pending set whether or not there was a cause.
				interactions.pending.remove(press);
				return Unit.INSTANCE;
			}
			case 14: {
				var target = (ScrollTarget) first;
				var node = (ScrollNode) second;
				var delta = ((Delta) param).packed;
				// The orientation only chooses which PackedFloats.copy variant is applied to the
				// delta. Any orientation other than Horizontal takes the second branch.
				if (node.orientation == Orientation.Horizontal) {
					target.scrollBy(PackedFloats.copy(delta, 0f, 1), 1);
				} else {
					target.scrollBy(PackedFloats.copy(delta, 0f, 2), 1);
				}
				return Unit.INSTANCE;
			}
			case 15: {
				var state = (FlingState) first;
				var callback = (Function1<Object, Object>) second;
				var frameTime = ((Long) param).longValue();
				// Remaining is cleared before the callback runs, so the amount is handed over once
				// and a callback that reads the state sees 0.
				var value = state.remaining;
				state.remaining = 0f;
				callback.invoke(value);
				return Unit.INSTANCE;
			}
			case 16: {
				var tracker = (Tracker) first;
				var values = (ValueSet) second;
				var value = param;
				// Every value is recorded, but it is added to the set only when a set was given.
				tracker.record(value);
				if (values != null) {
					values.add(value);
				}
				return Unit.INSTANCE;
			}
			case 17: {
				var coordinator = (Coordinator) first;
				var storedCause = (Throwable) second; // may be null
				var cause = (Throwable) param;
				var lock = coordinator.lock;
				// The close cause and the state are set together under the coordinator's lock.
				synchronized (lock) {
					// With no stored cause, the close cause is null whatever the given cause is. A
					// CancellationException is never attached as suppressed.
					Throwable closeCause = storedCause;
					if (storedCause == null) closeCause = null;
					else if (cause != null) {
						if (!(cause instanceof CancellationException)) {
							// The stored cause becomes the close cause and carries the new one as
							// suppressed. For example, a stored IOException with an
							// IllegalStateException cause gives an IOException holding the
							// IllegalStateException.
							ExceptionsKt.addSuppressed(closeCause, cause);
						}
					}

					coordinator.closeCause = closeCause;
					// This changes the state only from null, so a state that is already set is
					// left alone.
					coordinator.state.compareAndSet(null, RunState.ShutDown);
				}
				return Unit.INSTANCE;
			}
			case 18: {
				var dispatch = (HandlerDispatch) first;
				var runnable = (ResumeTask) second;
				var cause = (Throwable) param;
				// The pending resume runnable is removed from the handler whatever the cause is.
				dispatch.handler.removeCallbacks(runnable);
				return Unit.INSTANCE;
			}
			case 19: {
				var node = (OffsetNode) first;
				var placeable = (PlaceableItem) second;
				var placement = (Placement) param;
				// Both branches convert x and y to pixels in the same way; only the placement call
				// differs, placeRelative when rtlAware and place otherwise.
				if (node.rtlAware) {
					var x = Units.toPixels(node.x, placement);
					var y = Units.toPixels(node.y, placement);
					Placement.placeRelative(placement, placeable, x, y);
				} else {
					var x = Units.toPixels(node.x, placement);
					var y = Units.toPixels(node.y, placement);
					Placement.place(placement, placeable, x, y);
				}
				return Unit.INSTANCE;
			}
			case 20: {
				var holder = (InsetsHolder) first;
				var view = (View) second;
				var scope = (EffectScope) param;
				var listener = holder.listener;
				// The listener is installed only on the first use. Later uses just raise the
				// count, and the returned case 5 disposal gets the same holder and view.
				if (holder.useCount == 0) {
					InsetsApi.setListener(view, listener);
					// Insets are requested at once only if the view is already attached.
					if (view.isAttachedToWindow()) view.requestApplyInsets();
					view.addOnAttachStateChangeListener(listener);
					InsetsCompat.setCallback(view, listener);
				}
				holder.useCount = holder.useCount + 1;
				return new DisposeAction(5, holder, view);
			}
			default: {
				var registry = (SaveRegistry) first;
				var holder = (MapHolder) second;
				var map = (Map) param;
				// Every caseId outside 0 to 20, including negative ones, ends up here.
				return new RestoredHolder(registry, map, holder);
			}
		}
	}

	/**
	 * This fixes case 12 and stores the arguments in reverse order: the event goes in first and
	 * the stream in second.
	 */
	public ActionDispatcher(InteractionStream a, InteractionEvent b) {
		this.caseId = 12;
		second = a;
		first = b;
	}

	/**
	 * This fixes case 7. Options is not stored, b goes in second and c goes in first.
	 */
	public ActionDispatcher(Options options, TransitionChild b, MutableValue c) {
		this.caseId = 7;
		second = b;
		first = c;
	}

	/**
	 * The id is stored unchecked; the caller must pair it with matching values.
	 */
	public ActionDispatcher(int id, Object a, Object b) {
		this.caseId = id;
		first = a;
		second = b;
	}
}
