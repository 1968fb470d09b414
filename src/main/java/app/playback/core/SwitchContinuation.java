/*
 * Holds the state of a suspended PlaybackCore.switchTo call. k calls switchTo with null and
 * itself. The PauseReason, owner and listeners saved here keep the switch's context while it is
 * suspended.
 */
package app.playback.core;

import kotlinx.coroutines.sync.Mutex;

import rc.c_2;

public final class SwitchContinuation extends c_2 {

    public final PlaybackCore core;
    public PlaybackCore owner;

    public Object result;
    public int label;
    public Mutex listeners;
    public PauseReason reason;

    public SwitchContinuation(PlaybackCore core, c_2 continuation) {
        super(continuation);
        this.core = core;
    }

    @Override
    public final Object k(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.core.switchTo(null, this);
    }
}
