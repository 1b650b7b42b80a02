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
	 * Which fields hold what depends on caseId. The two short constructors store their arguments
	 * in reverse order, so first is the second argument.
	 */
	public final Object first, second;
	@Override
	public final Object invoke(final Object param) {
		switch (caseId) {
			case 0: {
				var object = (MutableValue) first;
				var state = (InteractionStream) second;
				var result = (EffectScope) param;
				return new DisposeAction(0, object, state);
			}
			case 1: {
				var params0 = (io.ktor.utils.io.i0_2) second;
				var params = (TlsScope) first;
				var error = (Throwable) param;

				// The error is not used; any completion of the watched job launches the closer
				// coroutine on the TLS scope.
				BuildersKt.launch(params, new CoroutineName("cio-tls-closer"), CoroutineStart.DEFAULT, new CoroutineAction(params, params0, null, 5));
				return Unit.INSTANCE;
			}
			case 2: {
				var select = (TlsSettings) param;
				Intrinsics.checkNotNullParameter(select, "$this$tls");
				var socket = (io.ktor.network.sockets.i_2) second;
				var selectable = (io.ktor.client.engine.cio.l_2) first;
				// The configured TLS settings are copied onto the builder: entries are appended,
				// while values and serverName are replaced.
				TlsSettings params = selectable.h.b;

				Intrinsics.checkNotNullParameter(params, "other");
				CollectionsKt.addAll(select.entries, params.entries);
				List<String> list = params.values;
				Intrinsics.checkNotNullParameter(list, "<set-?>");
				select.values = list;
				select.serverName = params.serverName;
				// With no configured server name, the socket address's host name is used, so
				// serverName is never left null.
				if (select.serverName == null) {
					var address = socket.a;
					var value = address.getHostName();
					Intrinsics.checkNotNullExpressionValue(value, "getHostName(...)");
					select.serverName = value;
				}
				return Unit.INSTANCE;
			}
			case 3: {
				var params0 = (Function0<Object>) first;
				var params1 = (Function0<Object>) second;
				var closeable = (Closer) param;
				// The first producer always runs. Closing happens only when there is no second
				// producer or it returns true.
				params0.invoke();
				if (params1 != null) {
					if (!(Boolean) params1.invoke()) return Unit.INSTANCE;
				}
				closeable.close();
				return Unit.INSTANCE;
			}
			case 4: {
				var item = (LoopingEntry) second;
				var list = (LoopingTransition) first;
				var itemIndex = (EffectScope) param;
				// Registers the entry and flags a refresh. The disposal returned is built from the
				// same list and item.
				list.entries.add(item);
				list.refreshNeeded.setValue(true);
				return new DisposeAction(3, list, item);
			}
			case 5: {
				var scope = (Scope) first;
				var queue = (StateTransition) second;
				var result = (EffectScope) param;
				// Disposal does nothing here; the launched task is not tied to this effect's
				// disposal.
				BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.UNDISPATCHED, new TransitionTask(queue, null));
				return new EmptyDisposal();
			}
			case 6: {
				var list = (StateTransition) first;
				var item = (TransitionChild) second;
				var itemIndex = (EffectScope) param;
				list.children.add(item);
				return new DisposeAction(4, list, item);
			}
			case 7: {
				var result = (PackedSize) param;

				// Width is in the high 32 bits and height in the low 32, as float bits. Example:
				// factor 2 on (10, 4) gives (20, 8).
				var factor = ((Number) ((ReadableValue) second).getValue()).floatValue();
				var scalar = factor * Float.intBitsToFloat((int) (result.packed >> 32));
				var scaled2 = factor * Float.intBitsToFloat((int) (result.packed & 0xffffffffL));
				var state = (MutableValue) first;
				// The state is written only when a component changed, so equal sizes cause no
				// state write. A NaN component never compares equal, so it is written every time.
				if (
					Float.intBitsToFloat((int) (((PackedSize) state.getValue()).packed >> 32)) != scalar
					||
					Float.intBitsToFloat((int) (((PackedSize) state.getValue()).packed & 0xffffffffL)) != scaled2
				) {
					var packedScalars =
							(long) Float.floatToRawIntBits(scalar) << 32
									| Float.floatToRawIntBits(scaled2) & 0xFFFFFFFFL;
					state.setValue(new PackedSize(packedScalars));
				}
				return Unit.INSTANCE;
			}
			case 8: {
				var params0 = (ShapeSource) first;
				var params1 = (ColorHolder) second;
				var caller = (DrawCache) param;

				// The outline is built once per cache pass. Case 9 draws it with the color read at
				// each draw.
				var boxed = params0.createOutline(caller.params.size(), caller.params.getLayoutDirection(), caller);

				var createObserver = new ActionDispatcher(9, boxed, params1);
				return caller.onDraw(new DrawAction(11, createObserver));
			}
			case 9: {
				var result = (OutlineData) first;
				var size = ((ColorHolder) second).value();
				OutlineData.draw((DrawTarget) param, result, size);
				return Unit.INSTANCE;
			}
			case 10: {
				var ptr1 = (PathShape) first;
				var ptr2 = (Fill) second;
				var param1 = (ContentScope) param;
				// Content is drawn first, so the path is painted over it.
				param1.drawContent();
				DrawHelpers.drawPath(param1, ptr1, ptr2, 0.0f, null, 60);
				return Unit.INSTANCE;
			}
			case 11: {
				var ptr1 = (PathHolder) first;
				var ptr2 = (Fill) second;
				var param1 = (ContentScope) param;
				param1.drawContent();
				DrawHelpers.drawPath(param1, ptr1.path, ptr2, 0.0f, null, 60);
				return Unit.INSTANCE;
			}
			case 12: {
				var ptr1 = (InteractionEvent) first;
				var ptr2 = (InteractionStream) second;
				var obj = (Throwable) param;

				ptr2.emit(ptr1);
				return Unit.INSTANCE;
			}
			case 13: {
				var ptr1 = (Interactions) first;
				var ptr2 = (PressEvent) second;
				var obj = (Throwable) param;

				ptr1.pending.remove(ptr2);
				return Unit.INSTANCE;
			}
			case 14: {
				var ptr1 = (ScrollTarget) first;
				var ptr2 = (ScrollNode) second;
				var param1 = ((Delta) param).packed;
				var value = ptr2.orientation;
				Orientation orientation = Orientation.Horizontal;
				if (value == orientation) {
					ptr1.scrollBy(PackedFloats.copy(param1, 0f, 1), 1);
				} else {
					ptr1.scrollBy(PackedFloats.copy(param1, 0f, 2), 1);
				}
				return Unit.INSTANCE;
			}
			case 15: {
				var ptr1 = (FlingState) first;
				var ptr2 = (Function1<Object, Object>) second;
				var obj = ((Long) param).longValue();
				// Remaining is zeroed before the callback runs, so the same amount is handed out
				// only once.
				var value = ptr1.remaining;
				ptr1.remaining = 0f;
				ptr2.invoke(value);
				return Unit.INSTANCE;
			}
			case 16: {
				var ptr1 = (Tracker) first;
				var ptr2 = (ValueSet) second;
				var obj2 = param;
				ptr1.record(obj2);
				// The value set is optional; the tracker always records.
				if (ptr2 != null) {
					ptr2.add(obj2);
				}
				return Unit.INSTANCE;
			}
			case 17: {
				var row_index = (Coordinator) first;
				var token1 = (Throwable) second; // may be null
				var param1 = (Throwable) param;
				var object = row_index.lock;
				synchronized (object) {
					// With no stored cause, the close cause is null whatever param1 is. A
					// CancellationException is never attached as suppressed.
					Throwable token0 = token1;
					if (token1 == null) token0 = null;
					else if (param1 != null) {
						if (!(param1 instanceof CancellationException)) {
							ExceptionsKt.addSuppressed(token0, param1);
						}
					}

					row_index.closeCause = token0;
					// Only a null state becomes ShutDown; a state already set is kept.
					row_index.state.compareAndSet(null, RunState.ShutDown);
				}
				return Unit.INSTANCE;
			}
			case 18: {
				var method = (HandlerDispatch) first;
				var runnable = (ResumeTask) second;
				var throwable = (Throwable) param;
				// Removes the pending resume task from the handler once the continuation ends or
				// is cancelled.
				method.handler.removeCallbacks(runnable);
				return Unit.INSTANCE;
			}
			case 19: {
				var sink1 = (OffsetNode) first;
				var inflaterSource = (PlaceableItem) second;
				var source = (Placement) param;
				// rtlAware selects placeRelative; otherwise the offset goes to place as is.
				if (sink1.rtlAware) {
					var sink0 = sink1.x;
					var x = Units.toPixels(sink0, source);
					var sink2 = sink1.y;
					var y = Units.toPixels(sink2, source);
					Placement.placeRelative(source, inflaterSource, x, y);
				} else {
					var sink0 = sink1.x;
					var x = Units.toPixels(sink0, source);
					var sink2 = sink1.y;
					var y = Units.toPixels(sink2, source);
					Placement.place(source, inflaterSource, x, y);
				}
				return Unit.INSTANCE;
			}
			case 20: {
				var dispose1 = (InsetsHolder) first;
				var updateState = (View) second;
				var disposeResult = (EffectScope) param;
				var disposeInitializer = dispose1.listener;
				// Only the first user installs the listeners; useCount counts every user.
				if (dispose1.useCount == 0) {
					var disposer = InsetsCompat.KEY;
					InsetsApi.setListener(updateState, disposeInitializer);
					// requestApplyInsets is only sent to an attached view; a detached one has the
					// attach-state listener added next.
					if (updateState.isAttachedToWindow()) updateState.requestApplyInsets();
					updateState.addOnAttachStateChangeListener(disposeInitializer);
					InsetsCompat.setCallback(updateState, disposeInitializer);
				}
				dispose1.useCount = dispose1.useCount + 1;
				return new DisposeAction(5, dispose1, updateState);
			}
			default: {
				var updateState = (SaveRegistry) first;
				var list2 = (MapHolder) second;
				var map = (Map) param;
				return new RestoredHolder(updateState, map, list2);
			}
		}
	}

	public ActionDispatcher(InteractionStream a, InteractionEvent b) {
		this.caseId = 12;
		second = a;
		first = b;
	}

	/**
	 * The Options argument is unused.
	 */
	public ActionDispatcher(Options xxx, TransitionChild b, MutableValue c) {
		this.caseId = 7;
		second = b;
		first = c;
	}

	public ActionDispatcher(int id, Object a, Object b) {
		this.caseId = id;
		first = a;
		second = b;
	}
}
