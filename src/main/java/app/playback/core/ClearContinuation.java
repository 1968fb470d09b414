/*
 * Holds the state of a suspended PlaybackCore.clear call. k stores the resumed value and sets the
 * sign bit of label, then calls clear again with itself, so that owner and listeners keep their
 * values across the suspension.
 */
package app.playback.core;

import kotlinx.coroutines.sync.Mutex;

import rc.c_2;

public final class ClearContinuation extends c_2 {

    public final PlaybackCore core;
    public PlaybackCore owner;

    public Object result;
    public int label;
    public Mutex listeners;

    public ClearContinuation(PlaybackCore core, c_2 continuation) {
        super(continuation);
        this.core = core;
    }

    @Override
    public final Object k(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.core.clear(this);
    }
}
