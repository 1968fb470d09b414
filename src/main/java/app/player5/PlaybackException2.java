package app.player5;

import J2.k0_2;

import android.os.SystemClock;

public abstract class PlaybackException2 extends k0_2 {
    public PlaybackException2(RuntimeException runtimeException, int i) {
        // The timestamp comes from elapsedRealtime at construction, not from wall-clock time.
        super(null, runtimeException, i, SystemClock.elapsedRealtime());
    }

    public abstract RuntimeException createError();
}
