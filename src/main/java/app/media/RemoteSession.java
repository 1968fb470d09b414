/*
 * Declares the calls a controller's stub makes on the session. Each call passes the caller and a
 * sequence number before its payload. Six of them take one int, three take two ints and two take a
 * float. Each may throw RemoteException.
 */
package app.media;

import android.os.RemoteException;
import androidx.media3.session.IMediaController;

/**
 * The session's side of a controller's connection: each call names the controller's stub and the
 * sequence number, then the value the command carries.
 */
public interface RemoteSession {
    void S(IMediaController caller, int sequence, int value) throws RemoteException;

    void Q0(IMediaController caller, int sequence, int value) throws RemoteException;

    void s(IMediaController caller, int sequence, int value) throws RemoteException;

    void k(IMediaController caller, int sequence, int value) throws RemoteException;

    void u0(IMediaController caller, int sequence, int value) throws RemoteException;

    void J(IMediaController caller, int sequence, int value) throws RemoteException;

    /**
     * These three carry a second int after value.
     */
    void q0(IMediaController caller, int sequence, int value, int extra) throws RemoteException;

    void T(IMediaController caller, int sequence, int value, int extra) throws RemoteException;

    void G(IMediaController caller, int sequence, int value, int extra) throws RemoteException;

    /**
     * These two carry their value as a float.
     */
    void w(IMediaController caller, int sequence, float value) throws RemoteException;

    void n0(IMediaController caller, int sequence, float value) throws RemoteException;
}
