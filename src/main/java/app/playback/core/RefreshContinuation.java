/*
 * Holds the state of a suspended PlaybackCore.refresh call. k stores the resumed value and sets
 * the sign bit of label, then calls refresh with null and itself. The snapshot, data and listeners
 * saved here keep the call's context.
 */
package app.playback.core;

import app.playable.PlaybackSnapshot;

import kotlinx.coroutines.sync.Mutex;

import rc.c_2;

public final class RefreshContinuation extends c_2 {

    public final PlaybackCore core;

    public Object result;
    public int label;
    public Mutex listeners;
    public PlaybackSnapshot snapshot;
    public Object data;

    public RefreshContinuation(PlaybackCore core, c_2 continuation) {
        super(continuation);
        this.core = core;
    }

    @Override
    public final Object k(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.core.refresh(null, this);
    }
}
