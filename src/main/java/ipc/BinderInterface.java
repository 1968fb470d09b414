/*
 * Stores an IBinder and a descriptor string when constructed, and asBinder returns that same
 * binder as IInterface requires.
 */
package ipc;

import android.os.IBinder;
import android.os.IInterface;

/**
 * Base class for implementing a Binder interface.
 */
public abstract class BinderInterface implements IInterface {
    public final IBinder binder;
    public final String descriptor;

    public BinderInterface(IBinder binder, String descriptor) {
        this.binder = binder;
        this.descriptor = descriptor;
    }

    @Override
    public final IBinder asBinder() {
        return binder;
    }
}
