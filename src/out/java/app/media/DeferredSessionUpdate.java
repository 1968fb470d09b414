/*
 * Applies a SessionState to the host's SessionConfig s, then makes follow-up calls on s based on
 * j(). When j() is 1 and m0(2) holds it calls d(), and when j() is 4 and m0(4) holds it calls
 * k0(). If pauseFlag is set and m0(1) holds it also calls g(). Finally it passes the
 * playbackHandler to host.g.p.
 */
package app.media;

import android.util.SparseBooleanArray;

public final class DeferredSessionUpdate implements Runnable {
    public final I.J_2 holder;
    public final SessionState session;
    public final boolean pauseFlag;
    public final PlaybackHandler playbackHandler;

    public DeferredSessionUpdate(I.J_2 holder, SessionState session, boolean pauseFlag, PlaybackHandler playbackHandler) {
        this.holder = holder;
        this.session = session;
        this.pauseFlag = pauseFlag;
        this.playbackHandler = playbackHandler;
    }

    @Override
    public final void run() {
        // Throws ClassCastException if holder.d is not a Host.
        Host host = (Host) this.holder.d;
        SessionConfig s = host.g.s;
        // The state is applied before j() is read, so the checks below see s after i has run.
        SessionStateUtils.i(s, session);
        int j = s.j();
        if (j == 1) {
            if (s.m0(2)) {
                s.d();
            }
        } else if (j == 4 && s.m0(4)) {
            s.k0();
        }
        // This check is independent of the j() branch above, so one run can call d() or k0() and
        // also g().
        if (pauseFlag && s.m0(1)) {
            s.g();
        }
        SparseBooleanArray flags = new SparseBooleanArray();
        int[] commands = {31, 2};
        for (int i = 0; i < 2; i++) {
            int command = commands[i];
            N1.a_2.e(true);
            flags.append(command, true);
        }
        if (pauseFlag) {
            N1.a_2.e(true);
            flags.append(1, true);
        }
        Object availableCommands = L1.M_2.b;
        N1.a_2.e(true);
        PlaybackHandler playbackHandler = this.playbackHandler;
        host.g.p(playbackHandler);
    }
}
