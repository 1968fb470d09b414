package app.media;

import android.os.RemoteException;
import androidx.media3.session.IMediaSession;

/** A call a media controller sends to its session's binder under the given sequence number. */
public interface SessionCall {
    void sendBundle(IMediaSession binder, int sequence) throws RemoteException;
}
