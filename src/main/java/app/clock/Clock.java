/*
 * Gives the current time in two forms: the elapsed time since boot from SystemClock, and the
 * wall-clock time from System.currentTimeMillis. DEFAULT is a shared instance with kind 0.
 */
package app.clock;

import android.os.SystemClock;

public final class Clock {
    public static final Clock DEFAULT = new Clock(0);

    public final int kind;

    public Clock(int i) {
        this.kind = i;
    }

    public final long elapsedRealtimeMillis() {
        long elapsedRealtime ;
        // Kind 0 and every other kind take branches that read the same clock, so kind never
        // changes the result.
        switch (this.kind) {
            case 0:
                elapsedRealtime = SystemClock.elapsedRealtime();
                break;
            default:
                elapsedRealtime = SystemClock.elapsedRealtime();
                break;
        }
        return elapsedRealtime;
    }

    public final long wallClockMillis() {
        long currentTimeMillis ;
        switch (this.kind) {
            case 0:
                currentTimeMillis = System.currentTimeMillis();
                break;
            default:
                currentTimeMillis = System.currentTimeMillis();
                break;
        }
        return currentTimeMillis;
    }
}
