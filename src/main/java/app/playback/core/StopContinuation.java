/*
 * Holds the state of a suspended PlaybackCore.stop call. k stores the resumed value, sets the sign
 * bit of label and calls stop with itself. The data and listeners fields are kept across the
 * suspension.
 */
package app.playback.core;

import kotlinx.coroutines.sync.Mutex;

import rc.c_2;

public final class StopContinuation extends c_2 {

    public final PlaybackCore core;

    public Object result;
    public int label;
    public Mutex listeners;
    public Object data;

    public StopContinuation(PlaybackCore core, c_2 continuation) {
        super(continuation);
        this.core = core;
    }

    @Override
    public final Object k(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.core.stop(this);
    }
}
