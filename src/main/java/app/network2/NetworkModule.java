package app.network2;


import com.google.gson.Gson;

/**
 * Holds the source store and the lazy API factory; both references are final and set once.
 */
public final class NetworkModule {

    public final SourceStore store;
    public final kotlin.Lazy scope;

    public NetworkModule(SourceStore store, Gson gson, kotlin.Lazy scope) {
        this.store = store;
        this.scope = scope;
    }
}
