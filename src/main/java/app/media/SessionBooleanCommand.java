package app.media;

import android.os.RemoteException;

/**
 * One class serves several kinds. d behaves the same for every kind, while f picks a remote call
 * by kind.
 */
public final class SessionBooleanCommand implements N1.c_2, SessionCommand {
    public final int kind;
    public final SessionRegistry registry;
    public final int value;

    public SessionBooleanCommand(SessionRegistry sessionRegistry, int value, int kind) {
        this.kind = kind;
        this.registry = sessionRegistry;
        this.value = value;
    }

    @Override
    public void d(L1.O_2 listener) {
        // Every kind calls k(value, flag). The flag is read from registry.m.s at call time, not
        // stored at construction.
        switch (this.kind) {
            case 0: {
                boolean flag = this.registry.m.s;
                listener.k(this.value, flag);
                return;
            }
            case 1: {
                boolean flag = this.registry.m.s;
                listener.k(this.value, flag);
                return;
            }
            case 3: {
                boolean flag = this.registry.m.s;
                listener.k(this.value, flag);
                return;
            }
            case 7: {
                boolean flag = this.registry.m.s;
                listener.k(this.value, flag);
                return;
            }
            case 8: {
                boolean flag = this.registry.m.s;
                listener.k(this.value, flag);
                return;
            }
            default: {
                boolean flag = this.registry.m.s;
                listener.k(this.value, flag);
                return;
            }
        }
    }

    @Override
    public void f(RemoteSession remoteSession, int sequence) throws RemoteException {
        // Kinds 2, 4, 5, 6 and 9 have their own calls; every other kind, including 0, 1, 3, 7 and
        // 8, reaches J. A RemoteException propagates to the caller.
        switch (this.kind) {
            case 2:
                remoteSession.S(this.registry.c, sequence, this.value);
                return;
            case 4:
                remoteSession.Q0(this.registry.c, sequence, this.value);
                return;
            case 5:
                remoteSession.s(this.registry.c, sequence, this.value);
                return;
            case 6:
                remoteSession.k(this.registry.c, sequence, this.value);
                return;
            case 9:
                remoteSession.u0(this.registry.c, sequence, this.value);
                return;
            default:
                remoteSession.J(this.registry.c, sequence, this.value);
                return;
        }
    }
}
