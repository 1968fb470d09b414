/*
 * Supplies the current NetworkState from a NetworkCallbacks object that is built lazily from the
 * ConnectivityManager and then reused.
 */
package app.network;

import android.net.ConnectivityManager;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class ConnectivityStateProvider implements NetworkStateProvider {
    public final Lazy lazyCallbacks;
    
    public ConnectivityStateProvider(ConnectivityManager connectivityManager) {
        // Nothing is built here; the MultiTask initializer runs on the first getValue, which is
        // the first currentState call.
        this.lazyCallbacks = LazyKt.lazy(new MultiTask(connectivityManager, 0, this));
    }
    
    @Override
    public final NetworkState currentState() {
        return ((NetworkCallbacks)lazyCallbacks.getValue()).snapshot();
    }
}
