package app.animation;

import L.a0_2;
import L.d0_2;

import kc.Unit;

import yc.Function2;

public final class FloatThresholdCallback implements Function2 {

    public final int kind;          // 0 -> >=1f case, 1 -> <1f case
    public final a0_2 stateHolder;
    public final d0_2 progressSink;

    public FloatThresholdCallback(a0_2 stateHolder, d0_2 progressSink, int kind) {
        this.kind = kind;
        this.stateHolder = stateHolder;
        this.progressSink = progressSink;
    }

    @Override
    public final Object invoke(Object value, Object changed) {
        // Any kind other than 0 takes the below-1f branch, not only 1.
        switch (kind) {
            case 0: {
                // Unboxing throws on null; both arguments must be Float.
                float fraction = (Float) value;
                ((Float) changed).floatValue();
                if (fraction >= 1f) {
                    stateHolder.setValue(false);
                }
                // The fraction is always forwarded, after any state change, whether or not the
                // threshold was crossed.
                progressSink.f(fraction);
                return Unit.INSTANCE;
            }
            default: {
                float fraction = (Float) value;
                ((Float) changed).floatValue();
                if (fraction < 1f) {
                    stateHolder.setValue(true);
                }
                progressSink.f(fraction);
                return Unit.INSTANCE;
            }
        }
    }
}
