package app.network;

import android.net.ConnectivityManager;

import app.session.Lazies;

public final class ConnectivityStateProvider implements NetworkStateProvider {
    public final kc.o_2 lazyCallbacks;
    
    public ConnectivityStateProvider(ConnectivityManager connectivityManager) {
        // Only the MultiTask is captured here. currentState needs its value to be a
        // NetworkCallbacks, or the cast fails.
        this.lazyCallbacks = Lazies.lazy(new MultiTask(connectivityManager, 0, this));
    }
    
    @Override
    public final NetworkState currentState() {
        return ((NetworkCallbacks)lazyCallbacks.getValue()).snapshot();
    }
}
