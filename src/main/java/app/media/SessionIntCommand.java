/*
 * Sends two ints, value then extra, to a RemoteSession, together with the registry's controller
 * stub and the caller's sequence number. kind chooses the method: 0 for q0, 1 for T, and anything
 * else for G.
 */
package app.media;

import android.os.RemoteException;

public final class SessionIntCommand implements SessionCommand {
    public final int kind;
    public final SessionRegistry registry;
    public final int value;
    public final int extra;

    public SessionIntCommand(SessionRegistry sessionRegistry, int value, int extra, int kind) {
        this.kind = kind;
        this.registry = sessionRegistry;
        this.value = value;
        this.extra = extra;
    }

    @Override
    public final void f(RemoteSession remoteSession, int sequence) throws RemoteException {
        switch (this.kind) {
            case 0:
                remoteSession.q0(this.registry.controllerStub, sequence, this.value, this.extra);
                return;
            case 1:
                remoteSession.T(this.registry.controllerStub, sequence, this.value, this.extra);
                return;
            // Unknown kinds such as 5 call G here instead of failing.
            default:
                remoteSession.G(this.registry.controllerStub, sequence, this.value, this.extra);
                return;
        }
    }
}
