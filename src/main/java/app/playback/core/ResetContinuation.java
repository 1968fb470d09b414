/*
 * Holds the state of a suspended PlaybackCore.reset call. It keeps only the result and label, and
 * k calls reset with null and itself after setting the sign bit of label.
 */
package app.playback.core;

import rc.c_2;

public final class ResetContinuation extends c_2 {

    public final PlaybackCore core;
    public Object result;
    public int label;

    public ResetContinuation(PlaybackCore core, c_2 continuation) {
        super(continuation);
        this.core = core;
    }

    @Override
    public final Object k(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.core.reset(null, this);
    }
}
