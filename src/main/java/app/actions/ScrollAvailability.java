package app.actions;

import kotlin.jvm.functions.Function0;

/** Kind 0 tells whether the offset is still below its maximum; any other kind whether it is above zero. */
public final class ScrollAvailability implements Function0<Object> {
    public final int kind;
    public final OrientedFloat position;

    public ScrollAvailability(OrientedFloat position, int kind) {
        this.kind = kind;
        this.position = position;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                OrientedFloat orientedFloat = this.position;
                // Strict, so an offset equal to the maximum reports false.
                return orientedFloat.offset.g() < orientedFloat.maximum.g();
            default:
                // An offset of exactly zero reports false.
                return this.position.offset.g() > 0.0F;
        }
    }
}
