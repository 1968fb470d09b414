/*
 * Sends a float value to a RemoteSession, together with the caller's sequence number and the
 * registry's controller stub. Kind 0 calls w, and any other kind calls n0.
 */
package app.media;

import android.os.RemoteException;

public final class SessionFloatCommand implements SessionCommand {
    public final int kind;
    public final SessionRegistry registry;
    public final float value;

    public SessionFloatCommand(SessionRegistry sessionRegistry, float value, int kind) {
        this.kind = kind;
        this.registry = sessionRegistry;
        this.value = value;
    }

    /**
     * Any RemoteException from the remote call propagates to the caller.
     */
    @Override
    public final void f(RemoteSession remoteSession, int sequence) throws RemoteException {
        switch (this.kind) {
            case 0:
                remoteSession.w(this.registry.controllerStub, sequence, this.value);
                return;
            default:
                remoteSession.n0(this.registry.controllerStub, sequence, this.value);
                return;
        }
    }
}
