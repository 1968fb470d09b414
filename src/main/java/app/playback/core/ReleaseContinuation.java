/*
 * Holds the state of a suspended PlaybackCore.release call. k calls release with false, false and
 * itself. The closed and forced fields save the flag values, and owner and listeners keep their
 * references across the suspension.
 */
package app.playback.core;

import kotlinx.coroutines.sync.Mutex;

import rc.c_2;

public final class ReleaseContinuation extends c_2 {

    public final PlaybackCore core;
    public PlaybackCore owner;

    public Object result;
    public int label;

    public Mutex listeners;
    public boolean closed;
    public boolean forced;

    public ReleaseContinuation(PlaybackCore core, c_2 continuation) {
        super(continuation);
        this.core = core;
    }

    @Override
    public final Object k(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.core.release(false, false, this);
    }
}
