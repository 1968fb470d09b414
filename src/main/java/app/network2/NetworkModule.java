package app.network2;

import backend.BackendCallFactory;

import com.google.gson.Gson;

/**
 * Holds the backend call factory and the lazy API factory; both references are final and set once.
 */
public final class NetworkModule {

    public final BackendCallFactory store;
    public final kotlin.Lazy scope;

    public NetworkModule(BackendCallFactory store, Gson gson, kotlin.Lazy scope) {
        this.store = store;
        this.scope = scope;
    }
}
