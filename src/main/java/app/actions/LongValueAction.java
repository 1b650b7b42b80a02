/*
 * Wraps a fixed long value in a Function1, and the constructor's kind chooses what invoke does
 * with it. Kind 0 builds a draw callback for the cache, with the value as a tint. Kind 1 sets
 * cursor handle info, and kind 2 writes the value as 8 big-endian bytes. Any other kind stores it
 * on the argument.
 */
package app.actions;

import buffers.ByteBufferWriter;
import cache.DrawCache;
import graphics.TintFilter;
import images.HandleImages;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import selection.Anchor;
import selection.HandleInfo;
import selection.SelectionKeys;
import semantics.PropertyReceiver;

/**
 * A callback that works on {@link LongValueAction#value value};<br>
 * {@link LongValueAction#kind kind} selects the action run by {@link LongValueAction#invoke invoke(Object)}
 */
public final class LongValueAction implements Function1<Object, Object> {
	public final int kind;
	public final long value;

	public LongValueAction(long value, int kind) {
		this.kind = kind;
		this.value = value;
	}

	@Override
	public final Object invoke(final Object param) {
		switch (kind)
		{
			case 0 -> {
				var object = (DrawCache) param;
				// The cache width is in the high 32 bits of its packed size. Half of it, for
				// example 24 for a width of 48, is used both to create the image and as the x
				// shift in FloatStepAction.
				var divide = Float.intBitsToFloat((int) (object.params.size() >> 32)) / 2.0f;
				var delegate = HandleImages.create(object, divide);
				TintFilter listener = new TintFilter(value, 5);
				return object.onDraw(new FloatStepAction(divide, delegate, listener));
			}
			case 1 -> {
				var object = (PropertyReceiver) param;
				object.set(SelectionKeys.HANDLE_INFO, new HandleInfo(Handle.Cursor, value, Anchor.Middle, true));
				return Unit.INSTANCE;
			}
			case 2 -> {
				var object = (ByteBufferWriter) param;
				Intrinsics.checkNotNullParameter(object, "$this$cipherLoop");

				// The 8 bytes are written starting at the segment's current limit.
				var source = object.writableSegment(8);
				byte[] data = source.data;
				int start = source.limit;
				// big-endian: most significant byte first
				data[start] = (byte) (value >>> 56 & 0xFFL);
				data[start + 1] = (byte) (value >>> 48 & 0xFFL);
				data[start + 2] = (byte) (value >>> 40 & 0xFFL);
				data[start + 3] = (byte) (value >>> 32 & 0xFFL);
				data[start + 4] = (byte) (value >>> 24 & 0xFFL);
				data[start + 5] = (byte) (value >>> 16 & 0xFFL);
				data[start + 6] = (byte) (value >>> 8 & 0xFFL);
				data[start + 7] = (byte) (value & 0xFFL);
				// The segment limit and the writer's size both advance by 8, so the two stay in
				// step.
				source.limit = start + 8;

				object.size += 8L;
				return Unit.INSTANCE;
			}
			default -> {
				var object = (io.ktor.network.sockets.p_2) param;
				var source = value;
				// Every kind other than 0, 1 and 2 lands here and just stores the value.
				object.c = source;
				return Unit.INSTANCE;
			}
		}
	}
}
