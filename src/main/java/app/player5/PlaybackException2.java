/*
 * Base for playback errors that wrap a RuntimeException together with an error code, stamped with
 * the elapsed realtime at construction. Subclasses supply createError, and details renders that
 * error's stack trace as text.
 */
package app.player5;

import androidx.media3.common.PlaybackException;

import android.os.Bundle;
import android.os.SystemClock;

public abstract class PlaybackException2 extends PlaybackException {
    public PlaybackException2(RuntimeException runtimeException, int i) {
        super(null, runtimeException, i, Bundle.EMPTY, SystemClock.elapsedRealtime());
    }

    public abstract RuntimeException createError();

    /** The wrapped error's stack trace, for the error report. */
    public final String details() {
        return android.util.Log.getStackTraceString(createError());
    }
}
