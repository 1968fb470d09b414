package app.media;

import android.os.RemoteException;

/** A call a controller makes to its session, sent under the sequence number its result comes back with. */
public interface SessionCommand {
    void f(RemoteSession remoteSession, int sequence) throws RemoteException;
}
