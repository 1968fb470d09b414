/*
 * Carries one int value for a session operation and delivers it by one of two paths. invoke tells
 * a local Player.Listener that the device volume changed. f forwards the value to a RemoteSession,
 * along with the registry's controller stub and a caller-supplied sequence number. kind is used
 * only by f: kinds 2, 4, 5, 6 and 9 each pick their own remote method, and every other kind uses
 * J.
 */
package app.media;

import android.os.RemoteException;
import androidx.media3.common.Player;
import androidx.media3.common.util.ListenerSet;

public final class SessionBooleanCommand implements ListenerSet.Event<Player.Listener>, SessionCommand {
    /**
     * Selects the remote method in f; invoke behaves the same for every kind.
     */
    public final int kind;
    public final SessionRegistry registry;
    public final int value;

    public SessionBooleanCommand(SessionRegistry sessionRegistry, int value, int kind) {
        this.kind = kind;
        this.registry = sessionRegistry;
        // Passed unchanged as the volume in invoke and as the last argument in f.
        this.value = value;
    }

    @Override
    public void invoke(Player.Listener listener) {
        // Every kind calls onDeviceVolumeChanged(value, flag). The flag is read from registry.info.deviceMuted at call time, not
        // stored at construction.
        switch (this.kind) {
            case 0: {
                boolean flag = this.registry.info.deviceMuted;
                listener.onDeviceVolumeChanged(this.value, flag);
                return;
            }
            case 1: {
                boolean flag = this.registry.info.deviceMuted;
                listener.onDeviceVolumeChanged(this.value, flag);
                return;
            }
            case 3: {
                boolean flag = this.registry.info.deviceMuted;
                listener.onDeviceVolumeChanged(this.value, flag);
                return;
            }
            case 7: {
                boolean flag = this.registry.info.deviceMuted;
                listener.onDeviceVolumeChanged(this.value, flag);
                return;
            }
            case 8: {
                boolean flag = this.registry.info.deviceMuted;
                listener.onDeviceVolumeChanged(this.value, flag);
                return;
            }
            default: {
                boolean flag = this.registry.info.deviceMuted;
                listener.onDeviceVolumeChanged(this.value, flag);
                return;
            }
        }
    }

    /**
     * Any RemoteException from the remote call propagates to the caller.
     */
    @Override
    public void f(RemoteSession remoteSession, int sequence) throws RemoteException {
        switch (this.kind) {
            case 2:
                // Every branch sends the same stub, sequence and value, and only the target method
                // differs.
                remoteSession.S(this.registry.controllerStub, sequence, this.value);
                return;
            case 4:
                remoteSession.Q0(this.registry.controllerStub, sequence, this.value);
                return;
            case 5:
                remoteSession.s(this.registry.controllerStub, sequence, this.value);
                return;
            case 6:
                remoteSession.k(this.registry.controllerStub, sequence, this.value);
                return;
            case 9:
                remoteSession.u0(this.registry.controllerStub, sequence, this.value);
                return;
            // Kinds 0, 1, 3, 7, 8 and any unlisted value end here; kind 3, for example, calls J.
            default:
                remoteSession.J(this.registry.controllerStub, sequence, this.value);
                return;
        }
    }
}
