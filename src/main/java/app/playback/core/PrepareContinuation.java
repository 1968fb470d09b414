/*
 * Holds the state of a suspended PlaybackCore.prepare call. k stores the resumed value and sets
 * the sign bit of label, then calls prepare with null and itself. The event, data and listeners
 * saved here carry the call's state across the suspension.
 */
package app.playback.core;

import app.playable.PlaybackEvent;

import kotlinx.coroutines.sync.Mutex;

import kotlin.coroutines.Continuation;

public final class PrepareContinuation extends rc.c_2 {

    public final PlaybackCore core;

    public Object result;
    public int label;
    public Mutex listeners;
    public PlaybackEvent event;
    public Object data;

    public PrepareContinuation(PlaybackCore core, Continuation<Object> continuation) {
        super(continuation);
        this.core = core;
    }

    @Override
    public final Object k(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.core.prepare(null, this);
    }
}
