/*
 * Holds the state of a suspended PlaybackCore.seek call. k calls seek with false and itself. The
 * forced field, together with data and listeners, keeps the real values across the suspension.
 */
package app.playback.core;

import kotlinx.coroutines.sync.Mutex;

import rc.c_2;

public final class SeekContinuation extends c_2 {

    public final PlaybackCore core;

    public Object result;
    public int label;
    public Mutex listeners;
    public Object data;
    public boolean forced;

    public SeekContinuation(PlaybackCore core, c_2 continuation) {
        super(continuation);
        this.core = core;
    }

    @Override
    public final Object k(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.core.seek(false, this);
    }
}
