/*
 * Holds the state of a suspended PlaybackCore.jump call. k records the result and sets the sign
 * bit of label, then calls jump with null, 0 and itself. The snapshot, data and positionMs values
 * saved here stand in for those arguments.
 */
package app.playback.core;

import app.playable.PlaybackSnapshot;

import kotlinx.coroutines.sync.Mutex;

import rc.c_2;

public final class JumpContinuation extends c_2 {

    public final PlaybackCore core;

    public Object result;
    public int label;
    public Mutex listeners;
    public PlaybackSnapshot snapshot;
    public Object data;
    public long positionMs;

    public JumpContinuation(PlaybackCore core, c_2 continuation) {
        super(continuation);
        this.core = core;
    }

    @Override
    public final Object k(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.core.jump(null, 0L, this);
    }
}
