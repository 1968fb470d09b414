/*
 * Forwards each fraction it receives into a float state, and flips a boolean state when the
 * fraction sits on one side of 1. The kind set at construction picks the side: kind 0 sets the
 * flag false once the fraction reaches 1, and any other kind sets it true while the fraction is
 * below 1.
 */
package app.animation;

import androidx.compose.runtime.MutableFloatState;
import androidx.compose.runtime.MutableState;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

public final class FloatThresholdCallback implements Function2<Float, Float, Unit> {

    public final int kind;          // 0 -> >=1f case, 1 -> <1f case
    public final MutableState stateHolder;
    public final MutableFloatState progressSink;

    public FloatThresholdCallback(MutableState stateHolder, MutableFloatState progressSink, int kind) {
        this.kind = kind;
        this.stateHolder = stateHolder;
        this.progressSink = progressSink;
    }

    @Override
    public final Unit invoke(Float value, Float changed) {
        switch (kind) {
            case 0: {
                // The second argument is unboxed but its value is not used, so a null there throws
                // on unboxing.
                float fraction = (Float) value;
                ((Float) changed).floatValue();
                if (fraction >= 1f) {
                    stateHolder.setValue(false);
                }
                progressSink.setFloatValue(fraction);
                return Unit.INSTANCE;
            }
            default: {
                float fraction = (Float) value;
                ((Float) changed).floatValue();
                if (fraction < 1f) {
                    stateHolder.setValue(true);
                }
                progressSink.setFloatValue(fraction);
                return Unit.INSTANCE;
            }
        }
    }
}
